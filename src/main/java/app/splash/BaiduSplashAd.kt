/*
 * Loads a Baidu splash ad and shows it in the given container as soon as it loads. Presentation
 * and clicks go to loadedCallback. goNextCallback gets true when loading fails and false on
 * dismissal without a click. loadAd must come first, since it sets both container and splashAd.
 */
package app.splash

import android.app.Activity
import android.view.ViewGroup
import app.log.Logger
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

internal class BaiduSplashAd(
    var activity: Activity,
    private val loadedCallback: SplashEventListener?,
    private val goNextCallback: SplashFinishListener?
) : SplashInteractionListener {
    private var container: ViewGroup? = null
    private var splashAd: SplashAd? = null
    // 点击过广告后，关闭时不再回调跳转
    private var clicked = false

    @Volatile
    private var showing: Boolean = false

    fun loadAd(parent: ViewGroup) {
        Logger.log("BDLaunchAd: load")
        this.container = parent
        splashAd =
            SplashAd(activity, "YOUR_BAIDU_SPLASH_AD_ID", this)
        splashAd?.load()
    }

    fun showAd() {
        if (!showing) {
            showing = true
            splashAd?.show(container)//设置父布局
        }
    }

    override fun onADLoaded() {
        Logger.log("BDLaunchAd: onADLoaded")
        showAd()
    }

    override fun onAdFailed(error: String?) {
        Logger.log("BDLaunchAd: onAdFailed $error")
        // Loading failure is reported as isFail = true.
        goNextCallback?.onFinished(true)
    }

    override fun onAdClick() {//点击广告时的回调
        Logger.log("BDLaunchAd: onAdClick")
        clicked = true
        loadedCallback?.onAdEvent()
    }

    override fun onAdDismissed() {
        Logger.log("BDLaunchAd: onAdDismissed")
        if (!clicked) {
            goNextCallback?.onFinished(false)
        }
    }

    override fun onAdPresent() {//开屏广告展示时的回调
        Logger.log("BDLaunchAd: onAdPresent")
        loadedCallback?.onAdEvent()
    }

    override fun onLpClosed() {
        // Closing the landing page only logs; no finish callback is sent from here.
        Logger.log("BDLaunchAd: onLpClosed")
    }

    override fun onAdCacheSuccess() { }

    override fun onAdCacheFailed() { }

}
