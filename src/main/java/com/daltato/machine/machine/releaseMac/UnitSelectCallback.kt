/*
 * Stores the chosen unit as the rent unit in the activity's view model.
 */
package com.daltato.machine.machine.releaseMac

import com.daltato.machine.dialogfragment.unit.UnitEntity

class UnitSelectCallback(private val activity: ReleaseMacActivity) : (UnitEntity) -> Unit {
    override fun invoke(unit: UnitEntity) {
        activity.viewModel.setRentUnit(unit)
    }
}
