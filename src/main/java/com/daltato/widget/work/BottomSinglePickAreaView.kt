/*
 * Bottom sheet where a single tap in the picker chooses an area and closes the sheet; it has no
 * confirm button. The init block builds the same 456 dp bottom frame as the other pickers,
 * inflates its own layout and sets MultiplesPickView to single-tap mode with one selection. The
 * picker's tap callback hides the sheet and then calls SingleTapListener. Setting municipalities
 * forwards the list to the picker as the first-column ids that accept a single tap.
 */
package com.daltato.widget.work

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.daltato.widget.R

import base.ui.kit.utils.DisplayUtil
import base.ui.kit.entity.PickItem

/**
 * 底部弹起的省市联动选择
 */
class BottomSinglePickAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullDownListAnimViewV2(context, attrs, defStyleAttr) {
    /**
     * 可以选择的跟City 地址
     * */
    var municipalities: List<String>? = null
    set(value) {
        // The default null is stored without the setter; later assignments reach
        // multiplesPickView, which init has already set.
        field = value
        multiplesPickView.firstColumnCanSingleTapId = value
    }


    /**
     * 回显已经选择的地址
     * */
    var originPicked: List<PickItem> = emptyList()

    /**
     * Receives the one tapped item after hide() has been called.
     */
    interface SingleTapListener {
        fun onPicked(item: PickItem)
    }

    private val pickView = FrameLayout(context)
    lateinit var multiplesPickView: MultiplesPickView
    var onClick: SingleTapListener? = null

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

        LayoutInflater.from(context).inflate(R.layout.widget_single_tap_pick_view, pickView, true)
        multiplesPickView = findViewById(R.id.workPickView)
        multiplesPickView.setColumnWeights(0.55f, 0.45f)
        multiplesPickView.maxSelect = 1
        // No confirm handler is wired, so results arrive only through onSingleTapSelectListener
        // below.
        multiplesPickView.singleTapModel = true
        multiplesPickView.firstColumnId = "1"
        // hide() runs before the listener, matching the other pickers in this package.
        multiplesPickView.onSingleTapSelectListener = { item ->
            hide()
            onClick?.onPicked(item)
        }
        multiplesPickView.firstColumnStyle = 2
        multiplesPickView.secondColumnStyle = 3

    }

    override fun getPickView(): FrameLayout {
        return pickView
    }

    override fun getShowOrientation(): Int {
        return 2
    }


}
