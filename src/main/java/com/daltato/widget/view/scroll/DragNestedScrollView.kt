/*
 * Makes a NestedScrollView follow the finger when dragged past its top edge, and past its bottom
 * edge when canDragAtBottom is true. The view is moved by translationY rather than by scrolling,
 * and springs back on release. dragStartY holds the finger's raw Y at the start of a drag, with 0
 * meaning no drag in progress. ACTION_MOVE sets it, and ACTION_UP or ACTION_CANCEL resets it. The
 * single child found after inflation supplies the content height for the bottom check.
 */
package com.daltato.widget.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.display.DensityUtils
import kotlin.jvm.JvmOverloads

/**
 * 具有拖拽效果的NestScrollView
 * 目前只支持单布局
 */
class DragNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {


    private lateinit var innerView: View
    /**
     * Finger distance is divided by this, so the view moves a third as far as the finger.
     */
    private val dragDivisor: Int = 3 //越大阻力越大
    /**
     * Pixel limit on translation; setMaxDragOffsetDp and setMaxDragOffsetPx change it.
     */
    private var maxDragOffset = 150
    private var dragEnabled = true
    private var canDragAtBottom = false

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        //只支持单布局
        if (childCount != 1) throw Exception("DragNestedScrollView 有且仅能有一个child")
        // Kept so the bottom check can compare the scroll position with the content's measured
        // height.
        innerView = getChildAt(0)
    }


    //刚开始手指Y
    private var dragStartY = 0F

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        when (ev!!.action) {
            MotionEvent.ACTION_MOVE -> {
                if (scrollY <= 0) {
                    if (!dragEnabled) return super.onTouchEvent(ev)
                    if (dragStartY == 0F) {   //记录手指最初的位置(移动时候的 Y坐标有发生改变)
                        dragStartY = ev.rawY
                    }
                    if (ev.rawY - dragStartY >= 0) {
                        // Example: finger 240 px below dragStartY gives 80, under the default 150,
                        // so translationY becomes 80. At 450 px the offset reaches 150 and
                        // translation stays at its last value.
                        val dragOffset = (ev.rawY - dragStartY) / dragDivisor
                        if (Math.abs(dragOffset) < maxDragOffset) {
                            translationY = dragOffset //跟随手指移动
                        }
                        return true
                    } else {
                        // Moving above the start point ends the drag and restores position, then
                        // super scrolls normally.
                        dragStartY = 0F
                        translationY = 0F
                    }
                } else if (scrollY + height >= innerView.measuredHeight && canDragAtBottom) {
                    if (dragStartY == 0F) {   //记录手指最初的位置(移动时候的 Y坐标有发生改变)
                        dragStartY = ev.rawY
                    }
                    // At the bottom only upward movement drags, giving a negative translation.
                    if (ev.rawY - dragStartY <= 0) {
                        val dragOffset = (ev.rawY - dragStartY) / dragDivisor
                        if (Math.abs(dragOffset) < maxDragOffset) {
                            translationY = dragOffset //跟随手指移动
                        }
                        return true
                    } else {
                        dragStartY = 0F
                        translationY = 0F
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                //回到原位
                if (translationY != 0F) animate().translationY(0F).start()
                dragStartY = 0F
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setMaxDragOffsetDp(maxDragDp: Float) {
        // Stores the pixel value DensityUtils converts the given dp to.
        maxDragOffset = DensityUtils.instance.dpToPx(context, maxDragDp)
    }

    fun setMaxDragOffsetPx(maxDragPx: Int) {
        maxDragOffset = maxDragPx
    }

}
