/*
 * Asks for the contact details; on success, service_account goes to setSelectedLocation and
 * wx_account becomes the keyword subject's value in MachineCache.CacheAccessor.
 */
package app.api

import app.base3.RequestViewModel
import app.machine.MachineCache

class ContactUsViewModel : RequestViewModel() {

    fun loadContactUs() {
        requestCallback(ContactApi.getWxPhoneNumber()) {
            if (it.isSuccess) {
                val accessor = MachineCache.CacheAccessor
                accessor.setSelectedLocation(it.content.service_account)
                val wxAccount = it.content.wx_account
                // A null, empty or whitespace-only account shows the fixed placeholder text
                // instead of a blank value.
                if (wxAccount.isNullOrBlank()) {
                    accessor.getKeywordSubject().value = "暂无"
                } else {
                    accessor.getKeywordSubject().value = wxAccount

                }
            }
        }
    }
}
