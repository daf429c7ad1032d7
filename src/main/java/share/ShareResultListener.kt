package share

/**
 * 分享结果监听
 */
interface ShareResultListener {

    //回调开始
    fun onStart(channel: Int)
    //回调错误
    fun onError(channel: Int, msg: String)
    //回调
    fun onResult(channel: Int)
    //回调取消
    fun onCancel(channel: Int)
}
