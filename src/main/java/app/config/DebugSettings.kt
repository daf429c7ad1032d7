/*
 * Holds a process-wide debug flag that is off until setDebug is called; the property and the
 * function both read it.
 */
package app.config

/**
 * 调试设置
 */
object DebugSettings {

    private var debugEnabled = false

    /** 是否为调试模式 */
    @get:JvmName("debugValue")
    val isDebug: Boolean
        get() = debugEnabled

    fun isDebug(): Boolean = debugEnabled

    /**
     * 设置调试模式
     * @param isDebug   是否为调试模式
     */
    fun setDebug(isDebug: Boolean) {
        debugEnabled = isDebug
    }
}
