/*
 * Process-wide logging flag that stays false until enable is called.
 */
package app.log

/**
 * 日志打印开关
 */
@Suppress("MemberVisibilityCanBePrivate")
object LogSwitch {
    @JvmField
    var enabled = false

    fun enable() {
        enabled = true
    }
}
