package unitdialog

import com.daltato.machine.R
import com.daltato.machine.dialogfragment.unit.UnitEntity
import app.databinding.UnitItemBinding
import ng.f_2
import app.binding3.a_2

class UnitAdapter: f_2<UnitEntity, a_2<UnitItemBinding>>(R.layout.unit_item,
    mutableListOf()) {
    /**
     * executePendingBindings applies the new unit at once, so a reused row never shows the
     * previous item.
     */
    override fun o(holder: a_2<UnitItemBinding>, item: UnitEntity) {
        holder.a()?.unit = item
        holder.a()?.executePendingBindings()
    }
}
