/*
 * Adds the push-times and refresh-cost highlight spans to the dialog it was built with, only when
 * config data is present.
 */
package com.daltato.machine.machine.releaseMac

import app.dialog4.DialogBuilder
import app.viewmodel.AppConfigViewModel

class RefreshRulesAction(private val dialog: DialogBuilder) : () -> Unit {
    override fun invoke() {
        val configData = AppConfigViewModel.getConfigData()
        if (configData != null) {
            dialog.addSpan(RefreshPushTimesRulesBuilder)
            dialog.addSpan(RefreshCostRulesBuilder)
        }
    }
}
