package app.api

import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.SetTopEntity
import net.jalvovia.ApiResponse
import http.RequestBuilder
import app.errors.RequestMacHeaders

class MachineRequests {

    companion object {
        /**
         * Gson loses generic arguments to erasure, so each response shape gets its own TypeToken
         * subclass whose superclass carries the full ApiResponse type.
         */
        private class InfoTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        fun fetchInfo(
            info: String?,
            type: String?
        ): http.RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setType(InfoTypeToken().type)
                .setMethod(http.RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.url_machine_info)
                .addUrlParameter("info", info)
                .addUrlParameter("type", type)
        }

        private class LocationTypeToken :
            com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<com.daltato.machine.machine.model.entity.LocationInfoEntity>>()

        fun fetchDefaultSetTopArea(
            uuid: String?,
            mode: String?
        ): http.RequestBuilder<ApiResponse<com.daltato.machine.machine.model.entity.LocationInfoEntity>> {
            return RequestMacHeaders.create<ApiResponse<com.daltato.machine.machine.model.entity.LocationInfoEntity>>()
                .setType(LocationTypeToken().type)
                .setMethod(http.RequestBuilder.POST_METHOD)
                .url("v2/dialog/default-set-top-area")
                .addCommonBody("uuid", uuid)
                .addCommonBody("mode", mode)
        }

        private class MacDetailsTypeToken :
            TypeToken<ApiResponse<List<MacDetailsUpdateEntity>>>()

        fun fetchMacDetails(
            infoId: String?,
            infoType: String?,
            isEnd: Boolean
        ): RequestBuilder<ApiResponse<List<MacDetailsUpdateEntity>>> {
            return RequestMacHeaders.create<ApiResponse<List<MacDetailsUpdateEntity>>>()
                .setType(MacDetailsTypeToken().type)
                .setMethod(http.RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.url_machine_details)
                .addUrlParameter("info", infoId)
                .addUrlParameter("mode", infoType)
                .addUrlParameter("type", if (isEnd) "0" else "1")
        }

        private class AreaTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        fun fetchAreaData(
            uu_id: String?, type: String?, dayNum: String?, area: String?
        ): RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setType(AreaTypeToken().type)
                .setMethod(http.RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.url_area_stream)
                .addCommonBody("uu_id", uu_id)
                .addCommonBody("type", type)
                .addCommonBody("dayNum", dayNum)
                .addCommonBody("area", area)
        }

        private class ModeInfoTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        fun fetchInfoByMode(
            mode: String?,
            info: String?
        ): http.RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setType(ModeInfoTypeToken().type)
                .setMethod(http.RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.url_fetch_machine_refresh_info_by_mode)
                .addUrlParameter("mode", mode)
                .addUrlParameter("info", info)
        }

        private class RefreshSaveTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<String>>()
        fun refreshSave(
            infoType: String?,
            infoId: String?,
            coin: String?
        ): http.RequestBuilder<ApiResponse<String>> {
            return RequestMacHeaders.create<ApiResponse<String>>()
                .setType(RefreshSaveTypeToken().type)
                .setMethod(http.RequestBuilder.POST_METHOD)
                .addUrlParameter("mode", infoType)
                .addUrlParameter("info", infoId)
                .addUrlParameter("coin", coin)
                .url("user/refresh-save")
        }

        private class SetTopTypeToken : com.google.gson.reflect.TypeToken<net.jalvovia.ApiResponse<SetTopEntity>>()
        fun fetchSetTop(
            info: String?,
            mode: String?
        ): http.RequestBuilder<ApiResponse<SetTopEntity>> {
            return RequestMacHeaders.create<ApiResponse<SetTopEntity>>()
                .setType(SetTopTypeToken().type)
                .setMethod(http.RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.url_fetch_machine_refresh_base)
                .addUrlParameter("info", info)
                .addUrlParameter("mode", mode)
        }
    }
}
