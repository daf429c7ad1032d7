/*
 * Binds each saved machine entry to a row showing its title, area and time. The row has two
 * buttons: one opens the detail screen, and the other hands the row's position to a callback that
 * the owner of the adapter sets.
 */
package com.daltato.machine.machine.usercenter.collect

import android.view.View

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.base.util.setOnClick
import com.daltato.machine.R
import common.app.core.feature.settings.AppSettings
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.SortMacInfo

/**
 * 机械收藏列表适配器
 */
class CollectListAdapter(var fragmentType:String) : BaseQuickAdapter<SortMacInfo, BaseViewHolder>
    (R.layout.item_mine_collect) {

    /**
     * Called with the row's position when its cancel button is tapped; while it is null, taps on
     * that button do nothing.
     */
    var cancelListener: ((position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: SortMacInfo) {
        helper.setTextById(R.id.tvTitle, item.title)
        helper.setTextById(R.id.tvArea, item.area)
        helper.setTextById(R.id.tvTime, item.time)

        helper.getView<View>(R.id.tvLook).setOnClick {
            AppSettings.isAddCollect = false
            // A null uu is passed as an empty string; fragmentType is passed to the detail screen
            // unchanged.
            MacDetailsActivity.start(baseActivity, item.uu?:"", fragmentType)

        }

        helper.getView<View>(R.id.tvCancelCollect).setOnClick {
            // The position is read when the tap happens, so it follows the row after other rows
            // are added or removed.
            cancelListener?.invoke(helper.adapterPosition)
        }
    }

}
