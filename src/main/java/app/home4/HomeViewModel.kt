/*
 * Loads home-screen data through HomeApi with the inherited request helpers and publishes it as
 * LiveData, also writing parts of it to MachineCache, HomeIconCache and preferences. loadStartInfo
 * is the main path. On success it stores version, contact, time, address, icons and launch-ad
 * settings, publishes startInfo once per ViewModel, then chains loadJoinGroupSwitch. On failure it
 * falls back to cached or default icons. loadAreaMac chains into the invite-to-share request and
 * merges both responses into shareInfo. The remaining loaders each turn a single response into one
 * LiveData value or cache entry.
 */
package app.home4

import androidx.lifecycle.MutableLiveData
import app.api.HomeApi
import app.api.UserManager
import app.base3.RequestViewModel
import app.hash.HashUtil
import json.JsonUtils
import app.log.AuthLogger
import app.machine.MachineCache
import preference.PreferenceDelegate
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.home.entity.AddressEntity
import com.daltato.machine.machine.home.entity.AppStartInfoEntity
import com.daltato.machine.machine.model.entity.AndroidMachineJoinGroupSwitchEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.GuidPopup
import com.daltato.machine.machine.model.entity.HomeIconEntity
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import date.DateUtils2
import home.cache.HomeIconCache
import net.jalvovia.ApiResponse

class HomeViewModel : RequestViewModel() {


        // 应用启动信息
        val startInfo = MutableLiveData<AppStartInfoEntity>()

        // 地区状态
        val areaMac = MutableLiveData<AreaMacEntity>()

        // 分享文案
        var shareInfo = MutableLiveData<ShareEntity>()

        // 开关
        val switchEnabled = MutableLiveData<Boolean>()

        // 引导弹窗
        val guidePopup = MutableLiveData<GuidPopup>()

        // 邀请入驻
        var inviteInfo = MutableLiveData<InviteEntity>()

        // 可见性
        val visible = MutableLiveData<Boolean>(true)

        // 首页图标
        val homeIcons = MutableLiveData<List<HomeIconEntity>>()

        // 当前地区 id
        var location: String by PreferenceDelegate("locationid", "")
        /**
         * adList and showLaunchAd are persisted preferences, overwritten on every successful
         * start-info response.
         */
        var adList: String? by PreferenceDelegate("launch_ad_list", "")
        var showLaunchAd: Boolean by PreferenceDelegate("if_show_launch_ad", false)
        /**
         * Guards startInfo so it is published only for the first successful start-info response of
         * this ViewModel; later successes still refresh caches, icons and ad settings.
         */
        private var startInfoApplied = false

        /**
         * Only a success sets switchEnabled to true; a failure leaves it unchanged, so this path
         * never turns it back to false.
         */
        private fun onGroupJoined(homeViewModel: HomeViewModel, response: ApiResponse<*>) {
            if (response.isSuccess()) {
                homeViewModel.switchEnabled.value = true
            }
        }

        private fun onJoinGroupSwitch(response: ApiResponse<*>) {
            if (response.isSuccess()) {
                // A success whose content or switch is null passes null to the cache, while any
                // failure passes false.
                MachineCache.setEnabled((response.content as AndroidMachineJoinGroupSwitchEntity?)?.`switch`)
            } else {
                MachineCache.setEnabled(false)
            }
        }

        // 接口回调并更新状态
        private fun onStartInfo(homeViewModel: HomeViewModel, response: ApiResponse<*>) {
            // The nullable casts tolerate missing fields, but the non-null casts for android_push
            // and startInfo require the content to be an AppStartInfoEntity.
            if (response.isSuccess()) {
                MachineCache.setVersionInfo((response.content as AppStartInfoEntity?)?.app_update)
                MachineCache.setSelectedLocation((response.content as AppStartInfoEntity?)?.contact)
                MachineCache.setTimestamp((response.content as AppStartInfoEntity?)?.time)

                val addressEntity = (response.content as AppStartInfoEntity?)?.addr
                homeViewModel.saveAddress(addressEntity)

                val remoteIcons = (response.content as AppStartInfoEntity?)?.icon
                // Icons are published and cached only when the response carries a list; a null
                // list keeps the current homeIcons, and an empty list is still published and
                // saved.
                if (remoteIcons != null) {
                    homeViewModel.homeIcons.value = remoteIcons.toMutableList()
                    HomeIconCache.saveIconCache(JsonUtils.toJson(remoteIcons))
                }

                homeViewModel.adList = (response.content as AppStartInfoEntity?)?.open_screen_scale
                homeViewModel.showLaunchAd = (response.content as AppStartInfoEntity).android_push

                if (!homeViewModel.startInfoApplied) {
                    homeViewModel.startInfo.setValue(response.content as AppStartInfoEntity)
                    homeViewModel.startInfoApplied = true
                }

                // The join-group switch is fetched only after start info succeeds, so a failed
                // start request leaves the cached switch as it was.
                homeViewModel.loadJoinGroupSwitch()
            } else {
                // The screen still gets icons from the local cache or the defaults before the
                // error is handled.
                homeViewModel.loadCachedHomeIcons()
                homeViewModel.handleError(response)
            }
        }

        private fun onAreaResult(homeViewModel: HomeViewModel, response: ApiResponse<*>) {
            if (response.isSuccess()) {
                // The area response is kept so it can be paired with the invite response; its
                // content is later read as a ShareEntity.
                val areaId = response
                homeViewModel.requestCallback(HomeApi.factory.getInviteToShare(true)) { response3 ->
                    onShareInfo(homeViewModel, areaId, response3)
                }
            } else {
                homeViewModel.handleError(response)
            }
        }

