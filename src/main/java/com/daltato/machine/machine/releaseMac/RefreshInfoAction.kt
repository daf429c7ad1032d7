package com.daltato.machine.machine.releaseMac

import app.viewmodel.AppConfigViewModel

class RefreshInfoAction(private val activity: ReleaseMacActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoading(true)
        // Loading is shown before the payment request. The edited post is refreshed; the cost
        // is passed as text, and left out while the config is absent.
        activity.viewModel.submitPayment(
            activity.fragmentType,
            activity.keyData,
            AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin?.toString(),
        )
    }
}
