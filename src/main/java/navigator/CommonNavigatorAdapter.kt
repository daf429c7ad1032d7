package navigator

import android.content.Context

/**
 * CommonNavigator 的数据源：标题个数、每个标题 view 与指示条
 */
abstract class CommonNavigatorAdapter {

    private val observers = mutableListOf<() -> Unit>()

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    /** The indicator drawn under the titles; null draws none. Defaults to [createIndicator]. */
    open fun getIndicator(context: Context): IPagerIndicator? = createIndicator(context)

    open fun createIndicator(context: Context): IPagerIndicator? = null

    fun registerObserver(observer: () -> Unit) {
        observers.add(observer)
    }

    fun unregisterObserver(observer: () -> Unit) {
        observers.remove(observer)
    }

    /** Makes every navigator using this adapter rebuild its titles. */
    fun notifyDataSetChanged() {
        observers.toList().forEach { it() }
    }
}
