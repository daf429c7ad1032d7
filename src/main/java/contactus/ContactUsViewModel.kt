/*
 * Requests the contact info on each loadInfo call and publishes successful content through
 * LiveData; failures go to handleFailure and leave the last value in place.
 */
package contactus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ContactApi
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.ContactUsInfo
import net.jalvovia.ApiResponse

class ContactUsViewModel : RequestViewModel() {
    private val info = MutableLiveData<ContactUsInfo?>()
    private fun onInfoResult(result: ApiResponse<ContactUsInfo>) {
        if (result.isSuccess) {
            info.value = result.content
        } else {
            handleFailure(result)
        }
    }

    fun loadInfo() {
        requestCallback(
            ContactApi.getContactUsInfo(),

            ::onInfoResult
        )
    }

    /**
     * Upcasting hides the mutable setter from observers.
     */
    fun getInfo() = info as LiveData<ContactUsInfo?>
}
