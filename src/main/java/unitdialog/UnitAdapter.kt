/*
 * Binds each UnitEntity to a unit_item row through data binding, starting from an empty mutable
 * list.
 */
package unitdialog

import com.daltato.machine.R
import com.daltato.machine.dialogfragment.unit.UnitEntity
import app.databinding.UnitItemBinding
import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder

class UnitAdapter: BaseQuickAdapter2<UnitEntity, BindingViewHolder<UnitItemBinding>>(R.layout.unit_item,
    mutableListOf()) {
    override fun convert(holder: BindingViewHolder<UnitItemBinding>, item: UnitEntity) {
        holder.binding?.setUnit(item)
        // Applies the new unit right away so that a recycled row does not briefly show the
        // previous item.
        holder.binding?.executePendingBindings()
    }
}
