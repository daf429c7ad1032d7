/*
 * Shows a fixed list of VipRightEntity rows, each with its title and an optional icon.
 */
package com.daltato.machine.machine.usercenter.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltato.machine.machine.model.entity.VipRightEntity
import com.daltato.push.R

class PurchaseVipRightsAdapter(list: List<VipRightEntity>) :
    BaseQuickAdapter<VipRightEntity, BaseViewHolder>(R.layout.item_purchase_vip_title, list) {

    override fun convert(holder: BaseViewHolder, item: VipRightEntity) {
        holder.setText(R.id.tvTitle, item.title)
        // An iconId of 0 counts as no icon, so setImageResource is skipped for it.
        if (item.iconId != 0) {
            holder.setImageResource(R.id.ivIcon, item.iconId)
        }
    }
}
