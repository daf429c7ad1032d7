/*
 * Binds each MemberPriceEntity to a member_price row through data binding, and skips rows whose
 * binding is null.
 */
package app.vip

import adapter.BaseQuickAdapter2
import app.R
import app.binding3.BindingViewHolder
import app.databinding.MemberPriceBinding
import com.daltato.machine.machine.usercenter.vip.entity.MemberPriceEntity

class MemberPriceAdapter :
    BaseQuickAdapter2<MemberPriceEntity, BindingViewHolder<MemberPriceBinding>>(R.layout.member_price) {

    override fun convert(
        holder: BindingViewHolder<MemberPriceBinding>,
        item: MemberPriceEntity
    ) {
        holder.binding?.memberPrice = item
        // Forces the binding now rather than on the next frame, so a reused row never flashes old
        // prices.
        holder.binding?.executePendingBindings()
    }
}
