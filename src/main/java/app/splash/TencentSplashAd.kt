/*
 * Shows a Tencent splash ad only when READ_PHONE_STATE is granted; otherwise it finishes at once
 * with true. When the load succeeds or the ad is clicked, loadedCallback fires. goNextCallback
 * gets false on dismissal without a click and true when no ad is returned.
 */
package app.splash

import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import app.log.Logger
import app.permission.SystemUtils
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

internal class TencentSplashAd(
    var activity: Activity,
    private val loadedCallback: SplashEventListener,
    private val goNextCallback: SplashFinishListener
) : SplashADListener {
    /**
     * Assigned only in loadAd's permitted branch; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var splashAD: SplashAD
    private var clicked = false

    fun loadAd(parent: ViewGroup) {
        if (SystemUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            splashAD =
                SplashAD(activity, "YOUR_TENCENT_SPLASH_POS_ID", this, 3000)
            // Fetching and showing happen in one call, so there is no separate show step as in the
            // Baidu class.
            splashAD.fetchAndShowIn(parent)
        } else {
            goNextCallback.onFinished(true)
        }
    }

    override fun onADDismissed() { //广告关闭时调用
        Logger.log("TXLaunchAd: onADDismissed")
        // After a click, dismissal does not advance the flow, because clicked stays true.
        if (!clicked) {
            goNextCallback.onFinished(false)
        }
    }

    override fun onADExposure() {
        Logger.log("TXLaunchAd: onADExposure")
    }

    override fun onADPresent() {
        Logger.log("TXLaunchAd: onADPresent")
    }

    override fun onADClicked() {
        Logger.log("TXLaunchAd: onADClicked")
        clicked = true
        loadedCallback.onAdEvent()
    }

    override fun onADTick(millisUntilFinished: Long) {
        Logger.log("TXLaunchAd: onADTick")
    }

    override fun onNoAD(adError: AdError?) {
        Logger.log("TXLaunchAd: onNoAD:" + adError?.errorCode.toString() + " " + adError?.errorMsg)
        // A missing ad is reported as isFail = true, the same as a missing phone-state permission.
        goNextCallback.onFinished(true)
    }

    override fun onADLoaded(expireTimestamp: Long) {
        Logger.log("TXLaunchAd: onADLoaded")
        loadedCallback.onAdEvent()
    }

}
