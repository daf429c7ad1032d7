/*
 * List adapter that shows UnitEntity items in the unit_dialog layout, starting from an empty list.
 * Each row sets the unit on its binding and flushes it immediately, and is skipped if the binding
 * is null.
 */
package app.device2

import adapter.BaseQuickAdapter2
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.unit.UnitEntity
import app.databinding.UnitDialogBinding
import app.binding3.BindingViewHolder

class UnitAdapter : BaseQuickAdapter2<UnitEntity, BindingViewHolder<UnitDialogBinding>>(R.layout.unit_dialog, ArrayList<UnitEntity>()) {
    override fun convert(holder: BindingViewHolder<UnitDialogBinding>, item: UnitEntity) {
        holder.binding?.setUnit(item)
        holder.binding?.executePendingBindings()
    }
}
