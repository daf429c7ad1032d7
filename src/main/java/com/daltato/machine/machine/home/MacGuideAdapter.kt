package com.daltato.machine.machine.home

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import common.base.util.ResUtils
import app.ui.display.DensityUtils

class MacGuideAdapter :
    BaseQuickAdapter<String,
            BaseViewHolder>(2131558556, ResUtils.stringArray(2130903040)) {
    /**
     * Size copied into each cell's own params: a quarter of the screen width by 86dp, so four cells
     * fill a row (a 1080px screen gives 270px).
     */
    private val itemLayoutParams: RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            DensityUtils.getScreenWidth() / 4,
            DensityUtils.dp(86f)
        )

    /**
     * Read by adapter position, so order must follow the string array; a ninth item would throw
     * IndexOutOfBoundsException.
     */
    private var iconResIds = listOf(
        2131689529,
        2131689528,
        2131689523,
        2131689538,
        2131689524,
        2131689531,
        2131689519,
        2131689525
    )

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.layoutParams = RecyclerView.LayoutParams(itemLayoutParams)
        helper.setTextById(2131362992, item)
        (helper.getView<View>(2131362991) as ImageView).setImageResource(iconResIds[helper.getAdapterPosition()])
    }
}
