/*
 * Generic list response that accepts a list under any of three field names and exposes one of them
 * through ListHolder.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep
import network.result.ListHolder

@Keep
open  class BaseListData<T>(
    var list: List<T>? = null,
    var lists: List<T>? = null,
    var data: List<T>? = null
) : BaseData(), ListHolder<T> {

    /**
     * An empty list counts as absent, so when all three are null or empty the result is null.
     */
    override val listData: List<T>?
       get() = when {
            !list.isNullOrEmpty() -> list //按 list、lists、data 的顺序返回第一个非空列表
            !lists.isNullOrEmpty() -> lists
            else -> data.takeUnless { it.isNullOrEmpty() }
        }



    override fun toString(): String {
        return "list = $list, lists = $lists, data = $data"
    }
}
