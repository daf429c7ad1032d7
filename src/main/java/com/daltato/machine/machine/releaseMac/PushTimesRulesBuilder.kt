/*
 * Sets a highlight span at offset 8, as long as user_push_times printed as text, in the main blue
 * color.
 */
package com.daltato.machine.machine.releaseMac

import com.daltato.machine.R
import app.viewmodel.AppConfigViewModel
import app.dialog4.DialogBuilder
import resource.ResourceUtils

// Highlights the push-times figure in the dialog message.
object PushTimesRulesBuilder : (DialogBuilder.SpanBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder.SpanBuilder) {
        builder.setStart(8)
        // With 15 push times the span is 2 characters long.
        builder.setLength(AppConfigViewModel.getConfigData()?.user_push_times.toString().length)
        builder.setColor(ResourceUtils.getColor(R.color.color_dqqd_main_blue))
    }
}
