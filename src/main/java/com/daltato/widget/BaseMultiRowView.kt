/*
 * Turns a list of items into inflated views that wrap onto new horizontal rows inside a vertical
 * container. Setting data posts a rebuild, and the posted block clears the old rows and then
 * builds new ones. It inflates and measures one view per item through the subclass's bindItem,
 * packs those views into rows as wide as the container, then attaches the rows in order. The rows,
 * items and currentRow fields are shared by these steps and are reset on every rebuild.
 */
package com.daltato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * @note 支持换行的横向列表多布局容器控件
 */
abstract class BaseMultiRowView<T> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Must be set, from the item_layout_resId attribute or in code, before data arrives; -1 makes
     * the rebuild throw.
     */
    var layoutId: Int = -1//每一项的布局文件

    private val rows:MutableList<LinearLayout> = mutableListOf()//控件容器行

    private val items:MutableList<View> = mutableListOf()//每一项的控件

    var data: List<T>? = null
        set(value) {
            field = value
            scheduleLayout()
        }

    val dataSize: Int
        get() = data?.size ?: 0

    /**
     * Packing stops at this many rows; items that would need a further row are inflated but never
     * attached.
     */
    var maxLine = 9999
    private var rowWidth: Int = 0
    private var itemCount: Int = 0
    private var lineMargin: Int = 0//行间距
    private lateinit var currentRow: LinearLayout//行数核心控制
    var itemRowMargin: Int = 0//item之间的间距

    init {
        if (attrs != null) {
            val a =
                    resources.obtainAttributes(attrs, R.styleable.BaseMultiRowView)
            layoutId = a.getResourceId(R.styleable.BaseMultiRowView_item_layout_resId, -1)
            // Both gaps default to 10 px when attributes are given, but stay 0 for views built in
            // code.
            lineMargin =
                    a.getDimensionPixelSize(R.styleable.BaseMultiRowView_item_line_margin, 10)
            itemRowMargin =
                    a.getDimensionPixelSize(R.styleable.BaseMultiRowView_item_row_margin, 10)
            a.recycle()
        }
        orientation = VERTICAL
    }

    private fun distributeItems() {
        var measuredMaxSizeWidth = rowWidth
        if (items.size > 0) {
            val count: Int = items.size
            var usedWidth = 0
            var currentRowIndex = 1
            var curPos = 0
            run lit@{
                while (curPos < count) {
                    // Each pass subtracts the row's last child width plus itemRowMargin from
                    // rowWidth.
                    val lastChildView = currentRow.getChildAt(currentRow.childCount - 1)
                    if (lastChildView != null) {
                        usedWidth += (lastChildView.measuredWidth + itemRowMargin)
                        measuredMaxSizeWidth = rowWidth - usedWidth
                    }

                    // With rowWidth 300, gap 10 and 100px items, the first two fit (room 300, then
                    // 190), the third sees room 80, so a new row opens with room 300 again.
                    if (items[curPos].measuredWidth > measuredMaxSizeWidth) {
                        // This return leaves distributeItems itself, not only the run block, so no
                        // later item is added.
                        if (currentRowIndex >= maxLine) return
                        currentRowIndex++
                        currentRow = createRow(currentRowIndex > 1)
                        measuredMaxSizeWidth = rowWidth

                        usedWidth = 0
                    } else if (items[curPos].measuredWidth == measuredMaxSizeWidth) {
                        (items[curPos].layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
                    }
                    currentRow.addView(items[curPos])
                    curPos++
                }
            }
        }
    }


    private fun addRows() {
        rows.forEach {
            addView(it)
        }
    }

    private fun clearRows() {
        rows.clear()
        items.clear()
        removeAllViews()
    }

    private fun inflateItems() {
        for (i in 0 until itemCount) {
            val itemView = LayoutInflater.from(context).inflate(layoutId,null)
            data?.run {
                // A null element skips binding, but its view is still inflated, measured and
                // placed.
                this[i]?.let { bindItem(i, itemView, it) }
            }
            // UNSPECIFIED specs give each view its natural size, which the packing then compares
            // against rowWidth.
            itemView.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED))
            items.add(itemView)
            itemView.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0,0, itemRowMargin,0)
            }
        }
    }

    /**
     * @note 添加一行
     */
    private fun createRow(hasMarginTop: Boolean): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Every row is fixed to rowWidth, and each row after the first gets lineMargin above
            // it.
            layoutParams = LayoutParams(rowWidth, LayoutParams.WRAP_CONTENT).apply {
                if (hasMarginTop) {
                    setMargins(0,lineMargin, 0, 0)
                }
            }
        }.also {
            rows.add(it)
        }

    }

    private fun buildLayout(){
        inflateItems()
        distributeItems()
        addRows()
    }

    private fun scheduleLayout() {
        post {
            itemCount = dataSize
            if (itemCount > 0) {
                // The width is read when the posted block runs, not when data is set.
                rowWidth = measuredWidth
                clearRows()
                currentRow = createRow(false)

                if (layoutId != -1) {
                    buildLayout()
                }else {
                    throw Exception("请设置item 布局资源")
                }
            } else if (data != null && data!!.isEmpty()) {
                clearRows()
            }
        }
    }


    /**
     * Called once per non-null item with its index and its freshly inflated view, before the view
     * is measured.
     */
    abstract fun bindItem(position: Int, itemView: View, item: T)
}
