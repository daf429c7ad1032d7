/*
 * Builds unsent request descriptions for the machine-listing endpoints: a free-publish check,
 * one-step publish, detail lookup, edit, create, a verification-code request and a phone-binding
 * check. Every function in the companion starts from RequestFactory.buildRequest, sets the POST
 * method, a URL (a literal path or a string resource), a Gson response Type and its parameters,
 * then returns the RequestBuilder for the caller to execute. No state is shared between calls, and
 * each call yields a new builder.
 */
package app.api

import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.CheckFreeReleaseEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.ReleaseSuccessEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class MacPublishApi {

    /**
     * The functions live in the companion, so callers reach them as
     * MacPublishApi.isFreePublish(...) and need no instance.
     */
    companion object {

        /**
         * @API `v2/machine/is-free-publish`
         * 免费发布查询
         */
        fun isFreePublish(mode: String?): RequestBuilder<ApiResponse<CheckFreeReleaseEntity?>> =
            RequestFactory.buildRequest<ApiResponse<CheckFreeReleaseEntity?>>().setMethod(RequestBuilder.POST_METHOD)
                .setResponseType(CheckFreePublishType().type)
                .setUrl("v2/machine/is-free-publish").addCommonParam("mode", mode)


        /**
         * A Gson TypeToken subclass keeps its full generic argument at runtime, so .type yields
         * ApiResponse<CheckFreeReleaseEntity?> with its type argument intact; setResponseType
         * receives that parameterized Type.
         */
        class CheckFreePublishType : TypeToken<ApiResponse<CheckFreeReleaseEntity?>>()

        /**
         * @API `v2/machine/fast-publish-save`
         * 一键发布
         */


        class FastPublishSaveType : TypeToken<ApiResponse<ReleaseSuccessEntity?>>()

        /**
         * All 25 arguments are required here, with no defaults. Most go out under their own names
         * through addCommonParam, but payCode is sent under the key pay_code. The result is
         * decoded through FastPublishSaveType as ApiResponse<ReleaseSuccessEntity?>.
         */
        fun fastPublishSave(
            tel: String?,
            province_id: String?,
            city_id: String?,
            class_id: String?,
            user_name: String?,
            mode: String?,
            detail: String?,
            code: String?,
            images: String?,
            payCode: String?,
            coin: String?,
            brand_id: String?,
            model_id: String?,
            longitude: String?,
            latitude: String?,
            address: String?,
            manufacture_date: String?,
            manufacture_limit: String?,
            wanted_num: String?,
            worked_hour: String?,
            rent_days: String?,
            rent_price: String?,
            rent_unit: String?,
            sold_price: String?,
            sold_unit: String?
        ): RequestBuilder<ApiResponse<ReleaseSuccessEntity?>> =
            RequestFactory.buildRequest<ApiResponse<ReleaseSuccessEntity?>>().setResponseType(FastPublishSaveType().type)
                .setMethod(RequestBuilder.POST_METHOD).setUrl("v2/machine/fast-publish-save")
                .addCommonParam("tel", tel).addCommonParam("province_id", province_id)
                .addCommonParam("city_id", city_id).addCommonParam("class_id", class_id)
                .addCommonParam("user_name", user_name).addCommonParam("mode", mode)
                .addCommonParam("detail", detail).addCommonParam("images", images)
                .addCommonParam("pay_code", payCode).addCommonParam("coin", coin)
                .addCommonParam("brand_id", brand_id).addCommonParam("model_id", model_id)
                .addCommonParam("longitude", longitude).addCommonParam("latitude", latitude)
                .addCommonParam("address", address)
                .addCommonParam("manufacture_date", manufacture_date)
                .addCommonParam("manufacture_limit", manufacture_limit)
                .addCommonParam("wanted_num", wanted_num).addCommonParam("worked_hour", worked_hour)
                .addCommonParam("rent_days", rent_days).addCommonParam("rent_price", rent_price)
                .addCommonParam("rent_unit", rent_unit).addCommonParam("sold_price", sold_price)
                .addCommonParam("sold_unit", sold_unit).apply {
                    // Only code is checked for null. It is added only when present, while every
                    // other argument is passed to addCommonParam whether it is null or not. For
                    // example, code = null leaves the request with no code key at all.
                    if (code != null) {
                        addCommonParam("code", code)
                    }
                }

        /**
         * Both values go through addQueryParam rather than addCommonParam: infoId is sent as info
         * and infoType as mode.
         */
        fun queryMacDetails(
            infoId: String?,
            infoType: String?
        ): RequestBuilder<ApiResponse<MacDetailsUpdateEntity?>> {
            // The path comes from the R.string.api_machine_info_detail resource, so changing the
            // endpoint means editing that string resource, not this call.
            return RequestFactory.buildRequest<ApiResponse<MacDetailsUpdateEntity?>>().setResponseType(MacDetailsUpdateType().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.api_machine_info_detail).addQueryParam("info", infoId)
                .addQueryParam("mode", infoType)
        }

        class MacDetailsUpdateType : TypeToken<ApiResponse<MacDetailsUpdateEntity?>>()


        /**
         * 编辑机械信息
         */
        fun editMacInfo(
            infoId: String?,
            title: String?,
            macType: String?,
            province_id: String?,
            city_id: String?,
            user: String?,
            phone: String?,
            desc: String?,
            capt: String?,
            cover: String?,
            images: String?,
            payType: String?,
            infoType: String?,
            brand_id: String? = null,
            model_id: String? = null,
            longitude: String? = null,
            latitude: String? = null,
            address: String? = null,
            manufacture_date: String? = null,
            manufacture_limit: String? = null,
            wanted_num: String? = null,
            worked_hour: String? = null,
            rent_days: String? = null,
            rent_price: String? = null,
            rent_unit: String? = null,
            sold_price: String? = null,
            sold_unit: String? = null
        ): RequestBuilder<ApiResponse<String?>> {
            /**
             * Several keys differ from the argument names. infoId is sent as a common data_id,
             * province_id as area, city_id as city, phone as phon, and payType as meth. infoType
             * goes out as the query parameter mode, and everything else goes through addParam. The
             * trailing arguments default to null, so callers can omit them.
             */
            return RequestFactory.buildRequest<ApiResponse<String?>>().setResponseType(EditMacInfoType().type)
                .setMethod(RequestBuilder.POST_METHOD).setUrlFromRes(R.string.api_user_update)
                .addCommonParam("data_id", infoId).addParam("title", title).addParam("type", macType)
                .addParam("area", province_id).addParam("city", city_id).addParam("user", user)
                .addParam("phon", phone).addParam("desc", desc).addParam("capt", capt)
                .addParam("cover", cover).addParam("images", images).addParam("meth", payType)
                .addParam("brand_id", brand_id).addParam("model_id", model_id)
                .addParam("longitude", longitude).addParam("latitude", latitude)
                .addParam("address", address)
                .addParam("manufacture_date", manufacture_date)
                .addParam("manufacture_limit", manufacture_limit)
                .addParam("wanted_num", wanted_num).addParam("worked_hour", worked_hour)
                .addParam("rent_days", rent_days).addParam("rent_price", rent_price)
                .addParam("rent_unit", rent_unit).addParam("sold_price", sold_price)
                .addParam("sold_unit", sold_unit).addQueryParam("mode", infoType)
        }


        /**
         * EditMacInfoType and SaveMacInfoType both resolve to ApiResponse<String?>, so both
         * requests decode the response body as a string payload.
         */
        class EditMacInfoType : TypeToken<ApiResponse<String?>>()

        class SaveMacInfoType : TypeToken<ApiResponse<String?>>()

        /**
         * 新建机械信息
         */
        fun saveMacInfo(
            macInfoType: String?,
            title: String?,
            macType: String?,
            area: String?,
            city: String?,
            user: String?,
            phone: String?,
            desc: String?,
            capt: String?,
            cover: String?,
            images: String?,
            payType: String?
        ): RequestBuilder<ApiResponse<String?>> {
            /**
             * Unlike editMacInfo, mode is sent here as a common parameter (from macInfoType)
             * rather than as a query parameter, and no record id is sent. The other keys (type,
             * area, city, phon, meth and so on) match the edit request.
             */
            return RequestFactory.buildRequest<ApiResponse<String?>>().setResponseType(SaveMacInfoType().type)
                .setMethod(RequestBuilder.POST_METHOD).setUrlFromRes(R.string.api_user_save)
                .addCommonParam("mode", macInfoType).addParam("title", title)
                .addParam("type", macType).addParam("area", area).addParam("city", city)
                .addParam("user", user).addParam("phon", phone)
                .addParam("desc", desc).addParam("capt", capt)
                .addParam("cover", cover).addParam("images", images).addParam("meth", payType)
        }


        /**
         * Here the ApiResponse itself is nullable, which matches the nullable builder type
         * returned by requestPhoneVerify.
         */
        class RequestPhoneVerifyType : TypeToken<ApiResponse<String?>?>()

        /**
         * 免费获取机械编辑验证码
         */
        fun requestPhoneVerify(phone: String?): RequestBuilder<ApiResponse<String?>?> {
            return RequestFactory.buildRequest<ApiResponse<String?>?>().setResponseType(RequestPhoneVerifyType().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.api_free_phone_verify).addQueryParam("phone", phone)
        }

        /**
         * 检查手机号是否已被其他账号绑定
         */
        fun checkPhone(phone: String?): RequestBuilder<ApiResponse<String?>> {
            // An anonymous TypeToken is created on each call instead of a named class. It captures
            // the same ApiResponse<String?> type, but it is not reusable elsewhere.
            return RequestFactory.buildRequest<ApiResponse<String?>>()
                .setResponseType(object : TypeToken<ApiResponse<String?>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrl("user/check-phone").addQueryParam("phone", phone)
        }

    }
}
