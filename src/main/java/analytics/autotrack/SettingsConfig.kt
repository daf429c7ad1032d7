package analytics.autotrack

import app.log.Logger
import app.pointer.callback.PointInitListener
import com.daltato.pointer.entity.PointInitEntity

/**
 * The analytics client's settings as the app hands them over: app id and name, channel, user and
 * oaid, and whether collection has started. No analytics service is reachable here, so they are
 * kept in memory and logged.
 */
class SettingsConfig : PointInitListener {

    var entity: PointInitEntity? = null
        private set
    var userId: String = ""
        private set
    var oaid: String = ""
        private set
    var started = false
        private set

    override fun onInitBegin() {
        started = false
    }

    override fun onInitSuccess(initEntity: PointInitEntity) {
        entity = initEntity
        userId = initEntity.userId ?: ""
        Logger.log(TAG, "init appId=${initEntity.appId} appName=${initEntity.appName} channel=${initEntity.channel}")
    }

    override fun onInitEnd() {
        started = true
        Logger.log(TAG, "start")
    }

    /** An empty id clears the user. */
    override fun onUserIdReady(userId: String) {
        this.userId = userId
        Logger.log(TAG, "userId=$userId")
    }

    override fun onOaidReady(oaid: String) {
        this.oaid = oaid
    }

    private companion object {
        const val TAG = "SettingsConfig"
    }
}
