/*
 * Builds the two contact requests as RequestBuilder objects that callers then run. Each request
 * gets its HTTP method and a URL from a string resource, and neither adds any parameters. Both
 * methods sit in the companion object, so callers write ContactApi.getContactUsInfo().
 */
package app.api

import app.errors.RequestMacHeaders
import com.daltato.machine.R
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.ContactUsData
import com.daltato.machine.machine.model.entity.ContactUsInfo
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

/**
 * ContactApi
 */
class ContactApi {
    companion object {
        fun getContactUsInfo(): RequestBuilder<ApiResponse<ContactUsInfo>> {
            // The anonymous TypeToken subclass keeps the generic ApiResponse<ContactUsInfo> type
            // at runtime, which a plain class literal would lose to erasure.
            return RequestMacHeaders.build<ApiResponse<ContactUsInfo>>()
                .setResponseType(object : TypeToken<ApiResponse<ContactUsInfo>>() {}.type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.ypMachineContactUsApi)
        }

        fun getWxPhoneNumber(): RequestBuilder<ApiResponse<ContactUsData>> {
            return RequestMacHeaders.build<ApiResponse<ContactUsData>>()
                .setResponseType(object : TypeToken<ApiResponse<ContactUsData>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.ypMachineGetWxPhoneNumberApi)
        }
    }
}
