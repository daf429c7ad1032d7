/*
 * Bottom sheet that lets the user pick one area from a two-column MultiplesPickView and passes the
 * result to AreaPickListener. The init block builds the content frame, inflates the layout into it
 * and limits the picker to a single selection; the parent gets that frame through getPickView.
 * Confirm prefers a second-column pick. With none, it accepts the highlighted first-column entry
 * only if its id is in municipalities; otherwise it shows a toast and the sheet stays open. Cancel
 * clears the selection without closing the sheet.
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
 * 用户选择地址组件
 */
class BottomPickAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullDownListAnimViewV2(context, attrs, defStyleAttr) {
    /**
     * 当前页面涵盖的城市信息
     * */
    var municipalities: List<String>? = null


    /**
     * 回显已经选择的地址
     * */
    var originPicked: List<PickItem> = emptyList()

    /**
     * Receives the confirmed items: either the second-column picks or a one-element list holding
     * the first-column entry.
     */
    interface AreaPickListener {
        fun onPicked(items: List<PickItem>)
    }

    /**
     * Content frame returned from getPickView; it is declared before the init block, so it already
     * exists when init fills it.
     */
    private val pickView = FrameLayout(context)
    lateinit var multiplesPickView: MultiplesPickView
    lateinit var cancelView: TextView
    lateinit var confirmView: TextView
    var onClick: AreaPickListener? = null

    init {
        init()
        //组件拼装
        pickView.background = context.resources.getDrawable(R.color.white)
        // Sheet height is a fixed 456 dp converted to pixels, pinned to the bottom of a
        // RelativeLayout parent.
        val pickRes = DisplayUtil.dp2px(context, 456f)
        val layoutParam = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, pickRes
        )
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        pickView.layoutParams = layoutParam

        LayoutInflater.from(context).inflate(R.layout.widget_bottom_pick_area_view, pickView, true)
        multiplesPickView = findViewById(R.id.workPickView)
        // The second column gets 45% of the width; maxSelect 1 allows a single pick.
        multiplesPickView.setColumnWeights(0.55f, 0.45f)
        multiplesPickView.maxSelect = 1
        multiplesPickView.firstColumnHaveAll = false
        cancelView = findViewById(R.id.tvCancel)
        cancelView.setOnClickListener(this::onCancelClick)
        confirmView = findViewById(R.id.tvConfirm)
        confirmView.setOnClickListener { view ->
            val secondColumn = multiplesPickView.getSecondColumnPickedWork()
            if (secondColumn.isEmpty()) {
                // With no municipalities, a first-column entry can never be accepted, so
                // confirming without a second-column pick only shows the toast.
                if (municipalities == null || municipalities!!.isEmpty()) {
                    ToastHelper(context).show("请选择1个城市")
                } else {
                    val current = multiplesPickView.getFirstColumnCurrentPositionEntity()
                    // Example: if municipalities holds "A" and the highlighted entry's id is "A",
                    // that entry alone is returned; any other id shows the toast.
                    if (municipalities!!.contains(current.id())) {
                        hide()
                        onClick?.onPicked(arrayListOf(current))
                    } else {
                        ToastHelper(context).show("请选择1个城市")
                    }
                }
            } else {
                // hide() runs before the listener, so the sheet is already closing when the caller
                // gets the items.
                hide()
                onClick?.onPicked(secondColumn)
            }

        }
    }

    /**
     * 取消操作
     * @param view
     * @return Unit
     */
    private fun onCancelClick(view: View) {
        // The adapters are refreshed after clearing, so the columns rebind against the emptied
        // selection; the sheet stays open.
        multiplesPickView.clearSelection()
        multiplesPickView.refreshAdapters()
    }

    override fun getPickView(): FrameLayout {
        return pickView
    }

    override fun getShowOrientation(): Int {
        return 2
    }


}
