/*
 * Static list helpers for Java callers: one copies an array into a new ArrayList, the other
 * returns ListUtils.newList().
 */
package lib.common.util

import app.util.ListUtils

/** List helpers for Java callers. */
object ListHelper {

    @JvmStatic
    fun <E> toList(array: Array<E>): MutableList<E> = ArrayList(array.asList())

    @JvmStatic
    fun <E> newList(): ArrayList<E> = ListUtils.newList()
}
