/*
 * Builds a pull-down panel for choosing work types: a multi-column picker sits above a bottom row
 * holding a clear button and a confirm button, all inside one ConstraintLayout that the base class
 * places over a dimming mask. The init block calls the base init() itself, after the fields are
 * assigned, so the container already exists when it is added. Clear empties the picker's selection
 * and keeps the panel open. Confirm hides the panel and passes the picker's current list to the
 * callback set through setConfirmClickListener.
 */
package com.daltato.widget.work

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltato.widget.R
import base.ui.kit.utils.DisplayUtil
import base.ui.kit.entity.PickItem

/**
 * 找活或者找人选择工种view
 */
class FindWorkerOrFindJobPickWorkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullDownListAnimViewV2(context, attrs, defStyleAttr) {
    /**
     * This is the single container returned by getPickView(). The base class adds it above the
     * mask, so the picker and both buttons are laid out inside it.
     */
    private val pickContainer = ConstraintLayout(context)
    private val multiplesPickView = MultiplesPickView(context)
    private val clearButton = TextView(context)
    private val confirmButton = TextView(context)

    var originPicked = listOf<PickItem>()


    init {
        // Being clickable, this view consumes touches itself, so they do not reach views behind
        // the overlay.
        isClickable = true
        // It is called here rather than from the base init block. The base constructor runs before
        // pickContainer is assigned, so at that point it would add a null view.
        init()

        multiplesPickView.apply {
            id = R.id.pickView
            // A size of 0 by 0 means match constraints: the picker fills the full width and the
            // height from the top down to the clear button's top.
            layoutParams = ConstraintLayout.LayoutParams(0, 0).let {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToTop = R.id.clear_work
                it
            }
            firstColumnHaveAll = true
        }

        clearButton.apply {
            id = R.id.clear_work
            background = context.resources.getDrawable(R.drawable.widget_shape_bg_gray_5dp)
            visibility = View.VISIBLE
            text = "清除"
            // letterSpacing exists only from API 21, so older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                letterSpacing = 0.2f
            }
            setTextColor(context.resources.getColor(R.color.color_5c5c5c))
            textSize = 16f
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                // Inside apply, setPadding acts on the button itself, not on the layout params.
                // The 32 and 14 values set the area around the wrap-content text.
                setPadding(
                    DisplayUtil.dp2px(context, 32f),
                    DisplayUtil.dp2px(context, 14f),
                    DisplayUtil.dp2px(context, 32f),
                    DisplayUtil.dp2px(context, 14f)
                )
                // The top and bottom margins of 15, together with the button's padding, set the
                // height of the bottom row. The picker fills the space above that row.
                it.setMargins(
                    DisplayUtil.dp2px(context, 17f),
                    DisplayUtil.dp2px(context, 15f),
                    DisplayUtil.dp2px(context, 0f),
                    DisplayUtil.dp2px(context, 15f)
                )
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToBottom = R.id.pickView
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setOnClickListener(this@FindWorkerOrFindJobPickWorkView::onClearClick)
        }
        confirmButton.apply {
            id = R.id.confirm_select
            visibility = View.VISIBLE
            background = context.resources.getDrawable(R.drawable.widget_shape_bg_color_primary_5dp)
            text = "确定选择(可多选)"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                letterSpacing = 0.2f
            }
            setTextColor(context.resources.getColor(R.color.white))
            textSize = 16f
            gravity = Gravity.CENTER
            // Again 0 by 0: the width runs from the clear button's end to the parent's end, less
            // the 24 and 12 margins. The height matches the clear button through the top and
            // bottom constraints.
            layoutParams = ConstraintLayout.LayoutParams(0, 0).let {
                setPadding(
                    DisplayUtil.dp2px(context, 0f),
                    DisplayUtil.dp2px(context, 14f),
                    DisplayUtil.dp2px(context, 0f),
                    DisplayUtil.dp2px(context, 14f)
                )
                it.setMargins(
                    DisplayUtil.dp2px(context, 24f),
                    DisplayUtil.dp2px(context, 0f),
                    DisplayUtil.dp2px(context, 12f),
                    DisplayUtil.dp2px(context, 0f)
                )
                it.topToTop = R.id.clear_work
                it.bottomToBottom = R.id.clear_work
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToEnd = R.id.clear_work
                it
            }
        }

        getPickView().apply {
            // These params replace the defaults the container got when init() added it. The
            // container then fills this view and aligns to its top.
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            ).also {
                it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            background = context.resources.getDrawable(R.color.colorWhite)

            addView(multiplesPickView)
            addView(clearButton)
            addView(confirmButton)
        }
    }

    fun setBtnModifyType(modifyType: Int) {
        multiplesPickView.modifyType = modifyType
    }

    /**
     * This replaces any earlier confirm listener. The panel starts hiding before onConfirm runs,
     * so the callback receives the picked list while the slide-out animation is under way.
     */
    fun setConfirmClickListener(onConfirm: (items: List<PickItem>) -> Unit) {
        confirmButton.setOnClickListener {
            hide()
            onConfirm(multiplesPickView.getPickedWork())
        }
    }

    fun setModifyWorkClickListener(onClick: () -> Unit) {
        multiplesPickView.onModifyFooterClick = onClick
    }

    /**
     * The selection is cleared first and the refresh follows, so the rows redraw without the old
     * marks. The panel stays open and no confirm callback is called.
     */
    private fun onClearClick(view: View) {
        multiplesPickView.clearSelection()
        multiplesPickView.refreshAdapters()
    }

    override fun getPickView(): ConstraintLayout {
        return pickContainer
    }

    /**
     * A value of 1 makes the base hide() slide the container up by its own height.
     */
    override fun getShowOrientation(): Int {
        return 1
    }
}
