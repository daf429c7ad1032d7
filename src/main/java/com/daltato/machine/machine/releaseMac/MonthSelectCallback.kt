/*
 * Formats a picked date as a year-month string and stores it as the manufacture date in the
 * activity's view model.
 */
package com.daltato.machine.machine.releaseMac

import date.DateUtils2 as DateUtils
import java.util.Date

class MonthSelectCallback(private val activity: ReleaseMacActivity) : (Date) -> Unit {
    override fun invoke(date: Date) {
        val manufactureDate = DateUtils.formatDate(date.time, "yyyy-MM")
        activity.viewModel.setManufactureDate(manufactureDate)
    }
}
