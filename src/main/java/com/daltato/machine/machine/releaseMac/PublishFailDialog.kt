/*
 * Fills the publish-failure dialog with the response message, a do-nothing negative action and a
 * positive action that retries via RetryPublishAction.
 */
package com.daltato.machine.machine.releaseMac

import app.dialog4.DialogBuilder
import app.viewmodel.AppConfigViewModel
import net.jalvovia.ApiResponse

class PublishFailDialog(private val apiResponse: ApiResponse<*>, private val activity: ReleaseMacActivity) : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.setTitle("温馨提示")
        dialog.setContent(apiResponse.msg)
        dialog.setNegativeAction(EmptyClickAction)
        dialog.setPositiveText("确认发布")
        dialog.setPositiveAction(RetryPublishAction(activity))
        val configData = AppConfigViewModel.getConfigData()
        // The highlight spans read counts from the config, so they are added only when config data
        // exists.
        if (configData != null) {
            dialog.addSpan(PushTimesRulesBuilder)
            dialog.addSpan(PushCoinRulesBuilder)
        }
    }
}
