package adapter

/**
 * Wheel items from a list; a null list shows an empty wheel.
 */
class WheelAdapter<T>(private val items: List<T>?) : com.contrarywind.adapter.WheelAdapter<T> {

    override fun getItemsCount(): Int = items?.size ?: 0

    override fun getItem(index: Int): T? = items?.getOrNull(index)

    override fun indexOf(o: T): Int = items?.indexOf(o) ?: -1
}
