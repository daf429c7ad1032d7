/*
 * Static list helpers: null-or-empty checks, a comma joiner, and list builders whose starting
 * capacity comes from estimateCapacity.
 */
package app.util

import java.util.Collections

object ListUtils {

    @Deprecated("用意不明确，不建议使用")
    fun estimateCapacity(arraySize: Int): Int {
        // Example: 100 gives 100 + 5 + 10 = 115; the 5L makes the sum a Long, so huge sizes clamp
        // to Int.MAX_VALUE instead of overflowing.
        return toIntClamped(arraySize + 5L + arraySize / 10)
    }

    fun toIntClamped(value: Long): Int {
        return when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> value.toInt()
        }
    }

    // 判断列表是否为空或者null
    fun isNullOrEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun <E> newList(): ArrayList<E> {
        return ArrayList()
    }

    fun blankStrings() = arrayListOf(
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", ""
    )

    /**
     * This member shadows Kotlin's arrayListOf inside the object, so blankStrings and newArrayList
     * get this presized list.
     */
    fun <E> arrayListOf(vararg elements: E): ArrayList<E> {
        val result = ArrayList<E>(estimateCapacity(elements.size))
        Collections.addAll(result, *elements)
        return result
    }

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /** Joins the items with commas, the separator the server's id lists use. */
    @JvmStatic
    fun join(collection: Collection<*>?): String = collection?.joinToString(",") ?: ""

    @JvmStatic
    fun <E> newArrayList(vararg elements: E): ArrayList<E> = arrayListOf(*elements)
}
