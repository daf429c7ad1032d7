/*
 * Builds the GET request for the machine-category list, decoded as a list of MacTypeEntity.
 * getMacTypes only delegates to fetchMacTypes, so both return a new unsent builder on each call.
 */
package app.api

import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class MacTypeApi {

    companion object {
        /**
         * 机械品类列表
         */
        class MacTypeListType : TypeToken<ApiResponse<List<MacTypeEntity>?>?>()


        /**
         * The request is started with RequestFactory.build, not buildRequest, and its URL comes
         * from the R.string.api_mac_type resource.
         */
        fun fetchMacTypes(): RequestBuilder<ApiResponse<List<MacTypeEntity?>?>?> {
            return RequestFactory.build<ApiResponse<List<MacTypeEntity?>?>?>().setResponseType(MacTypeListType().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.api_mac_type)
        }

        /** The machine types, as the type cache asks for them. */
        fun getMacTypes() = fetchMacTypes()

    }


}
