package app.score

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import machine.adapter.CoinPriceAdapter

/**
 * Spaces a grid and reserves room under the chosen row for a bubble view drawn over it. The parent
 * adapter must be a CoinPriceAdapter, or getItemOffsets throws.
 */
class RechargeGridDecoration(
    private val mContext: Context,
    private val mSpanCount: Int,
    private val mRowSpacing: Int,//行间距
    private val mColumnSpacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * The three bubble variants are created together and all share the center bubble's measured
     * size.
     */
    private lateinit var mTriDialogStart: View
    private lateinit var mTriDialogCenter: View
    private lateinit var mTriDialogEnd: View

    private fun layoutDialogViews(parent: RecyclerView) {
        // Since all three are assigned together, this guard lets inflation and layout run once.
        if (!::mTriDialogCenter.isInitialized && !::mTriDialogStart.isInitialized && !::mTriDialogEnd.isInitialized) {
            mTriDialogStart =  LayoutInflater.from(mContext).inflate(R.layout.item_recharge_dialog_start,parent,false)
            mTriDialogCenter = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_dialog_center, parent, false)
            mTriDialogEnd =    LayoutInflater.from(mContext).inflate(R.layout.item_recharge_dialog_end,parent,false)

            // The width is fixed to the parent and the height is unspecified, so the bubble takes
            // its content height; the child specs subtract the parent padding.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

            val childWidthSpec =
                ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, mTriDialogCenter.layoutParams.width)
            val childHeightSpec =
                ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, mTriDialogCenter.layoutParams.height)
            mTriDialogCenter.measure(childWidthSpec, childHeightSpec)
            mTriDialogStart.measure(childWidthSpec, childHeightSpec)
            mTriDialogEnd.measure(childWidthSpec, childHeightSpec)
            // Laid out at the origin; onDrawOver positions the bubble by translating the canvas.
            mTriDialogCenter.layout(0, 0, mTriDialogCenter.measuredWidth, mTriDialogCenter.measuredHeight)
            mTriDialogStart.layout(0, 0, mTriDialogCenter.measuredWidth, mTriDialogCenter.measuredHeight)
            mTriDialogEnd.layout(0, 0, mTriDialogCenter.measuredWidth, mTriDialogCenter.measuredHeight)
        }

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!::mTriDialogCenter.isInitialized && !::mTriDialogStart.isInitialized && !::mTriDialogEnd.isInitialized) {
            layoutDialogViews(parent)
        }
        val chosenPosition: Int
        run {
            val adapter = parent.adapter as CoinPriceAdapter

            chosenPosition = adapter.getChosenPosition()

        }
        val p = parent.getChildAdapterPosition(view)
        val column = p % mSpanCount
        // Splits the column spacing so every column loses the same width, e.g. span 3 and spacing
        // 30 give left/right 0/20, 10/10 and 20/0.
        outRect.left = column * mColumnSpacing / mSpanCount
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount
        // The first row gets no top gap.
        if (p >= mSpanCount) {
            outRect.top = mRowSpacing
        }
        try {
            // Integer division compares rows, e.g. span 3 and chosen position 4 give row 1, so
            // items 3, 4 and 5 all get the bubble height as bottom space and the row stays level.
            if (chosenPosition >= 0 && p / mSpanCount == chosenPosition / mSpanCount) {
                outRect.bottom = mTriDialogCenter.height
            }
        } catch (ignored: Exception) {
        }

    }


    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val saveCount = canvas.save()
        try {
            // Set to -1 when no adapter is present or none is chosen.
            val chosenPosition = (parent.adapter as? CoinPriceAdapter)?.getChosenPosition() ?: -1

            val chosenItem = (parent.adapter as CoinPriceAdapter).getChosenItem()
            val idChoose = chosenItem?.id
            var selectedItemRowPosition = -1
            // Finds the chosen cell among the visible children by matching its tv_price text to
            // the chosen item's id; i is a child index, not an adapter position.
            for (i in 0 until parent.childCount) {
                val findViewById =
                    parent.getChildAt(i)?.findViewById<TextView>(R.id.tv_price)?.text
                if (findViewById == idChoose) {
                    selectedItemRowPosition = i
                    break
                }
            }

            // If the chosen cell is not on screen, nothing is drawn.
            if (selectedItemRowPosition == -1) return
            val list = (parent.adapter as? CoinPriceAdapter)?.data
            if (parent.childCount > 0) {
                val rectTop = parent.getChildAt(selectedItemRowPosition).bottom
                // Moves drawing down to the bottom of the matched cell, into the space
                // getItemOffsets reserved; x stays 0.
                canvas.translate(0f, rectTop.toFloat())
            } else {
                layoutDialogViews(parent)
            }

            if (chosenPosition < 0) return
            val item = list?.get(chosenPosition)
            // The chosen column selects the bubble shape: 0 uses start, 1 uses center, 2 uses end;
            // any higher column draws nothing.
            when (chosenPosition % mSpanCount) {
                0 -> {
                    mTriDialogStart.findViewById<TextView>(R.id.message).setText(item?.text)
                    mTriDialogStart.draw(canvas)
                }
                1 -> {
                    mTriDialogCenter.findViewById<TextView>(R.id.message).setText(item?.text)
                    mTriDialogCenter.draw(canvas)
                }
                2 -> {
                    mTriDialogEnd.findViewById<TextView>(R.id.message).setText(item?.text)
                    mTriDialogEnd.draw(canvas)
                }
                else -> {

                }
            }

        } catch (ignored: Exception) {
        } finally {
            // Runs on every path, including the early returns inside try, so the translation never
            // leaks into later drawing.
            canvas.restoreToCount(saveCount)
        }

    }


}
