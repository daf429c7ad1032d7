/*
 * A NestedScrollView that lets the user pull its content past the top, and past the bottom when
 * dragAtBottomEnabled is set, by shifting the whole view with translationY, then animates it back
 * on release. A pull is tracked from dragStartY, the raw y where it began, and resets when the
 * finger moves back past that point. The view needs exactly one child, kept as innerView for the
 * bottom check.
 */
package com.daltato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import base.ui.kit.utils.DisplayUtil
import kotlin.math.abs

class DragNestedScrollView : NestedScrollView {

    /**
     * @note 内层View
     */
    lateinit var innerView: View

    /**
     * @note 拖动到底部后，是否能接着拖动
     */
    var dragAtBottomEnabled = false

    private var dragStartY = 0f

    /**
     * The view moves a third of the finger's travel: a 300px pull gives an offset of 100.
     */
    private val dragDivisor =3
    var maxDragOffset = 150
    var dragEnabled = true

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount != 1) throw Exception("DragNestedScrollView 有且仅能有一个child")
        innerView = getChildAt(0)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when(e!!.action){
            MotionEvent.ACTION_MOVE->{
                if(scrollY <= 0){
                    if(dragEnabled) {
                        // A value of 0 marks that no pull is in progress, so the first move at the
                        // top records the start point.
                        if(dragStartY == 0f) dragStartY = e.rawY
                        if(e.rawY - dragStartY >= 0){
                            val offset = (e.rawY - dragStartY) / dragDivisor
                            // Once the offset reaches maxDragOffset the translation stops updating
                            // and keeps its last value; returning true keeps the move from
                            // scrolling the content.
                            if(abs(offset) < maxDragOffset) translationY = offset
                            return true
                        }else {
                            dragStartY = 0f
                            translationY = 0f
                        }
                    }
                }
                else {
                    val measuredHeightView = scrollY + height//内容高度
                    // The bottom is reached when the scrolled amount plus the visible height
                    // covers the child's measured height.
                    if(measuredHeightView >= innerView.measuredHeight && dragAtBottomEnabled){//到达底部
                        if(dragStartY == 0f) dragStartY = e.rawY
                        if(e.rawY - dragStartY <= 0){//手势向上滑动
                            val offset = (e.rawY - dragStartY) / dragDivisor
                            if(abs(offset) < maxDragOffset) translationY = offset
                            return true
                        }else {//手势向下滑动
                            dragStartY = 0f
                            translationY = 0f
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP->{
                if(translationY != 0f){
                    // translationY animates back to 0 and the start point is cleared before the
                    // normal touch handling runs.
                    animate().translationY(0f).start()
                }
                dragStartY = 0f
                return super.onTouchEvent(e)
            }
        }
        return super.onTouchEvent(e)
    }

    fun setMaxDragOffsetDp(dpValue :Float){
        maxDragOffset=DisplayUtil.dpToPx(context, dpValue)
    }

    fun setMaxDragOffsetPx( pxValue :Int){
        maxDragOffset=pxValue
    }
}
