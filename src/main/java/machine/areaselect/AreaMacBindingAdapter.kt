/*
 * Binds each AreaMacEntity into the area_mac_item layout through data binding, starting from an
 * empty list.
 */
package machine.areaselect

import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.AreaMacEntity

import app.databinding.AreaMacItemBinding
import app.binding3.BindingViewHolder
import adapter.BaseQuickAdapter2

class AreaMacBindingAdapter : BaseQuickAdapter2<AreaMacEntity, BindingViewHolder<AreaMacItemBinding>>(
    R.layout.area_mac_item, ArrayList()
) {

    override fun convert(holder: BindingViewHolder<AreaMacItemBinding>, item: AreaMacEntity) {
        holder.binding?.areaMac = item
        // Applies the new item immediately so a recycled row shows no stale values. If the binding
        // is null, both calls are skipped.
        holder.binding?.executePendingBindings()
    }

}
