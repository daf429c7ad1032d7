/*
 * Shows a Baidu banner by building a fresh AdView on every show call and placing it in the given
 * parent, sized to the full screen width at a 7:2 ratio. Only the last parent passed to show keeps
 * the banner. The SDK listener callbacks either log or do nothing, so none of them changes the
 * layout.
 */
package app.ads

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.baidu.mobads.sdk.api.AdView
import com.baidu.mobads.sdk.api.AdViewListener
import com.daltato.machine.base.adinsert.AdLifecycle
import app.density.ScreenUtils
import app.log.AuthLogger
import org.json.JSONObject

class BaiduBannerAd(val activity: AppCompatActivity?, private val adCode: String) : AdUnit,
    AdViewListener {


    companion object {

    }

    /**
     * Registers an AdLifecycle observer bound to this unit; with a null activity, nothing is
     * registered.
     */
    init {
        activity?.lifecycle?.addObserver(AdLifecycle(this))

    }

    private var adView: AdView? = null
    private var container: ViewGroup? = null

    /**
     * Empties both the previous container and the new parent before adding, so the banner sits
     * only in the latest parent; the old AdView is destroyed before a new one replaces it.
     */
    override fun show(parent: ViewGroup) {
        this.container?.removeAllViews()
        parent.removeAllViews()
        this.container = parent
        adView?.destroy()
        adView = AdView(activity, adCode)
        adView?.setAppSid("YOUR_BAIDU_APP_SID")
        adView?.setListener(this@BaiduBannerAd)
        // 屏幕宽度，高度按 7:2 计算
        val w = ScreenUtils.screenWidth()
        // w * 2 is computed as an integer, then divided as a float and truncated: a width of 1080
        // gives 2160 / 7 = 308.57, so 308.
        val h = (w * 2 / 7f).toInt()
        val adViewLayoutParams = RelativeLayout.LayoutParams(w, h)
        this.container?.addView(adView, adViewLayoutParams)
        AuthLogger.log("LoadAd 百度广告 load 代码位： $adCode")

    }

    override fun onAdClick(p0: JSONObject?) {
    }

    override fun onAdFailed(p0: String?) {
        AuthLogger.log("LoadAd 百度广告  onAdFailed： $p0")
    }

    override fun onAdReady(p0: AdView?) {
        AuthLogger.log("LoadAd 百度广告  onAdReady($p0)")
    }

    override fun onAdShow(p0: JSONObject?) {
        AuthLogger.log("LoadAd 百度广告  onAdShow()")
    }

    override fun onAdSwitch() {
        AuthLogger.log("LoadAd 百度广告  onAdSwitch()")
    }

    override fun onAdClose(p0: JSONObject?) {
    }

    override fun getType(): Int {
        return 1003
    }
}
