/*
 * Sends an on or off switch value to the server and exposes the response content through LiveData.
 * updateSwitch turns a Boolean into "1" or "0", requestSwitch builds the POST request, and
 * executeRequest from the base class runs it. handleResult then either publishes the content or
 * shows the error message.
 */
package app.toggle

import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import app.errors.RequestFactory
import com.daltato.machine.R
import com.google.gson.reflect.TypeToken
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class SwitchViewModel : RequestViewModel() {

    /**
     * Set only on a successful response; failures leave the last value in place and go to
     * showError.
     */
    val result = MutableLiveData<Any>()

    /**
     * The subclass keeps the generic ApiResponse type at runtime so Gson can parse the body into
     * it.
     */
    class SwitchResponseType : TypeToken<ApiResponse<Any>>()

    private fun handleResult(response: ApiResponse<Any>) {
        if (response.isSuccess) {
            result.value = response.content
        } else {
            showError(response.msg)
        }
    }

    /**
     * Returns the builder without running it, so callers can add parameters before it is executed.
     */
    fun requestSwitch(value: String): RequestBuilder<ApiResponse<Any>> {
        return RequestFactory.buildRequest<ApiResponse<Any>>()
            .setResponseType(SwitchResponseType().type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.site_report_template_detail)
            //开关：传1打开，0关闭
            .addCommonParam("switch", value)
    }

    fun updateSwitch(it: Boolean?) {
        // Null and false both send "0", so only an explicit true turns the switch on.
        val value = if (it == true) "1" else "0"

        executeRequest(requestSwitch(value)) {
            handleResult(it)
        }
    }
}
