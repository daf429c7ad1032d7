/*
 * Bottom sheet for choosing work types from a two-column MultiplesPickView, by default up to
 * three, and reporting the result through WorkPickListener. It is built the same way as the area
 * picker: a 456 dp white frame pinned to the bottom, the inflated layout, and a picker set up with
 * column weights and a selection limit. Confirm takes either all picks or only the second-column
 * picks, depending on canSelectFirstColumn. It closes and notifies only when the count is between
 * one and maxSelect, and shows a toast otherwise.
 */
package com.daltato.widget.work

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.daltato.widget.R

import base.ui.kit.utils.DisplayUtil
import base.ui.kit.utils.ToastHelper
import base.ui.kit.entity.PickItem

/**
 * 底部拉起工种选择控件
 */
class BottomPickWorkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PullDownListAnimViewV2(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Read on each confirm click, so a change applies from the next confirm.
     */
    var canSelectFirstColumn: Boolean = false

    /**
     * 回显已经选择的数据
     * */
    var originPicked: List<PickItem> = emptyList()

    interface WorkPickListener {
        fun onPicked(items: List<PickItem>)
    }

    private val pickView = FrameLayout(context)
    /**
     * Format pattern whose %s receives maxSelect. The default is stored without the setter; later
     * assignments also forward it to the picker, which init has set by then.
     */
    var maxPickToast = "最多选择%s个工种"
        set(value) {
            field = value
            multiplesPickView.maxPickToast = value
        }
    /**
     * Toast shown when confirm finds no picks.
     */
    var minPickToast = "您还未选择工种"
    lateinit var multiplesPickView: MultiplesPickView
    lateinit var cancelView: TextView
    lateinit var confirmView: TextView
    var onClick: WorkPickListener? = null

    init {
        init()
        //组件拼装
        pickView.background = context.resources.getDrawable(R.color.white)
        val pickRes = DisplayUtil.dp2px(context, 456f)
        val layoutParam = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, pickRes
        )
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        pickView.layoutParams = layoutParam

        LayoutInflater.from(context).inflate(R.layout.widget_bottom_pick_work_view, pickView, true)
        multiplesPickView = findViewById(R.id.workPickView)
        multiplesPickView.setColumnWeights(0.55f, 0.45f)
        multiplesPickView.maxSelect = 3
        multiplesPickView.firstColumnHaveAll = false
        // Passed here because the initial value never ran the setter.
        multiplesPickView.maxPickToast = maxPickToast
        cancelView = findViewById(R.id.tvCancel)
        cancelView.setOnClickListener(this::onCancelClick)
        confirmView = findViewById(R.id.tvConfirm)
        confirmView.setOnClickListener { view ->
            val pickWorks =
                if (canSelectFirstColumn) multiplesPickView.getPickedWork() else multiplesPickView.getSecondColumnPickedWork()
            if (pickWorks.isEmpty()) {
                ToastHelper(context).show(minPickToast)
            } else if (pickWorks.size > multiplesPickView.maxSelect) {
                // Example: with maxSelect 3 and the default pattern, four picks show the message
                // with 3 in place of %s.
                ToastHelper(context).show(String.format(maxPickToast, multiplesPickView.maxSelect))
            } else {
                // hide() runs before the listener, as in the area picker.
                hide()
                onClick?.onPicked(pickWorks)
            }
        }
    }

    /**
     * Changes the picker's limit; the confirm check reads the same value, so the two always agree.
     */
    fun setMaxSelect(max: Int) {
        multiplesPickView.maxSelect = max
    }

    /**
     * 取消操作
     * @param view
     * @return Unit
     */
    private fun onCancelClick(view: View) {
        // Unlike the area picker, cancel leaves the current selection in the picker.
        hide()
    }

    override fun getPickView(): FrameLayout {
        return pickView
    }

    override fun getShowOrientation(): Int {
        return 2
    }


}
