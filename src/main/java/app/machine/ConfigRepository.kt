/*
 * Builds request descriptions for two POST endpoints through RequestFactory and returns them
 * unsent as RequestBuilder objects. Each request carries a Gson TypeToken, so its body is parsed
 * into ApiResponse with the given payload type.
 */
package app.machine

import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.common.viewmodel.AppConfigEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class ConfigRepository {
    companion object {
        fun fetchAllConfig(): RequestBuilder<ApiResponse<AppConfigEntity>> {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, which a
            // plain class literal would erase.
            return RequestFactory.buildRequest<ApiResponse<AppConfigEntity>>()
                .setResponseType(object : TypeToken<ApiResponse<AppConfigEntity>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("index/get-all-config?source=android")
        }

        /**
         * Renames arguments to the server's form keys: pointType is sent as type, pushMessageId as
         * message_id, and infoType as mode.
         */
        fun fetchBuriedPointStatistics(
            pointType: String?,
            provinceId: String?,
            cityId: String?,
            pushMessageId: String?,
            infoType: String?,
            infoId: String?
        ): RequestBuilder<ApiResponse<String>> {
            return RequestFactory.buildRequest<ApiResponse<String>>()
                .setResponseType(object : TypeToken<ApiResponse<String>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("v2/subscribe/buried-point-statistics?source=android")
                .addCommonParam("type", pointType)
                .addCommonParam("province_id", provinceId)
                .addCommonParam("city_id", cityId)
                .addCommonParam("message_id", pushMessageId)
                .addCommonParam("mode", infoType)
                .addCommonParam("info_id", infoId)

        }
    }
}
