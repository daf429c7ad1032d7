/*
 * List adapter that shows MacTypeEntityV2 items in the item_release_mac_hot layout, starting from
 * an empty list. Each row sets the entity on its binding and flushes it at once; a null binding
 * leaves the row unbound.
 */
package app.device2

import adapter.BaseQuickAdapter2
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import app.databinding.MacTypeItemBinding4
import app.binding3.BindingViewHolder

class MacTypeAdapter : BaseQuickAdapter2<MacTypeEntityV2, BindingViewHolder<MacTypeItemBinding4>>(R.layout.item_release_mac_hot, ArrayList<MacTypeEntityV2>()) {
    override fun convert(holder: BindingViewHolder<MacTypeItemBinding4>, item: MacTypeEntityV2) {
        holder.binding?.setMacType(item)
        holder.binding?.executePendingBindings()

    }
}
