package tracking

/** Pages and events that the analytics auto-track leaves out; kept for the app's lifetime. */
object AutoTrackConfig {

    private val ignoredPages = LinkedHashSet<Class<*>>()

    @JvmStatic
    fun addIgnoredPages(classes: Array<Class<*>>?) {
        classes ?: return
        synchronized(ignoredPages) { ignoredPages.addAll(classes) }
    }

    @JvmStatic
    fun isIgnored(page: Class<*>?): Boolean =
        page != null && synchronized(ignoredPages) { ignoredPages.any { it.isAssignableFrom(page) } }
}
