/*
 * Binds each MemberEntity2 price option to a list row, showing its title, current price,
 * struck-through original price and subtitle, and styles the row by the item's isSelected flag.
 */
package com.daltato.machine.machine.usercenter.vip

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltato.machine.machine.model.entity.MemberEntity2
import com.daltato.push.R

class PurchaseVipPriceAdapter :
    BaseQuickAdapter<MemberEntity2, BaseViewHolder>(R.layout.item_purchase_vip_price) {

    override fun convert(holder: BaseViewHolder, item: MemberEntity2) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvOldPrice, "￥${item.origin_price}")
            .setText(R.id.tvTip, item.sub_title)
        // Setting the strike-through on every bind means each row shows the old price crossed out,
        // recycled or not.
        holder.getView<TextView>(R.id.tvOldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The colour and the background are each set in both branches, so a recycled row never
        // keeps the look of an item that was selected before.
        holder.getView<TextView>(R.id.tvPrice)
            .setTextColor(Color.parseColor(if (item.isSelected) "#E4B66B" else "#595959"))
        holder.itemView.setBackgroundResource(if (item.isSelected) R.drawable.bg_purchase_vip_item_price_selected else R.drawable.bg_purchase_vip_item_price)
    }
}
