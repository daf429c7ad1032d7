/*
 * Builds a POST request to the popup-reply endpoint keyed by type. It passes the request with the
 * caller's consumer to requestCallback, inherited from RequestViewModel.
 */
package app.popup

import app.base3.RequestViewModel
import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Consumer
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class PopupReplyRepository : RequestViewModel() {

    /**
     * Returns the builder unsent. fetchPopupReply is the path in this class that hands it to
     * requestCallback.
     */
    fun requestPopupReply(type: String?): RequestBuilder<ApiResponse<Any>> {
        return RequestFactory.create<ApiResponse<Any>>()
            .setResponseType(object : TypeToken<ApiResponse<Any>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrl("v2/dialog/popup-reply")
            .addCommonParam("type", type)
    }

    fun fetchPopupReply(type: String?, consumer: Consumer<ApiResponse<Any>>?) {
        requestCallback(requestPopupReply(type), consumer)
    }

}
