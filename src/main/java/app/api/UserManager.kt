/*
 * Holds the signed-in user and the current selection of area, mactype and driverType, and builds
 * the account requests: codes, verification, registration, feedback, red points, user info and
 * name updates. The user lives in a companion-level field that every UserManager shares. It is
 * read from the "user_data" preference when an instance is created while that field is null, or
 * when load runs. saveUser writes it back as JSON. Callers reach one lazily created instance
 * through several aliases. The request functions only configure a RequestBuilder and return it.
 */
package app.api

import androidx.lifecycle.MutableLiveData
import app.errors.RequestFactory
import app.hash.HashUtil
import json.JsonUtils
import preference.PreferenceDelegate
import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.RedPointEntity
import com.daltato.machine.machine.model.entity.UserEntity
import date.DateUtils2
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class UserManager {

    companion object {
        /**
         * Because it sits in the companion, this field is shared by all instances and outlives
         * them. Null means no user is loaded, and every user getter below reads it.
         */
        private var user: UserEntity? = null

        /**
         * Synchronized lazy init creates exactly one manager, even if several threads touch it
         * first. JvmName keeps this getter from clashing on the JVM with the getInstance()
         * function below.
         */
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManager()
        }

        /** The call forms the app's code uses for the one manager. */
        @get:JvmName("currentUserValue")
        val currentUser get() = instance
        val manager get() = instance
        fun instance() = instance
        fun getInstance() = instance
        /**
         * Unlike the instance method of the same name, this returns the manager, not the user.
         */
        fun getCurrentUser() = instance

        /**
         * 获取发送验证码
         */
        fun sendSmsCode(phone: String): RequestBuilder<ApiResponse<String>> {
            return RequestFactory
                .buildRequest<ApiResponse<String>>()
                .setResponseType(SmsCodeToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.code_url)
                .addQueryParam("phone", phone)
        }

        /**
         * 提交反馈内容
         */
        fun submitFeedback(content: String?, images: String?): RequestBuilder<ApiResponse<UserEntity>> {
            return RequestFactory
                .buildRequest<ApiResponse<UserEntity>>()
                .setResponseType(FeedbackToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.feedback_url)
                .addCommonParam("msg", content)
                .addCommonParam("images", images)
        }

        /**
         * 获取登录验证码
         */
        fun requestLoginCode(phone: String): RequestBuilder<ApiResponse<String>> {
            // The token comes from generateToken, so it changes whenever the formatted current
            // time does. mode and source are fixed values.
            return RequestFactory
                .buildRequest<ApiResponse<String>>()
                .setResponseType(LoginCodeToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.login_code_url)
                .addQueryParam("phone", phone)
                .addQueryParam("token", generateToken(phone))
                .addQueryParam("mode", "1")
                .addQueryParam("source", "Android")
        }

        /**
         * 获取反馈信息记录
         */
        fun getFeedbackHistory(): RequestBuilder<ApiResponse<List<HistoryFeedBackEntity>>> {
            return RequestFactory
                .buildRequest<ApiResponse<List<HistoryFeedBackEntity>>>()
                .setResponseType(FeedbackHistoryToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.feedback_history_url)
        }

        /**
         * 获取红点
         */
        fun getRedPoints(): RequestBuilder<ApiResponse<List<RedPointEntity>>> {
            return RequestFactory
                .buildRequest<ApiResponse<List<RedPointEntity>>>()
                .setResponseType(RedPointToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.api_get_user_red_point)
        }


        /**
         * 获取用户信息
         */
        fun getMacUserInfo(): RequestBuilder<ApiResponse<UserEntity>> {
            return RequestFactory
                .buildRequest<ApiResponse<UserEntity>>()
                .setResponseType(MacUserInfoToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.api_get_mac_user_info_v2)
        }

        /**
         * Aliases that build a fresh request on each call.
         */
        fun getUserInfoRequest() = getMacUserInfo()

        fun getRedPointRequest() = getRedPoints()

        // 手机号加当天日期的哈希前18位
        private fun generateToken(userPhone: String): String {
            // Joins the phone with DateUtils2's formatting of the current time, so the result
            // depends on when it is called.
            val str = "${userPhone}${DateUtils2.formatDate(System.currentTimeMillis(), "")}"
            // substring(0, 18) throws StringIndexOutOfBoundsException if HashUtil.md5 returns
            // fewer than 18 characters.
            return HashUtil.md5(str).substring(0, 18)
        }

        /**
         * 提交手机号和验证码
         */
        fun verifyPhoneCode(phone: String, authCode: String): RequestBuilder<ApiResponse<String>> {
            return RequestFactory.buildRequest<ApiResponse<String>>()
                .setResponseType(VerifyCodeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.login_verity_url)
                .addCommonParam("phone", phone)
                .addCommonParam("captcha", authCode)
        }


        /**
         * Typed as ApiResponse<Any?>, so the response payload may be anything or nothing.
         */
        fun removeById(id: String?): RequestBuilder<ApiResponse<Any?>> {
            return RequestFactory.buildRequest<ApiResponse<Any?>>()
                .setResponseType(RemoveByIdToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.check_repeat_macname)
                .addCommonParam("id", id)
        }

        fun queryByHeader(header: String): RequestBuilder<ApiResponse<String>> {
            return RequestFactory.buildRequest<ApiResponse<String>>()
                .setResponseType(HeaderQueryToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.query_by_header)
                .addQueryParam("header", header)
        }
        fun updateName(name:String?):RequestBuilder<ApiResponse<String>>{
            return RequestFactory.buildRequest<ApiResponse<String>>()
                .setResponseType(UpdateNameToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.get_user_info_url_update)
                .addCommonParam("name",name)
        }

        /**
         * Each token subclass fixes its full generic type at compile time for .type. Each request
         * builds a new instance.
         */
        class SmsCodeToken : TypeToken<ApiResponse<String>>()      //获取发送验证码
        class FeedbackToken : TypeToken<ApiResponse<UserEntity>>() //提交反馈信息
        class LoginCodeToken : TypeToken<ApiResponse<String>>()    //登录验证码获取
        class FeedbackHistoryToken :TypeToken<ApiResponse<List<HistoryFeedBackEntity>>>() //反馈信息记录
        class RedPointToken : TypeToken<ApiResponse<List<RedPointEntity>>>()
        class MacUserInfoToken : TypeToken<ApiResponse<UserEntity>>()//获取用户信息
        class VerifyCodeToken : TypeToken<ApiResponse<String>>()
        class RemoveByIdToken : TypeToken<ApiResponse<Any?>>()
        class HeaderQueryToken : TypeToken<ApiResponse<String>>()
        class UpdateNameToken:TypeToken<ApiResponse<String>>()
        class RegisterToken : TypeToken<ApiResponse<String>>()
        /**
         * Uses generateToken too, so for the same phone at the same moment user_token equals the
         * token that requestLoginCode sends.
         */
        fun register(phone:String,user_pass:String,captcha:String):RequestBuilder<ApiResponse<String>>{
            return RequestFactory.buildRequest<ApiResponse<String>>()
                .setResponseType(RegisterToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.register_url)
                .addParam("phone",phone)
                .addParam("user_token",generateToken(phone))
                .addParam("user_pass",user_pass)
                .addParam("captcha",captcha)
        }
    }

    /**
     * Delegated to the "user_data" preference, so every read and write goes through
     * PreferenceDelegate. It holds the user as JSON written by saveUser.
     */
    var userdata: String by PreferenceDelegate("user_data", "")

    init {
        // Fills the shared user only when none is loaded, so creating an instance never replaces a
        // user already in memory. Use load() to force a re-read.
        if (user == null && userdata.isNotEmpty()) {
            user = JsonUtils.fromJson(userdata, UserEntityToken().type)
        }
    }

    /** Reads the saved user again from the "user_data" preference. */
    fun load() {
        // Unlike init, this always overwrites. Stored text is parsed into the user, and no stored
        // text clears it.
        user = if (userdata.isEmpty()) null else JsonUtils.fromJson(userdata, UserEntityToken().type)
    }

    /**
     * Each JvmName renames a property getter that would otherwise collide on the JVM with a
     * matching function below, here getUserLiveData(). saveUser is the only method in this class
     * that sets this LiveData.
     */
    @get:JvmName("userLiveDataValue")
    val userLiveData = MutableLiveData<UserEntity>()

    @get:JvmName("selectionLiveDataValue")
    val selectionLiveData = MutableLiveData<MacSelection>()

    /** The property forms of the getters below, as the app's Kotlin code reads them. */
    @get:JvmName("currentUserValue")
    val currentUser get() = user
    @get:JvmName("userIdValue")
    val userId get() = user?.id
    @get:JvmName("userNameValue")
    val userName get() = user?.name
    @get:JvmName("userTelValue")
    val userTel get() = user?.tel
    @get:JvmName("isLoggedInValue")
    val isLoggedIn get() = isLoggedIn()
    /**
     * isLogin needs no rename, because no function is named isLogin.
     */
    val isLogin get() = isLoggedIn()

    fun clearUser() {
        // Calls remove on a fresh delegate for the same key, then drops the in-memory user. After
        // that every user getter returns null and isLoggedIn() is false.
        PreferenceDelegate("user_data", "").remove("user_data")
        user = null
    }

    fun getUserLiveData() = this.userLiveData
    fun getSelectionLiveData() = this.selectionLiveData
    fun getCurrentUser() = user
    fun getUserId() = user?.id
    fun getUserName() = user?.name
    fun getUserTel() = user?.tel
    fun getSToken() = user?.s_token
    fun getToken() = user?.token
    /**
     * True only when a user is loaded and its id is neither null nor empty. A user with an empty
     * id counts as logged out.
     */
    fun isLoggedIn() = !getUserId().isNullOrEmpty()
    /**
     * A null argument is ignored entirely. Otherwise the JSON goes to the preference first, then
     * to the shared user, then to userLiveData. Setting value must happen on the main thread, as
     * LiveData requires.
     */
    fun saveUser(data: UserEntity?) {
        data?.let {
            userdata = JsonUtils.toJson(it)
            user = data
            getUserLiveData().value = it
        }
    }

    //保存选择条件
    fun setSelection(
        area: AreaMacEntity?,
        mactype: MacTypeEntity? = null,
        driverType: MacTypeEntityV2? = null
    ) {
        // A null argument keeps the previous field, so no field can be cleared here. With (areaB,
        // typeX, null) stored, setSelection(areaA) posts (areaA, typeX, null). A new MacSelection
        // is posted on every call.
        this.selectionLiveData.value = MacSelection(
            area = area ?: selectionLiveData.value?.getArea(),
            mactype = mactype ?: selectionLiveData.value?.getMacType(),
            driverType = driverType ?: selectionLiveData.value?.getDriverType()
        )
    }

    /**
     * Changes the shared user in place, then persists and publishes it. With no user loaded, the
     * assignment is skipped and saveUser(null) does nothing.
     */
    fun updateCoinBalance(balance: Int) {
        user?.coin_balance = balance
        saveUser(user)
    }

    /**
     * Same pattern as updateCoinBalance, and it has no effect when no user is loaded.
     */
    fun updatePhone(phone: String) {
        user?.tel = phone
        saveUser(user)
    }

    /**
     * Unlike the request tokens, this one targets a bare UserEntity, matching the JSON that
     * saveUser writes.
     */
    class UserEntityToken : TypeToken<UserEntity>()

    /**
     * 地区、车型信息
     */
    class MacSelection(
        private var area: AreaMacEntity?,
        private var mactype: MacTypeEntity?,
        private var driverType: MacTypeEntityV2?
    ) {
        fun getArea() = this.area
        fun getMacType() = this.mactype
        fun getDriverType() = this.driverType

        /**
         * Value equality over the three fields, each compared with its own equals, so two
         * selections with equal area, mactype and driverType are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MacSelection) return false
            if (area != other.area) return false
            if (mactype != other.mactype) return false
            if (driverType != other.driverType) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the field hashes with multiplier 31, counting null as 0, and stays
            // consistent with equals.
            var result = area?.hashCode() ?: 0
            result = 31 * result + (mactype?.hashCode() ?: 0)
            result = 31 * result + (driverType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AddressAndSelectMacTypeData(area=$area, mactype=$mactype, driverType=$driverType)"
        }
    }
}
