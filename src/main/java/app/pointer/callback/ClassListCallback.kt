package app.pointer.callback

/**
 * Class列表回调
 */
fun interface ClassListCallback {
    /**
     * Class列表回调
     */
    fun onClassList(clazz: List<Class<*>>?)
}
