/*
 * Fills mac_type_item2 rows by setting the binding's macType to each item and running the bindings
 * at once. If the holder has no binding, nothing is set.
 */
package app.machine.binding

import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import app.databinding.MacTypeItemBinding2

class MacTypeCompactAdapter : BaseQuickAdapter2<MacTypeEntityV2, BindingViewHolder<MacTypeItemBinding2>>(R.layout.mac_type_item2, ArrayList()) {

    override fun convert(holder: BindingViewHolder<MacTypeItemBinding2>, item: MacTypeEntityV2) {
        holder.binding?.macType = item
        holder.binding?.executePendingBindings()
    }
}
