/*
 * Builds the home-screen requests: lottery status, popup and invite dialogs, the join-group
 * switch, cold-start info, share info and push registration. Each method starts from
 * RequestMacHeaders.build, sets a Gson TypeToken response type, the method and the URL, then adds
 * any parameters and returns the builder unsent. The companion is named factory, so callers may
 * write either HomeApi.x or HomeApi.factory.x. getInvite and getAreaMac build no request of their
 * own and forward to getInviteToShare and getShareInfo.
 */
package app.api

import app.errors.RequestMacHeaders
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.home.entity.AppStartInfoEntity
import com.daltato.machine.machine.model.entity.AndroidMachineJoinGroupSwitchEntity
import com.daltato.machine.machine.model.entity.GuidPopup
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

/**
 * HomeApi
 */
class HomeApi {
    companion object factory {
        /**
         * The payload is typed as Any, so Gson gives callers no specific entity for this response.
         */
        fun getLotteryStatus(): RequestBuilder<ApiResponse<Any>> {
            return RequestMacHeaders.build<ApiResponse<Any>>()
                    .setResponseType(object : TypeToken<ApiResponse<Any>>() {}.type)
                    .setMethod(RequestBuilder.POST_METHOD)
                    .setUrlFromRes(R.string.ypMachineGetLotteryStatusApi)
        }


        /**
         * 获取弹窗通知数据
         * */
        fun getPopupNotify(): RequestBuilder<ApiResponse<GuidPopup>> {
            // Uses a literal relative path rather than a string resource, unlike getLotteryStatus
            // and getAppStartInfo.
            return RequestMacHeaders.build<ApiResponse<GuidPopup>>()
                .setResponseType(object : TypeToken<ApiResponse<GuidPopup>>() {}.type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrl("v2/dialog/popup-notify")
        }

        /**
         * 邀请分享弹窗
         */
        fun getInviteToShare(forceShow: Boolean): RequestBuilder<ApiResponse<InviteEntity>> {
            return RequestMacHeaders.build<ApiResponse<InviteEntity>>()
                .setResponseType(object : TypeToken<ApiResponse<InviteEntity>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("v2/dialog/invite-to-share").apply {
                    // apply returns the builder itself, so the chain yields the same builder
                    // whether or not this branch runs. With forceShow false no is_mock parameter
                    // is sent, and with true is_mock=1 is added.
                    if (forceShow) {
                        addQueryParam("is_mock", "1")
                    }
                }
        }

        /** The invite dialog, as the invite view model asks for it. */
        fun getInvite(forceShow: Boolean) = getInviteToShare(forceShow)

        /**
         * 获取加群入口开关
         */
        fun getJoinGroupSwitch(): RequestBuilder<ApiResponse<AndroidMachineJoinGroupSwitchEntity>> {
            return RequestMacHeaders.build<ApiResponse<AndroidMachineJoinGroupSwitchEntity>>()
                .setResponseType(object : TypeToken<ApiResponse<AndroidMachineJoinGroupSwitchEntity>>() {}.type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrl("index/get-android-machine-join-group-switch")
        }
        /**
         * 冷启动初始化接口
         *
         */
        fun getAppStartInfo(phone: String?, userToken: String): RequestBuilder<ApiResponse<AppStartInfoEntity>> {
            // phone is nullable and user_token is not, and both go into the query string of this
            // GET.
            return RequestMacHeaders.build<ApiResponse<AppStartInfoEntity>>()
                .setResponseType(object : TypeToken<ApiResponse<AppStartInfoEntity>>() {}.type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.ypMachineAppStartInfoApi)
                .addQueryParam("phone", phone)
                .addQueryParam("user_token", userToken)
        }

        /**
         * 获取分享码
         * */
        fun getShareInfo(info_id: String? = "", mode: String? = ""): RequestBuilder<ApiResponse<ShareEntity>> {
            // Both arguments default to the empty string, not null. This is the only request in
            // the file that calls enableCache().
            return RequestMacHeaders.build<ApiResponse<ShareEntity>>()
                .setResponseType(object : TypeToken<ApiResponse<ShareEntity>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.ypMachineGetWxQrPath)
                .addQueryParam("info_id", info_id)
                .addQueryParam("mode", mode)
                .enableCache()
        }

        /** The share info of the app itself, for no listing (home and lucky-wheel share). */
        fun getAreaMac(): RequestBuilder<ApiResponse<ShareEntity>> {
            // Calls getShareInfo with its defaults, so info_id and mode are both empty strings and
            // enableCache still applies.
            return getShareInfo()
        }

        fun registerPush(id: String?): RequestBuilder<ApiResponse<Any>> {
            // reg_id is added as a common parameter rather than a query parameter, and id may be
            // null as typed.
            return RequestMacHeaders.build<ApiResponse<Any>>()
                    .setResponseType(object : TypeToken<ApiResponse<Any>>() {}.type)
                    .setMethod(RequestBuilder.POST_METHOD)
                    .setUrl("v2/user/reg-push")
                    .addCommonParam("reg_id", id)
        }
    }
}
