package app.base4

/**
 * 通用UI文本消息
 * [isToast] true：按普通提示消息处理，false：按弹窗错误处理
 */
data class BaseTips(
    var msg: String? = null,
    var isToast: Boolean = false
)
