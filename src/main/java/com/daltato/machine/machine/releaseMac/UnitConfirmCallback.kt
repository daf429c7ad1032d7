/*
 * Stores the confirmed unit as the sale unit in the activity's view model.
 */
package com.daltato.machine.machine.releaseMac

import com.daltato.machine.dialogfragment.unit.UnitEntity

class UnitConfirmCallback(private val activity: ReleaseMacActivity) : (UnitEntity) -> Unit {
    override fun invoke(unit: UnitEntity) {
        activity.viewModel.setSaleUnit(unit)
    }
}
