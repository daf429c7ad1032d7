/*
 * Carries a request failure's code, message, cause, error code and payload; a non-empty errCode is
 * appended to msg at construction.
 */
package app.base4

/**
 * 请求结果错误基类
 */
open class BaseError(
    open val code: String = "",
    open var msg: String = "",
    open val exception: Throwable? = null,
    open val errCode: String = "",
    open val data: Any? = null,
) {

    init {
        // For example, msg "Timeout" with errCode "E1" becomes "Timeout (E1)".
        if (errCode.isNotEmpty()) {
            msg += " ($errCode)"
        }
    }

    override fun toString(): String {
        return "BaseError(code='$code', msg='$msg', exception=$exception)"
    }

    companion object {

    }
}
