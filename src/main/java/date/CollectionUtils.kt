package date

import app.util.ListUtils

/** Small list helpers; lists of ids are joined with commas, as the server expects. */
object CollectionUtils {

    @JvmStatic
    fun <E> newList(): MutableList<E> = ArrayList()

    @JvmStatic
    fun <E> createList(): MutableList<E> = ArrayList()

    @JvmStatic
    fun <E> newArrayList(vararg elements: E): ArrayList<E> = ListUtils.newArrayList(*elements)

    /** A new list with the items of [source], empty for null. */
    @JvmStatic
    fun <E> listOf(source: Collection<E>?): MutableList<E> = if (source == null) ArrayList() else ArrayList(source)

    @JvmStatic
    fun <E> listOf(vararg items: E): MutableList<E> = items.toMutableList()

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = ListUtils.isEmpty(collection)

    @JvmStatic
    fun join(collection: Collection<*>?): String = ListUtils.join(collection)

    @JvmStatic
    fun appendStringByList(collection: Collection<*>?): String = ListUtils.join(collection)
}
