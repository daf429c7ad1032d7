/*
 * Handles a click on the complaint entry by checking the loaded details in a fixed order: whether
 * the user is the author, whether the status is completed, whether a report already exists, and
 * whether the phone-viewed flag is set. Each blocking case shows a dialog, or hides the host, and
 * returns early. Only when every check passes does it open ComplaintActivity with the info id and
 * type, and then hide the host.
 */
package com.daltato.machine.machine.macInfoDetails

import common.base.utils.dialog.DialogHelper
import common.base.util.Navigator
import common.base.util.dialog.ConfirmDialogHelper
import common.app.machine.popup.ComplaintHost
import common.app.machine.feature.info.complaint.ComplaintActivity

internal class ComplaintClickAction(private val host: ComplaintHost) : Function0<Unit> {
    override fun invoke() {
        val h = host
        val vm = h.viewModel
        // Without a view model there is nothing to check, so the click does nothing.
        if (vm == null) return
        
        // Requires the details to be loaded with is_author set; otherwise the click is ignored.
        val isAuthor = vm.details.value?.is_author ?: return
        // The author path only hides the host and shows no dialog.
        if (isAuthor) {
            h.hide()
            return
        }
        
        val detailsModel = vm.details.value
        // Status 2 is checked before the report flag, so an item that is both completed and
        // reported shows CompletedDialogBuilder, not ReportedDialogWithFlag.
        if (detailsModel != null && detailsModel.status == 2) {
            DialogHelper.show(h.baseActivity, CompletedDialogBuilder)
            return
        }
        
        if (vm.details.value?.is_report!!) {
            DialogHelper.show(h.baseActivity, ReportedDialogWithFlag)
            return
        }
        
        // Without a phone-viewed flag nothing happens
        if (vm.details.value?.getPhone == null) return
        
        // When getPhone is false, a confirm dialog appears. Confirming runs host.onConfirm, if one
        // is set, and closes the dialog. The host itself stays open because this branch returns
        // before h.hide().
        if (vm.details.value?.getPhone!! == false) {
            ConfirmDialogHelper.show(
                h.baseActivity,
                "您还没查看电话号码，查看电话号码之后才能投诉。",
                "查看电话",
                { it.hide() },
                {
                    h.onConfirm?.invoke()
                    it.hide()
                }
            )
            return
        }
        
        if (detailsModel != null && detailsModel.status == 2) {
            DialogHelper.show(h.baseActivity, CompletedDialogBuilder2)
        } else {
            // The info id and fragment type go under KEY_DATA and KEY_TYPE for ComplaintActivity,
            // and 1333 is passed to jump as its third argument.
            Navigator.get().apply {
                put("KEY_DATA", vm.infoId)
                put("KEY_TYPE", vm.fragmentType)
                jump(
                    h.baseActivity,
                    ComplaintActivity::class.java,
                    1333
                )
            }
        }
        h.hide()
    }
}
