package com.daltato.machine.machine.releaseMac

import app.viewmodel.AppConfigViewModel

class RefreshInfoAction(private val activity: ReleaseMacActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoading(true)
        // Loading is shown before the payment request. The cost is passed as text.
        activity.viewModel.submitPayment(
            activity.fragmentType,
            activity.publishCode,
            AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin.toString(),
        )
    }
}
