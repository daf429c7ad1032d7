/*
 * Builds requests for machine infos. Each companion function starts from RequestMacHeaders.create
 * and attaches a Gson type token for the expected ApiResponse payload. It then picks GET or POST,
 * sets the endpoint from a string resource or a literal path, and adds the caller's nullable
 * values as parameters. The configured RequestBuilder is returned, and the caller runs it.
 */
package app.api

import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.SetTopEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder
import app.errors.RequestMacHeaders

class MachineRequests {

    /**
     * The functions keep no state, so they can be called in any order and any number of times.
     */
    companion object {
        /**
         * Subclassing Gson's TypeToken keeps ApiResponse<String> with its type argument at
         * runtime, which a plain class reference would lose to erasure.
         */
        private class InfoTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        fun fetchInfo(
            info: String?,
            type: String?
        ): RequestBuilder<ApiResponse<String>> {
            /**
             * The generic argument given to create is the same type the token describes, so the
             * declared return type agrees with what the response is parsed into.
             */
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setResponseType(InfoTypeToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.url_machine_info)
                .addQueryParam("info", info)
                .addQueryParam("type", type)
        }

        /**
         * Gives the default set-top area call its typed LocationInfoEntity payload instead of a
         * raw string.
         */
        private class LocationTypeToken :
            com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<com.daltato.machine.machine.model.entity.LocationInfoEntity>>()

        /**
         * This is the only request here with a v2 path, and uuid and mode go through
         * addCommonParam instead of the query.
         */
        fun fetchDefaultSetTopArea(
            uuid: String?,
            mode: String?
        ): RequestBuilder<ApiResponse<com.daltato.machine.machine.model.entity.LocationInfoEntity>> {
            return RequestMacHeaders.create<ApiResponse<com.daltato.machine.machine.model.entity.LocationInfoEntity>>()
                .setResponseType(LocationTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("v2/dialog/default-set-top-area")
                .addCommonParam("uuid", uuid)
                .addCommonParam("mode", mode)
        }

        private class MacDetailsTypeToken :
            TypeToken<ApiResponse<List<MacDetailsUpdateEntity>>>()

        /**
         * Returns a list of MacDetailsUpdateEntity, so the token below has to capture the List
         * type as well as the ApiResponse wrapper.
         */
        fun fetchMacDetails(
            infoId: String?,
            infoType: String?,
            isEnd: Boolean
        ): RequestBuilder<ApiResponse<List<MacDetailsUpdateEntity>>> {
            /**
             * The type parameter comes from isEnd, inverted into a string: true sends "0" and
             * false sends "1". infoId and infoType go out under the keys info and mode.
             */
            return RequestMacHeaders.create<ApiResponse<List<MacDetailsUpdateEntity>>>()
                .setResponseType(MacDetailsTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.url_machine_details)
                .addQueryParam("info", infoId)
                .addQueryParam("mode", infoType)
                .addQueryParam("type", if (isEnd) "0" else "1")
        }

        private class AreaTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        /**
         * All four values, including uu_id, go through addCommonParam on a POST to the resource
         * URL, none as query parameters.
         */
        fun fetchAreaData(
            uu_id: String?, type: String?, dayNum: String?, area: String?
        ): RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setResponseType(AreaTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.url_area_stream)
                .addCommonParam("uu_id", uu_id)
                .addCommonParam("type", type)
                .addCommonParam("dayNum", dayNum)
                .addCommonParam("area", area)
        }

        private class ModeInfoTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        /**
         * This call takes the same two keys as fetchInfo, mode and info, but points at the
         * refresh-by-mode resource URL.
         */
        fun fetchInfoByMode(
            mode: String?,
            info: String?
        ): RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setResponseType(ModeInfoTypeToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.url_fetch_machine_refresh_info_by_mode)
                .addQueryParam("mode", mode)
                .addQueryParam("info", info)
        }

        private class RefreshSaveTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        /**
         * infoType and infoId map to the mode and info query keys, and coin is passed through
         * unchanged.
         */
        fun refreshSave(
            infoType: String?,
            infoId: String?,
            coin: String?
        ): RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setResponseType(RefreshSaveTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .addQueryParam("mode", infoType)
                .addQueryParam("info", infoId)
                .addQueryParam("coin", coin)
                .setUrl("user/refresh-save")
        }

        private class DeleteInfoTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()

        /** Deletes one of the user's own infos. */
        fun deleteInfo(
            info: String?,
            mode: String?
        ): RequestBuilder<ApiResponse<String>> {
            /**
             * This is a POST, but info and mode still travel as query parameters, as with the
             * other user/ paths.
             */
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setResponseType(DeleteInfoTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("user/info-del")
                .addQueryParam("info", info)
                .addQueryParam("mode", mode)
        }

        private class ModifyInfoTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<SetTopEntity>>()

        /**
         * Submits a saved edit of an info for review. Code 8639 answers that it is in review and
         * carries a SetTopEntity for the set-top offer.
         */
        fun modifyInfo(
            uu_id: String?,
            mode: String?
        ): RequestBuilder<ApiResponse<SetTopEntity>> {
            /**
             * uu_id goes out under the query key info, the same key the other info requests use.
             */
            return RequestMacHeaders.create<ApiResponse<SetTopEntity>>()
                .setResponseType(ModifyInfoTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("user/info-modify")
                .addQueryParam("info", uu_id)
                .addQueryParam("mode", mode)
        }

        private class SetTopTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<SetTopEntity>>()
        /**
         * This is the GET counterpart that parses the same SetTopEntity payload as modifyInfo,
         * with its endpoint from a string resource.
         */
        fun fetchSetTop(
            info: String?,
            mode: String?
        ): RequestBuilder<ApiResponse<SetTopEntity>> {
            return RequestMacHeaders.create<ApiResponse<SetTopEntity>>()
                .setResponseType(SetTopTypeToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.url_fetch_machine_refresh_base)
                .addQueryParam("info", info)
                .addQueryParam("mode", mode)
        }
    }
}
