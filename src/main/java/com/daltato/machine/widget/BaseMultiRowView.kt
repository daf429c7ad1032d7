/*
 * Lays out inflated item views left to right in horizontal rows stacked inside this vertical
 * LinearLayout, starting a new row when the next item's measured width no longer fits. Setting
 * data posts a refresh, which clears old views, inflates one view per element and binds it through
 * the subclass's bindItem, places the views into rows, then adds the rows. Row width comes from
 * this view's own measured width at refresh time, so the view must already be measured.
 */
package com.daltato.machine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.luck.picture.lib.tools.ScreenUtils
import com.daltato.machine.R

abstract class BaseMultiRowView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var currentRow: LinearLayout
    /**
     * Each assignment schedules a full rebuild, even when the same list is assigned again.
     */
    var data: List<T>? = null
        set(value) {
            field = value
            requestRefresh()
        }
    var layoutId = -1
    private val rows = mutableListOf<LinearLayout>()
    private val itemViews = mutableListOf<View>()
    private var rowWidth = 0
    var maxLine = 9999
    private var itemSpacing = 0
    private var itemMargin = 0
    private var itemCount = 0
    val dataSize: Int
        get() = data?.size ?: 0

    init {
        if (attrs != null) {
            // Styleable indices 0, 1 and 2 give the item layout, the gap between rows (default
            // 15dp) and the gap after each item (default 10 px, not dp).
            val typedArray = resources.obtainAttributes(attrs, R.styleable.BaseMultiRowView)
            layoutId = typedArray.getResourceId(0, -1)
            itemSpacing = typedArray.getDimensionPixelSize(
                1,
                ScreenUtils.dip2px(context, 15f)
            )
            itemMargin = typedArray.getDimensionPixelSize(
                2, 10
            )
            typedArray.recycle()
        }
        orientation = VERTICAL
    }

    private fun refresh() {
        itemCount = dataSize
        if (itemCount > 0){
            // rowWidth has to be read before createRow below, because each row takes this fixed
            // width.
            rowWidth = measuredWidth
            clearViews()
            currentRow = createRow(needTopDecoration = false)
            if (layoutId == -1) throw Exception("请设置item 布局资源")
            buildLayout()
        } else{
            // A null list leaves the current views in place; only a non-null empty list clears
            // them.
            if (data!=null && data!!.isEmpty()){
                clearViews()
            }
        }
    }

    private fun buildLayout() {
        createItemViews()
        distributeItems()
        addRowsToView()
    }

    private fun distributeItems() {
        var remainingWidth = rowWidth
        val count = itemViews.size
        var usedWidth = 0
        var lineCount = 1
        var itemIndex = 0
        if (count > 0) {
            while (itemIndex < count) {
                // The last child already in the row, plus itemMargin, is added to the used width
                // before testing the next item. Example: rowWidth 300, margin 45, first item 100
                // wide leaves 155, so a 160-wide item starts a new row.
                val sum = currentRow.getChildAt(currentRow.childCount - 1)
                if (sum != null) {
                    usedWidth += sum.measuredWidth + itemMargin
                    remainingWidth = rowWidth - usedWidth
                }
                // After a row switch usedWidth is reset, so on the next pass the new row's tally
                // holds only this item plus its margin.
                if (itemViews[itemIndex].measuredWidth > remainingWidth) {
                    // 当前行放不下, 另起一行 (超过最大行数则停止)
                    if (lineCount >= maxLine) break
                    currentRow = createRow(true)
                    lineCount++
                    remainingWidth = rowWidth
                    usedWidth = 0
                } else if (itemViews[itemIndex].measuredWidth == remainingWidth) {
                    (itemViews[itemIndex].layoutParams as LayoutParams).setMargins(0, 0, 0, 0)
                }
                currentRow.addView(itemViews[itemIndex])
                if (itemIndex == count - 1) {
                    break
                }
                itemIndex++
            }
        }
    }

    private fun addRowsToView() {
        var row = 0
        if (rows.size > 0) {
            while (row < rows.size) {
                addView(rows[row])
                if (row == rows.size - 1) {
                    break
                }
                row++
            }
        }
    }

    private fun clearViews() {
        rows.clear()
        itemViews.clear()
        removeAllViews()
    }

    private fun createItemViews() {
        var i = 0
        if (itemCount > 0) {
            while (i < itemCount) {
                val item = LayoutInflater.from(context).inflate(layoutId, null)
                bindItem(i, item, data!![i])
                // Unspecified specs give each item its natural width, which distributeItems
                // compares with the remaining row width.
                item.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                itemViews.add(item)
                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, itemMargin, 0)
                item.layoutParams = params
                if (i == itemCount - 1) {
                    break
                }
                i++
            }
        }
    }

    /**
     * item的实际在填充
     */
    protected abstract fun bindItem(position: Int, itemView: View, item: T)

    private fun createRow(needTopDecoration: Boolean): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        val params = LayoutParams(rowWidth, LayoutParams.WRAP_CONTENT)
        // Only rows after the first get a top margin, so itemSpacing separates rows without adding
        // space above the first.
        if (needTopDecoration) params.setMargins(0, itemSpacing, 0, 0)
        row.layoutParams = params
        rows.add(row)
        return row
    }

    private fun requestRefresh() {
        // Posting defers the rebuild until after the current layout pass so measuredWidth is
        // available; each assignment queues its own refresh.
        post {
            refresh()
        }
    }

}
