package com.daltato.machine.machine.releaseMac

import com.daltato.machine.R
import app.viewmodel.AppConfigViewModel
import app.dialog4.DialogBuilder
import resource.ResourceUtils

// Highlights the refresh cost that follows the push-times figure in the refresh dialog message.
object RefreshCostRulesBuilder : (DialogBuilder.SpanBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder.SpanBuilder) {
        // The start is 8 + push-times digits + 10 + 11 text characters. For example, push times 5
        // gives 30.
        builder.setStart(8 + AppConfigViewModel.getConfigData()?.user_push_times.toString().length + 10 + 11)
        builder.setLength(AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin.toString().length)
        builder.setColor(ResourceUtils.getColor(R.color.color_dqqd_main_blue))
    }
}
