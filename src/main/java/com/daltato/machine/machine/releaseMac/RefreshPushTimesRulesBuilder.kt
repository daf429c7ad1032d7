/*
 * Sets a span starting at offset 8, as long as user_push_times printed as text, in the main blue
 * color; RefreshCostRulesBuilder's later start also counts this length.
 */
package com.daltato.machine.machine.releaseMac

import com.daltato.machine.R
import app.viewmodel.AppConfigViewModel
import app.dialog4.DialogBuilder
import resource.ResourceUtils

// Highlights the push-times figure in the refresh dialog message.
object RefreshPushTimesRulesBuilder : (DialogBuilder.SpanBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder.SpanBuilder) {
        builder.setStart(8)
        builder.setLength(AppConfigViewModel.getConfigData()?.user_push_times.toString().length)
        builder.setColor(ResourceUtils.getColor(R.color.color_dqqd_main_blue))
    }
}
