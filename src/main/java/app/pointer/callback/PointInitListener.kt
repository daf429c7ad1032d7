package app.pointer.callback

import com.daltato.pointer.entity.PointInitEntity

/**
 * Receives initialization progress, plus the user id and oaid as each becomes ready.
 */
interface PointInitListener {

    /**
     * 初始信息开始
     */
    fun onInitBegin()

    /**
     * 初始化结束
     */
    fun onInitEnd()

    /**
     * 初始化成功
     */
    fun onInitSuccess(initEntity: PointInitEntity)

    /**
     * 用户Id就绪
     * @param userId String 用户Id
     */
    fun onUserIdReady(userId: String)

    /**
     * oAid就绪
     * @param oaid String oAid
     */
    fun onOaidReady(oaid: String)
}
