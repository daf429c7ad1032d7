/*
 * Holds the user-center screen state as LiveData and fills it from three requests sent through the
 * inherited request helper: user info, icon configuration and red-point counts. Each result
 * callback writes successful content to its LiveData. On failure, the user and icon paths first
 * fall back to locally held data (the UserManager current user, or cached or default icons) and
 * then pass the response to handleError. servicePhoneText is derived from userData, so it only
 * updates once a user value is posted. Every red-point entry is also written to UserCenterCache
 * under its code.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.api.UserManager
import app.base3.RequestViewModel
import app.errors.RequestMacHeaders
import app.machine.MachineCache
import json.JsonUtils
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.RedPointEntity
import com.daltato.machine.machine.model.entity.UserEntity
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder
import usercache.UserCenterCache

class UserCenterViewModel : RequestViewModel() {

    /**
     * 用户信息
     */
    val userData = MutableLiveData<UserEntity>()

    /**
     * 反馈
     */
    val feedbackCount = MutableLiveData<String>()

    /**
     * ICON 数据
     */
    val iconsData = MutableLiveData<List<UserCenterIconEntity>>()
    /**
     * Re-evaluates only when userData emits; the number itself comes from MachineCache, and a null
     * number gives an empty string rather than the label alone.
     */
    val servicePhoneText: LiveData<String> =
        userData.map { MachineCache.servicePhone?.let { "客服电话：$it" } ?: "" }


    /**
     * Posting null also makes servicePhoneText re-evaluate.
     */
    fun clearUserData() {
        userData.value = null
    }


    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        request(UserManager.getUserInfoRequest()) { onUserResult(it) }
    }

    private fun onUserResult(response: ApiResponse<UserEntity>) {
        if (response.isSuccess) {
            userData.value = response.content
            UserManager.getInstance().saveUser(response.content)
        } else {
            // On failure the screen shows whatever UserManager currently holds, instead of leaving
            // the old value.
            userData.value = UserManager.getInstance().currentUser
            handleError(response)
        }
    }

    /**
     * 获取个人中心ICON配置
     */
    fun loadIcons() {
        request(buildIconRequest()) { onIconsResult(it) }
    }

    private fun onIconsResult(response: ApiResponse<List<UserCenterIconEntity>>) {
        response.run {
            if (isSuccess) {
                iconsData.value = content
            } else {
                // Runs before handleError, so the icon list is filled from cache or defaults even
                // when the request fails.
                loadCachedIcons()
                handleError(this)
            }
        }
    }

    /**
     * The TypeToken keeps the generic list type, so the response can be parsed into
     * UserCenterIconEntity items rather than untyped maps.
     */
    fun buildIconRequest(): RequestBuilder<ApiResponse<List<UserCenterIconEntity>>> =
        RequestMacHeaders.build<ApiResponse<List<UserCenterIconEntity>>>()
            .setResponseType(object :
                TypeToken<ApiResponse<List<UserCenterIconEntity>>>() {}.type)
            .setMethod(RequestBuilder.GET_METHOD)
            .setUrl("v2/setting/module-config")
            .addQueryParam("source", "Android")

    fun loadRedPoints() {
        request(UserManager.getRedPointRequest()) { onRedPointResult(it) }
    }

    private fun onRedPointResult(response: ApiResponse<List<RedPointEntity>>) {
        response.run {
            if (isSuccess) {
                this.content?.forEach {
                    // Only the entry whose code is "feed_back" updates feedbackCount, and if
                    // several match, the last one wins; every entry, including that one, is cached
                    // below.
                    val isSuggest = "feed_back".equals(it.code)
                    if (isSuggest) {
                        feedbackCount.value = it.count
                    }
                    UserCenterCache.cache.put(it.code, it.count)
                }
            } else {
                handleError(this)
            }
        }
    }

    /**
     * 读取缓存的ICON配置，无缓存时使用默认配置
     */
    fun loadCachedIcons() {
        // The saved cache is tried first, then the default menu JSON; if both are blank, nothing
        // is posted.
        var json = UserCenterCache.loadUserCenterCache()
        if (json.isBlank()) {
            json = UserCenterCache.getDefaultMenuJson()
        }
        if (json.isNotBlank()) {
            try {
                val configList: MutableList<UserCenterIconEntity>? =
                    JsonUtils.fromJson(json, object : TypeToken<MutableList<UserCenterIconEntity?>?>() {}.type)
                // A parse failure or an empty list leaves iconsData at its previous value.
                if (configList.isNullOrEmpty().not()) {
                    iconsData.value = configList
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
