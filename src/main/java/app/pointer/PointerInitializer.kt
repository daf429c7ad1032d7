/*
 * Sets up an analytics client and its trackers from app, user, device and location data, and later
 * keeps the client's user id in step with login state. initWithPermission works on an IO coroutine
 * and asks for a location only when fine-location permission is granted. It then calls init, which
 * builds a PointInitEntity from the current user and channel and passes it to initAnalytics with
 * the volcengine flag set to true. initAnalytics calls the client in a fixed order: init success,
 * optional OAID, tracker setup, shared properties, init end, then user id.
 */
package app.pointer

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.core.app.NotificationManagerCompat
import app.api.UserManager
import app.battery.BatteryUtils
import app.channel.ChannelHelper
import app.config.DebugSettings
import app.log.AuthLogger
import app.permission.SystemUtils
import app.permission2.ExcludedEvent
import app.provider.ClientFactory
import app.provider.SdkFactory
import com.daltato.map.LocationUtils
import com.daltato.map.model.LatLngDelegate
import com.daltato.pointer.entity.PointInitEntity
import device.info.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class PointerInitializer {

    fun initAnalytics(
        initEntity: PointInitEntity,
        volcengineEnable: Boolean? = false,
        oaid: String? = null,
        latLngDelegate: LatLngDelegate? = null
    ) {
        // The battery reading uses this application, while the notification check below goes
        // through DeviceInfo.context.
        val application = initEntity.application
        // 初始化
        ClientFactory.instance.create(volcengineEnable).onInitSuccess(initEntity)
        // 设置OAID
        oaid?.let {
            // A null oaid skips this call entirely.
            ClientFactory.instance.create(volcengineEnable).onOaidReady(it)
        }
        // 设置事件追踪
        SdkFactory.instance.createEventTracker(volcengineEnable).onClassList(listOf(ExcludedEvent::class.java))
        // 设置event参数
        SdkFactory.instance.createStatsTracker(volcengineEnable)
            .onProperties(JSONObject()
                .apply {
                    put("platform_type", "app")
                    put("app_name", "")
                    put("electric_quantity", BatteryUtils.getElectricQuantity(application))
                    // With no current user or no member info this is null, and org.json's put with
                    // a null value leaves the key out.
                    put("member_status", UserManager.getInstance().getCurrentUser()?.getMemberInfo()?.title)
                    // Sent as the string "1" when notifications are enabled and "0" otherwise.
                    put(
                        "system_notification",
                        if (NotificationManagerCompat.from(DeviceInfo.context)
                                .areNotificationsEnabled()
                        ) "1" else "0"
                    )
                    latLngDelegate?.let {
                        // Added only when a delegate is given, for example latitude 31.2 and
                        // longitude 121.5 give "31.2,121.5".
                        put("user_location", "${it.latitude},${it.longitude}")
                    }
                })
        // 开启统计
        ClientFactory.instance.create(volcengineEnable).onInitEnd()
        val userId = initEntity.userId
        // A null or blank id is sent as "", so onUserIdReady always gets a non-null string; for
        // example "  " becomes "".
        if (!userId.isNullOrBlank()) {
            ClientFactory.instance.create(volcengineEnable).onUserIdReady(userId)
        } else {
            ClientFactory.instance.create(volcengineEnable).onUserIdReady("")
        }

    }

    fun init(
        application: Application?,
        activity: Activity?,
        appId: String,
        appName: String,
        oaid: String? = null,
        latLngDelegate: LatLngDelegate? = null
    ) {
        // Returns silently when there is no application; the user id, name and channel are read at
        // call time.
        if (application == null) return
        initAnalytics(
            PointInitEntity(
                application = application,
                activity = activity,
                appId = appId,
                appName = appName,
                userId = UserManager.getInstance().getUserId(),
                userName = UserManager.getInstance().getUserName(),
                channel = ChannelHelper.getChannel()
            ), true, oaid, latLngDelegate = latLngDelegate
        )
    }

    fun updateUserId(login: Boolean) {
        val userId = if (login) UserManager.getInstance().getUserId() else ""
        // Logging out sends "", and logging in sends the current id, or "" when it is null; the
        // flag matches the true that init passes.
        ClientFactory.instance.create(true).onUserIdReady(userId ?: "")
    }


    fun initWithPermission(application: Application, activity: Activity? = null) {
        // GlobalScope ties this work to no lifecycle, so it runs even if the activity goes away.
        GlobalScope.launch(Dispatchers.IO) {
            if (SystemUtils.hasPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // init runs from the location callback; a null location gives a null delegate, so
                // user_location is omitted.
                LocationUtils(application, callback = {
                    AuthLogger.log2Screen("pointer", emptyValue)
                    init(application, activity, emptyValue, testAppId, latLngDelegate = it?.toLatLngDelegate())
                }).requestLocation()
            } else {
                // Without permission, init runs at once with no location.
                AuthLogger.log2Screen("pointer", emptyValue)
                init(application, activity, emptyValue, testAppId)
            }
        }
    }

    companion object {
        private val emptyValue by lazy { if (DebugSettings.isDebug) "" else "" }
        /**
         * Both values are computed once from DebugSettings.isDebug on first access; testAppId is
         * "sampleapptest" only in debug.
         */
        private val testAppId by lazy { if (DebugSettings.isDebug) "sampleapptest" else "" }
    }
}
