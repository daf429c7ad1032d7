/*
 * Shows a list of items as a vertical stack of horizontal rows, moving to a new row when the next
 * item is wider than the space left in the current one. Setting data, and construction itself,
 * post performLayout to the view's message queue, so it runs after the view has a measured width.
 * Each pass clears the old rows, then inflates and measures one view per item, binding each
 * through the subclass's bindItem. It then spreads the views across rows and attaches the rows.
 * The rows, itemViews and currentRow state is rebuilt from scratch on every pass, and layoutId
 * must be set before a pass with items runs.
 */
package com.daltato.machine.widget.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.daltato.machine.R

/**
 * 多行 view
 *
 * @property data 数据源定义
 * @property layoutId item 布局 id
 * @property rowSpacing 行间隙
 * @property itemSpacing item 间隙
 */
abstract class BaseMultiRowView<T> @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var data: List<T>? = null
        set(value) {
            field = value
            // Every assignment, even of the same list, queues another full rebuild.
            scheduleLayout()
        }
    /**
     * Holds dataSize as it was when the layout pass began, and sets how many item views
     * createItemViews inflates.
     */
    private var itemCount = 0
    /**
     * Taken from measuredWidth at layout time. It is used both as each row's fixed width and as
     * the wrap budget in fillRows.
     */
    private var rowWidth = 0
    var layoutId = -1
    private var rowSpacing = 0
    private var itemSpacing = 0

    init {
        attrs?.let {
            // Attributes are read by position in the styleable. Missing spacings default to 10 px;
            // with no attrs at all, both spacings stay 0 and layoutId stays -1.
            val typedArray = resources.obtainAttributes(it, R.styleable.BaseMultiRowView)

            layoutId = typedArray.getResourceId(0, -1)

            rowSpacing = typedArray.getDimensionPixelSize(1, 10)

            itemSpacing = typedArray.getDimensionPixelSize(2, 10)

            typedArray.recycle()
        }
        orientation = VERTICAL
        // Because this is posted rather than run now, a subclass init block that sets layoutId
        // finishes before performLayout reads it.
        scheduleLayout()
    }

    val dataSize: Int
        get() = data?.size ?: 0

    private lateinit var currentRow: LinearLayout
    private val rows = mutableListOf<LinearLayout>()
    private val itemViews = mutableListOf<View>()

    /**
     * 绑定 item 数据
     *
     * @param position  位置
     * @param item view
     * @param itemData item 数据
     */
    abstract fun bindItem(position: Int, item: View, itemData: T)

    private companion object {
        /**
         * 执行布局
         */
        private fun <T> BaseMultiRowView<T>.performLayout() {
            itemCount = dataSize
            if (itemCount > 0) {
                rowWidth = measuredWidth
                // 清除views
                clearViews()
                // 创建一行
                currentRow = createRow(false)
                // This check runs only when there are items, so empty or null data never throws.
                if (layoutId == -1) {
                    throw Exception("请设置item 布局资源")
                }
                buildRows()
            } else {
                // Null data leaves the current views in place, while an empty list clears them.
                if (data?.isEmpty() == true) {
                    clearViews()
                }
            }
        }
    }

    private fun createItemViews() {
        if (itemCount > 0) {
            for (pos in 0..itemCount - 1) {
                // The view is inflated with no parent, so its layout params are set by hand below.
                val itemView = LayoutInflater.from(context).inflate(layoutId, null)
                bindItem(pos, itemView, data!![pos])
                itemView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED))
                itemViews.add(itemView)
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // This right margin matches fillRows, which counts itemSpacing after each placed
                // child.
                params.setMargins(0, 0, itemSpacing, 0)
                itemView.layoutParams = params
            }
        }
    }

    /**
     * 填充rows
     */
    private fun fillRows() {
        var left = rowWidth
        var width = 0
        if (itemViews.size > 0) {
            var pos = 0
            while (pos < itemViews.size) {
                // On a freshly created row this is null, so width stays 0 until the row's first
                // child has been added.
                val childView = currentRow.getChildAt(currentRow.childCount - 1)
                if (childView != null) {
                    // Example: rowWidth 300 and itemSpacing 10. After items of 100 and 120, left =
                    // 300 - (110 + 130) = 60, so an item of 80 wraps.
                    width += childView.measuredWidth + itemSpacing
                    left = rowWidth - width
                }
                // An item wider than the whole rowWidth still opens a new row with top spacing and
                // is added there anyway.
                if (itemViews[pos].measuredWidth > left) {
                    width = 0
                    currentRow = createRow(true)
                    left = rowWidth
                }
                // 恰好占满剩余宽度时去掉右间距
                else if (itemViews[pos].measuredWidth == left) {
                    (itemViews[pos].layoutParams as LayoutParams).setMargins(0, 0, 0, 0)
                }
                currentRow.addView(itemViews[pos])
                pos++
            }
        }
    }

    /**
     * 绑定 rows
     */
    private fun attachRows() {
        if (rows.size > 0) {
            var pos = 0
            while (pos < rows.size) {
                addView(rows[pos])
                pos++
            }
        }
    }

    fun clearViews() {
        rows.clear()
        itemViews.clear()
        removeAllViews()
    }

    /**
     * Rows after the first get rowSpacing as a top margin. Every row is recorded in rows so
     * attachRows can add them in order.
     */
    fun createRow(hasTopSpacing: Boolean): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        val rowParams = LayoutParams(rowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (hasTopSpacing) {
            rowParams.setMargins(0, rowSpacing, 0, 0)
        }
        row.layoutParams = rowParams
        rows.add(row)
        return row
    }

    /**
     * 构建 rows
     */
    private fun buildRows() {
        // fillRows relies on the measured widths and margins set by createItemViews, so this order
        // must hold.
        createItemViews()
        fillRows()
        attachRows()
    }

    fun scheduleLayout() {
        post { performLayout() }
    }

}
