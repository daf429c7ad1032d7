/*
 * Declares a horizontal LinearLayout that keeps the settings for a multi-level multiple-choice
 * picker and turns the current selection into data items. Callers set the data, limits, callbacks
 * and adapter as plain properties. selectData then follows each selected index path down the data
 * tree through nextData() to find the picked item.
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

/**
 * 通用多级多选布局
 * @property defaultShowLevel Int 默认显示多少级，默认为2级
 * @property maxSelectCount Int 最大选几个数据，默认为3个
 * @property maxLevel Int 最大级数
 * @property selection SelectionHolder
 * @property list MutableList<View>
 * @property onMaxSelect Function0<Unit>?
 * @property multipleAdapter MultipleAdapter?
 * @property data List<MultipleData>?
 * @property onSelect Function1<MultipleData?, Unit>?
 * @property defaultSelectItem List<MultipleData>?
 */
open class MultipleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  private val config = MultipleConfig()

  private val selection = SelectionHolder()

  private val list = mutableListOf<View>()

  /**
   * Sets horizontal orientation so any children added to this layout line up left to right.
   */
  init {
    orientation = HORIZONTAL
  }

  var maxLevel = 2

  var defaultShowLevel = 2

  var maxSelectCount = 3

  var onMaxSelect: (() -> Unit)? = null

  var onClickListener: (() -> Unit)? = null

  var multipleAdapter: MultipleAdapter? = null

  var data: List<MultipleData>? = null

  set(value) {
    field = value
  }

  var onSelect: ((MultipleData?) -> Unit)? = null

  var defaultSelectItem: List<MultipleData>? = null
    set(value) {
      field = value
    }

  fun setHaveAll(haveAll: Boolean) {

  }
  fun setSingle(single: Boolean) {

  }


  /**
   * The value is rebuilt from the selection holder on every read, so it matches the holder at the
   * moment of the call. It holds one entry for each item with a non-empty index path, and an empty
   * path adds nothing.
   */
  val selectData: List<MultipleData?>
    get() {
      val list = mutableListOf<MultipleData?>()
      selection.copyItems().forEach {
        var nextList: List<MultipleData>? = null
        if (it.indices.isNotEmpty()) {
          it.indices.forEachIndexed { index, value ->
            if (index == it.indices.size - 1) {
              // For example, path [1, 2] sets nextList to data[1].nextData() at step 0 and then
              // adds nextList[2] here. A one-element path such as [1] reaches this line with
              // nextList still null and adds null.
              list.add(if (nextList == null) null else nextList?.get(value))
              nextList = null
            } else {
              nextList = when {
                nextList != null -> nextList?.get(value)?.nextData()
                // Only the first step of a path reads from data, so when data is null every entry
                // comes out as null.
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
