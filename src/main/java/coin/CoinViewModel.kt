package coin

import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import app.errors.RequestMacHeaders
import com.daltato.machine.machine.model.entity.SignDataEntity
import com.google.gson.reflect.TypeToken
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

/**
 * The coin gift of the guide dialog: receive() claims the day's coins through the sign-in request
 * and posts the server's message; a refusal (already claimed today) goes to the error handling.
 */
class CoinViewModel : RequestViewModel() {

    val toastMessage = MutableLiveData<String>()

    fun receive() {
        val call = RequestMacHeaders.build<ApiResponse<SignDataEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<SignDataEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrl("user/sign")
        request(call) { response: ApiResponse<SignDataEntity> ->
            if (response.isSuccess) {
                toastMessage.value = response.content?.desc ?: response.msg
            } else {
                handleError(response)
            }
        }
    }
}
