/*
 * Binds each BenefitsEntity to a benefits_item row through data binding. The adapter starts from
 * an empty list.
 */
package app.vip

import adapter.BaseQuickAdapter2
import app.R
import app.binding3.BindingViewHolder
import app.databinding.BenefitsItemBinding
import com.daltato.machine.machine.usercenter.vip.entity.BenefitsEntity

class BenefitsAdapter : BaseQuickAdapter2<BenefitsEntity, BindingViewHolder<BenefitsItemBinding>>(R.layout.benefits_item, arrayListOf()) {

    override fun convert(holder: BindingViewHolder<BenefitsItemBinding>, item: BenefitsEntity) {
        holder.binding?.benefits = item
        // Applies the binding immediately, so a recycled row shows the new benefit without a
        // frame's delay.
        holder.binding?.executePendingBindings()
    }
}