        /**
         * Builds the share text from the invite dialog body. Each non-null fragment becomes a
         * ColorStr with its text and color, in the original order, and this list replaces the
         * share entity's content. For example, fragments [A, null, B] yield [A, B]. A null dialog
         * body or null fragment list leaves the content as an empty list.
         */
        private fun onShareInfo(
            homeViewModel: HomeViewModel,
            areaResponse: ApiResponse<*>,
            inviteResponse: ApiResponse<*>
        ) {
            if (inviteResponse.isSuccess()) {
                homeViewModel.setEnabled(true)
                val shareEntity = areaResponse.content as ShareEntity
                val colorStrList: MutableList<ShareEntity.ColorStr?> = ArrayList()
                val inviteContent = (inviteResponse.content as InviteEntity).dialog_body
                if (inviteContent != null) {
                    val inviteColorStr = inviteContent.content
                    if (inviteColorStr != null) {
                        for (colorStr in inviteColorStr) {
                            if (colorStr == null) {
                                continue
                            }
                            colorStrList.add(ShareEntity.ColorStr(colorStr.text, colorStr.color))
                        }
                    }
                }
                shareEntity.content = colorStrList

                homeViewModel.shareInfo.value = shareEntity
            } else {
                homeViewModel.handleError(inviteResponse)
            }
        }

        fun checkJoinGroup() {
            setEnabled(true)
            requestCallback(HomeApi.factory.getLotteryStatus()) {
                onGroupJoined(this, it)
            }
        }

        fun loadJoinGroupSwitch() {
            setEnabled(true)
            requestCallback(HomeApi.factory.getJoinGroupSwitch()) {
                onJoinGroupSwitch(it)
            }
        }

        /**
         * The user id and request id are read at call time, so each call is signed for whoever is
         * logged in then.
         */
        fun loadStartInfo() {
            setEnabled(false)
            val requestId = buildRequestId()
            val userId = UserManager.instance.userId
            requestCallback(HomeApi.factory.getAppStartInfo(userId, requestId)) {
                onStartInfo(this@HomeViewModel, it)
            }
        }

        fun loadGuidePopup() {
            requestLiveData(HomeApi.factory.getPopupNotify(), guidePopup)
        }

        fun loadAreaMac() {
            setEnabled(true)
            requestCallback(HomeApi.factory.getAreaMac()) {
                onAreaResult(this@HomeViewModel, it)
            }
        }

        fun setVisible(flag: Boolean) {
            visible.value = flag
        }

        /**
         * Flattens the address into one area. Province id "1" becomes area 1 with parent 0,
         * ignoring any city. A province without a city becomes that province with parent 1.
         * Otherwise the city is used, with the province as its parent; for example, province 5
         * with city 51 gives id 51 and pid 5. A null address changes nothing. The chosen id goes
         * to the location preference and the area to MachineCache.
         */
        fun saveAddress(addressEntity: AddressEntity?) {

            if (addressEntity != null) {
                val provinceEntity = addressEntity.province
                val cityEntity = addressEntity.city
                val localAreaEntity = AreaMacEntity()
                if (provinceEntity.id == "1") {
                    localAreaEntity.id = ("1")
                    localAreaEntity.name = provinceEntity.name
                    localAreaEntity.pid = ("0")

                } else if (cityEntity == null) { // 省级别
                    localAreaEntity.id = provinceEntity.id
                    localAreaEntity.name = provinceEntity.name
                    localAreaEntity.pid = ("1")
                } else {
                    localAreaEntity.id = cityEntity.id
                    localAreaEntity.name = cityEntity.name
                    localAreaEntity.pid = provinceEntity.id
                }
                location = localAreaEntity.id
                MachineCache.setCurrentArea(localAreaEntity)
            }
        }

        /**
         * Concatenates the user id with the formatted current time, hashes the result with MD5 and
         * keeps its first 18 characters; substring throws if the hash string is shorter than that.
         */
        fun buildRequestId(): String {
            val currTime = DateUtils2.formatDate(System.currentTimeMillis(), "")
            val userId = UserManager.instance.userId
            val uidWithTime = "" + userId + currTime
            return HashUtil.md5(uidWithTime).substring(0, 18)
        }

        /**
         * 上传推送的 registerId
         */
        fun uploadRegId(regId: String) {
            requestCallback(HomeApi.factory.registerPush(regId)) {
                onRegIdSaved(regId, it)
            }
        }

        /**
         * The response is not inspected, so the id is logged whether registration succeeded or
         * failed.
         */
        private fun onRegIdSaved(regId: String, response: ApiResponse<*>) {
            AuthLogger.log("" + regId)
        }

        /**
         * Prefers the saved icon cache and falls back to the default icons, returning when both
         * are blank.
         */
        fun loadCachedHomeIcons() {
            var cachedIcons = HomeIconCache.getIconCache()
            if (cachedIcons.isBlank()) {
                cachedIcons = HomeIconCache.getDefaultIcons()
            }
            if (cachedIcons.isBlank()) {
                return
            }
            try {
                val cachedList = JsonUtils.fromJson<MutableList<HomeIconEntity>>(cachedIcons, HomeIconListType().type)
                // Only a non-empty parsed list replaces homeIcons, and parse errors are swallowed,
                // so a corrupt cache leaves the current icons in place.
                if (cachedList.isNotEmpty()) {
                    homeIcons.value = cachedList
                }
            } catch (e: Exception) {
                // 缓存解析失败时忽略
            }
        }

        /**
         * Carries the generic List<HomeIconEntity> type to Gson, which cannot recover the element
         * type from a plain class because of type erasure.
         */
        private class HomeIconListType : TypeToken<List<HomeIconEntity>>()
}
