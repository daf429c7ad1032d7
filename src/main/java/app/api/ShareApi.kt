/*
 * Builds the POST request for share data, typed as ApiResponse<SignDataEntity>, and returns the
 * builder without running it. Both type and shareType go in through addQueryParam, even though the
 * method is POST.
 */
package app.api

import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.SignDataEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class ShareApi {

    companion object {

        /**
         * Subclassing TypeToken keeps the generic type for .type.
         */
        class ShareDataToken : TypeToken<ApiResponse<SignDataEntity>>()

        fun getShareData(type: String, shareType: String): RequestBuilder<ApiResponse<SignDataEntity>> {
            return RequestFactory.newBuilder<SignDataEntity>()
                .setResponseType(ShareDataToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.share_url)
                .addQueryParam("type", type)
                .addQueryParam("shareType", shareType)
        }
    }
}
