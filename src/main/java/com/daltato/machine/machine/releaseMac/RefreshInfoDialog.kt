/*
 * Fills the refresh dialog with the response message; the positive button runs RefreshInfoAction
 * and the negative one finishes the activity.
 */
package com.daltato.machine.machine.releaseMac

import app.dialog4.DialogBuilder
import app.viewmodel.AppConfigViewModel
import net.jalvovia.ApiResponse

class RefreshInfoDialog(private val apiResponse: ApiResponse<*>, private val activity: ReleaseMacActivity) : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.setContent(apiResponse.msg)
        dialog.setPositiveText("刷新信息")
        dialog.setPositiveAction(RefreshInfoAction(activity))
        dialog.setNegativeAction(FinishActivityAction(activity))

        // The highlight spans are added by RefreshRulesAction, which is passed to loadConfig, not
        // here.
        val appConfigViewModel = AppConfigViewModel()
        appConfigViewModel.loadConfig(RefreshRulesAction(dialog))
    }
}
