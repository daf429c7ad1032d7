/*
 * Lays out one inflated view per data element in horizontal rows that wrap, stacking the rows
 * vertically, and caps the number of rows at maxLine. Setting data posts a rebuild that runs in a
 * fixed order. It takes this view's measured width as the row width and drops the previous rows
 * and items. It then inflates, binds and measures each item and distributes the items into rows.
 * Finally it adds the rows as children. Subclasses must implement bindItem and may override
 * onRemainingSpace to adjust the item that overflows the last allowed row.
 */
package com.daltato.widget.view.multirow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.daltato.widget.view.R
import kotlin.jvm.JvmOverloads

abstract class BaseMultiRowView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Element count captured when the posted rebuild runs; inflateItems loops over this snapshot
     * rather than reading data's size again.
     */
    private var dataSize: Int = 0
    /**
     * Taken from measuredWidth at rebuild time; used both as each row's layout width and as the
     * budget items are fitted against.
     */
    private var rowWidth: Int = 0
    /**
     * Row being filled; fillRows reads its last child to track used width and replaces it with a
     * new row when an item wraps.
     */
    private lateinit var currentLl: LinearLayout
    /**
     * -1 means no item layout was set, which makes the rebuild throw.
     */
    var layoutId: Int = -1
    private val rows = mutableListOf<LinearLayout>()
    private val items = mutableListOf<View>()
    /**
     * Once this many rows exist, the item that would wrap is put into the last row anyway and all
     * later items are left out.
     */
    var maxLine: Int = 9999
    /**
     * Every assignment posts a rebuild, even of the same list.
     */
    var data: List<T>? = null
        set(value) {
            field = value
            scheduleLayout()
        }
    /**
     * Top margin in pixels given to each row except the first.
     */
    private var itemLineMargin = 0
    /**
     * Right margin in pixels on each item, also counted as used width while filling a row.
     */
    var itemRowMargin = 0

    init {
        if (attrs != null) {
            val typedArray = resources.obtainAttributes(attrs, R.styleable.BaseMultiRowView)
            layoutId = typedArray.getResourceId(R.styleable.BaseMultiRowView_item_layout_resId, -1)
            itemLineMargin = typedArray.getDimensionPixelSize(
                R.styleable.BaseMultiRowView_item_line_margin, 10
            )
            itemRowMargin = typedArray.getDimensionPixelSize(
                R.styleable.BaseMultiRowView_item_row_margin, 10
            )
            maxLine = typedArray.getInteger(R.styleable.BaseMultiRowView_max_lines, 9999)
            typedArray.recycle()
        }
        orientation = VERTICAL
    }

    fun getDataSize() = data?.size ?: 0
    /**
     * Example: rowWidth 300, itemRowMargin 10, three items 100 wide: the first fits in 300, the
     * second sees 300-110=190 and fits, the third sees 300-220=80 and starts a new row.
     */
    private fun fillRows() {
        var surplusW = rowWidth
        val size = items.size
        if (size > 0) {
            var lastRowW = 0
            var lineNumber = 1
            for (i in 0 until size) {
                // The current row's last child is the previously placed item; adding its width
                // plus margin to lastRowW leaves surplusW as the space for this item.
                val row = currentLl.getChildAt(currentLl.childCount - 1)
                if (row != null) {
                    lastRowW += (row.measuredWidth + itemRowMargin)
                    surplusW = rowWidth - lastRowW
                }
                val cView = items[i]

                if (cView.measuredWidth > surplusW) {
                    if (lineNumber >= maxLine) {
                        onRemainingSpace(cView, surplusW)
                        currentLl.addView(cView)
                        return
                    }
                    currentLl = createRow(true)
                    surplusW = rowWidth
                    lastRowW = 0
                    lineNumber++
                } else if (cView.measuredWidth == surplusW) {
                    val params = cView.layoutParams as LayoutParams
                    params.setMargins(0, 0, 0, 0)
                }
                currentLl.addView(cView)
            }
        }
    }

    /**
     * @param emptySpace 所剩空间
     */
    open fun onRemainingSpace(view: View, emptySpace: Int) {}

    private fun attachRows() {
        val size = rows.size
        if (size > 0) {
            for (i in 0 until size) {
                addView(rows[i])
            }
        }
    }


    /**
     * Each rebuild starts from no rows, no items and no children.
     */
    private fun clearViews() {
        rows.clear()
        items.clear()
        removeAllViews()
    }

    private fun inflateItems() {
        val itemCount = dataSize
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                // bindItem runs before measure so the measured width reflects bound content;
                // UNSPECIFIED specs give each item its natural size.
                val view = LayoutInflater.from(context).inflate(layoutId, null)
                data?.get(i)?.let { bindItem(i, view, it) }
                view.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                items.add(view)
                // -2 is WRAP_CONTENT for both dimensions.
                val params = LayoutParams(-2, -2)
                params.setMargins(0, 0, itemRowMargin, 0)
                view.layoutParams = params
            }
        }
    }

    /**
     * Each new row is recorded in rows, and attachRows adds rows to this view in creation order.
     */
    private fun createRow(haveTopMargin: Boolean): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            val params = LayoutParams(rowWidth, -2)
            if (haveTopMargin) params.setMargins(0, itemLineMargin, 0, 0)
            layoutParams = params
            rows.add(this)
        }
    }

    /**
     * Items must be measured before fillRows compares widths, and rows exist only after fillRows
     * has created them.
     */
    private fun buildLayout() {
        inflateItems()
        fillRows()
        attachRows()
    }


    abstract fun bindItem(position: Int, view: View, itemData: T)

    private fun scheduleLayout() {
        // Posting defers the work until pending layout has run, so measuredWidth holds the real
        // width. An empty list clears the view; null data leaves the current views in place.
        post {
            dataSize = getDataSize()
            if (dataSize > 0) {
                rowWidth = measuredWidth
                clearViews()
                // The first row gets no top margin.
                currentLl = createRow(false)
                if (layoutId == -1) throw Exception("请设置item 布局资源")
                buildLayout()
            } else {
                data?.let {
                    if (it.isEmpty()) clearViews()
                }
            }
        }

    }

    companion object

}
