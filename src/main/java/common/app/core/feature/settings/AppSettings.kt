package common.app.core.feature.settings

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import device.info.DeviceInfo

/** App-wide state shared between screens for the running session. */
object AppSettings {

    private const val MAIN_ACTIVITY = "com.daltato.machine.mian.MachineMainActivity"

    val instance: AppSettings
        get() = this

    /** The member status last loaded for the user. */
    val memberStatus = MutableLiveData<String?>()

    /** Set once the user opened a details page from a list. */
    var detailsVisited = false
    var isAddCollect = false
    var showMsgDialogIsFirst = false
    var firstShowSmallGivePoints = false
    var warn_authentication_4 = false

    private var openedFromList = false
    private var openedDetails = false
    private var topTipShown = false
    private var immersive = true

    fun setFromList(value: Boolean) {
        openedFromList = value
    }

    fun setOpenDetails(value: Boolean) {
        openedDetails = value
    }

    fun markDetailsVisited(value: Boolean) {
        detailsVisited = value
    }

    fun setTopTipShown(value: Boolean) {
        topTipShown = value
    }

    fun setImmersive(value: Boolean) {
        immersive = value
    }

    /** Clears the flags that record how the current page was reached. */
    fun refresh() {
        openedFromList = false
        openedDetails = false
        detailsVisited = false
    }

    /** Whether the main screen is the base of one of the app's tasks. */
    fun isMainCreated(): Boolean {
        val manager = DeviceInfo.context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.appTasks.any { it.taskInfo.baseActivity?.className == MAIN_ACTIVITY }
    }

    /** Whether machine browsing is written to the history. */
    object HISTORY {
        private var saveMac = true

        fun setMac(save: Boolean) {
            saveMac = save
        }
    }
}
