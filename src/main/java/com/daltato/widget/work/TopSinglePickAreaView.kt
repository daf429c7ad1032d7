/*
 * Builds a single-choice pick panel on top of PullDownListAnimViewV2. The constructor fills a
 * plain FrameLayout, which getPickView hands out, with the inflated widget_single_tap_pick_view
 * layout. It then sets up the MultiplesPickView inside that layout to take one selection by single
 * tap. A tap hides the panel and then reports the tapped item to onClick. Setting municipalities
 * passes the list straight to the pick view. This works because the lateinit field is assigned in
 * the constructor.
 */
package com.daltato.widget.work

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.daltato.widget.R
import base.ui.kit.entity.PickItem

class TopSinglePickAreaView : PullDownListAnimViewV2 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
        // Kotlin runs property initializers after the super constructor returns but before this
        // body, so pickView already exists here.
        pickView.background = context.resources.getDrawable(R.color.white)
        val layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

        pickView.layoutParams = layoutParams

        LayoutInflater.from(context).inflate(R.layout.widget_single_tap_pick_view, pickView, true)

        // The lookup comes after inflation because the id exists only in the inflated layout.
        multiplesPickView = findViewById(R.id.workPickView)

        // These weights make the first column wider than the second.
        multiplesPickView.setColumnWeights(0.65f, 0.35f)

        multiplesPickView.maxSelect = 1
        multiplesPickView.singleTapModel = true
        multiplesPickView.firstColumnId = "1"

        // A tap always hides the panel first. If onClick is null, the item is dropped after
        // hiding.
        multiplesPickView.onSingleTapSelectListener = { pickItem ->
            hide()
            onClick?.onItemClick(pickItem)
        }

        multiplesPickView.firstColumnStyle = 2
        multiplesPickView.secondColumnStyle = 3

    }

    var municipalities: List<String>? = null
        set(value) {
            field = value
            multiplesPickView.firstColumnCanSingleTapId = value
        }

    var originPicked: List<PickItem> = emptyList()

    override fun getShowOrientation(): Int = 1

    private val pickView: FrameLayout = FrameLayout(context)

    override fun getPickView(): View = pickView

    lateinit var multiplesPickView: MultiplesPickView



    var onClick: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(pickItem: PickItem)
    }

}
