/*
 * Declares a horizontal LinearLayout that holds the limits, callbacks, adapter and tree data for a
 * multi-level multiple-choice picker. Its one computed member resolves each selected index path
 * against that tree. Levels below the top are reached through nextData() on the item picked at the
 * level above.
 */
package com.daltato.widget.multiple.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.machine.cascade.CascadeItemRenderer as MultipleAdapter
import app.pathtree.SelectedItems as SelectionHolder
import app.pathtree.TreeItem as MultipleData
import com.daltato.widget.multiple.entity.MultipleConfig

open class MultipleView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val config = MultipleConfig()
    private val selection = SelectionHolder()
    private val list = mutableListOf<View>()

    var multipleAdapter: MultipleAdapter? = null
    var onMaxSelect: (() -> Unit)? = null
    var data: List<MultipleData>? = null
    var onSelect: ((MultipleData?) -> Unit)? = null
    var defaultSelectItem: List<MultipleData>? = null
    var maxLevel = 2
    var defaultShowLevel = 2
    var maxSelectCount = 3

    /**
     * Orientation is fixed once at construction, and the code shown never changes it afterwards.
     */
    init {
        this.orientation = HORIZONTAL
    }

    fun setSingle(single: Boolean) {

    }
    fun setHaveAll(haveAll: Boolean) {

    }

    /**
     * Each index in a path picks a position in the current level. Every index but the last moves
     * one level down, and the last picks the returned item.
     */
    val selectData: List<MultipleData?>
        get() {
            val list = mutableListOf<MultipleData?>()
            selection.copyItems().forEach {
                var nextList: List<MultipleData>? = null
                if (it.indices.isNotEmpty()) {
                    it.indices.forEachIndexed { index, value ->
                        if (index == it.indices.size - 1) {
                            // With path [0, 3, 1], the steps are data[0].nextData(), then that
                            // list's [3].nextData(), and finally element [1] of the result. Every
                            // index must be within its level's size, or get throws.
                            list.add(if (nextList == null) null else nextList?.get(value))
                            nextList = null
                        } else {
                            nextList = when {
                                nextList != null -> nextList?.get(value)?.nextData()
                                // Reached only at the first step of a path, while nextList is
                                // still null.
                                data != null -> data?.get(value)?.nextData()
                                else -> null
                            }
                        }

                    }
                }
            }
            return list
        }
}
