/*
 * Creates a single ArouterNavigator lazily on first access, and both getters return that same
 * instance.
 */
package navigation

object NavigatorHolder {

    private val navigatorLazy = lazy { ArouterNavigator() }

    fun getNavigator(): Navigator {
        return getNavigatorImpl()
    }

    fun getNavigatorImpl(): ArouterNavigator {
        return navigatorLazy.value
    }
}
