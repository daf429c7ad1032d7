package com.daltato.machine.machine.releaseMac

import com.daltato.machine.R
import app.viewmodel.AppConfigViewModel
import app.dialog4.DialogBuilder
import resource.ResourceUtils

// Highlights the coin cost that follows the push-times figure in the dialog message.
object PushCoinRulesBuilder : (DialogBuilder.SpanBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder.SpanBuilder) {
        // The start is 8, plus the push-times digits, plus 10 characters between them. For
        // example, push times 12 gives 20.
        builder.setStart(8 + AppConfigViewModel.getConfigData()?.user_push_times.toString().length + 10)
        builder.setLength(AppConfigViewModel.getConfigData()?.push_consume_coin.toString().length)
        builder.setColor(ResourceUtils.getColor(R.color.color_dqqd_main_blue))
    }
}
