/*
 * Binds each MacTypeEntityV2 into an abstract_mac_type_item data-binding row by setting its
 * macType variable. The layout's own expressions decide what is shown.
 */
package app.machine.binding

import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import app.databinding.AbstractMacTypeBinding

class MacTypeBindingAdapter :
    BaseQuickAdapter2<MacTypeEntityV2, BindingViewHolder<AbstractMacTypeBinding>>(R.layout.abstract_mac_type_item, ArrayList()) {

    override fun convert(holder: BindingViewHolder<AbstractMacTypeBinding>, item: MacTypeEntityV2) {
        holder.binding?.macType = item
        // Runs the bindings at once, so the row shows this item before it is drawn.
        holder.binding?.executePendingBindings()
    }
}
