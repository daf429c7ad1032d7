/*
 * Adapter that fills each mac_type_item row by setting the row's item as the binding's macType
 * variable, then binding it at once so the row shows current values.
 */
package machine.mactype

import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder
import app.databinding.MacTypeItemBinding
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2

class MacTypeAdapter :
    BaseQuickAdapter2<MacTypeEntityV2, BindingViewHolder<MacTypeItemBinding>>(R.layout.mac_type_item, ArrayList()) {
    override fun convert(holder: BindingViewHolder<MacTypeItemBinding>, item: MacTypeEntityV2) {
        holder.binding?.macType =item
        holder.binding?.executePendingBindings()
    }
}
