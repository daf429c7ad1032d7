/*
 * Retries publishing: sets publish code "10001", shows loading, then calls releaseMachine on the
 * view model.
 */
package com.daltato.machine.machine.releaseMac

class RetryPublishAction(private val activity: ReleaseMacActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setPublishCode("10001")
        activity.showLoading(true)
        activity.viewModel.releaseMachine()
    }
}
