/*
 * Shows a Tencent native express ad. The constructor builds one NativeExpressAD with this unit as
 * its listener. show empties the target and requests an ad, and onADLoaded later places the
 * delivered view in the most recent container. The container field links show to these
 * asynchronous callbacks. The two close callbacks empty that container, while the other callbacks
 * only log or do nothing.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.daltato.machine.base.adinsert.AdLifecycle
import app.log.AuthLogger

/**
 * 腾讯Native
 */
class TencentNativeAd(val activity: AppCompatActivity?, private val adCode: String) :
    AdUnit,
    NativeExpressAD.NativeExpressADListener {

    companion object {

        /**
         * Disables location use in GlobalSetting, then initializes the GDT SDK with the app id.
         */
        fun init(context: Context) {
            GlobalSetting.setAllowLocation(false)
            GDTAdSdk.init(context, "YOUR_GDT_APP_ID")
        }
    }

    private var expressAd: NativeExpressAD?=null
    private var expressView: NativeExpressADView? = null
    private var container: ViewGroup? = null

    init {
        activity?.lifecycle?.addObserver(AdLifecycle(this))
        expressAd = NativeExpressAD(activity, ADSize(-1, -2),
            adCode, this@TencentNativeAd)

    }

    override fun show(parent: ViewGroup) {
        AuthLogger.log("LoadAd 腾讯广告 load 代码位： $adCode")
        // Destroys the previously loaded view and empties the old and new containers, so each
        // request starts from a blank parent.
        this.expressView?.destroy()
        this.container?.removeAllViews()
        parent.removeAllViews()
        this.container = parent
        // Requests one ad; the view arrives later through onADLoaded or not at all through onNoAD.
        expressAd?.loadAD(1)
    }


    override fun onADClicked(p0: NativeExpressADView?) {
        AuthLogger.log("LoadAd 腾讯广告 onADClicked()")
    }

    override fun onADExposure(p0: NativeExpressADView?) {
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {
    }

    override fun onADCloseOverlay(p0: NativeExpressADView?) {
        AuthLogger.log("LoadAd 腾讯广告 onADCloseOverlay()")
        container?.removeAllViews()
    }

    override fun onADClosed(p0: NativeExpressADView?) {
        AuthLogger.log("LoadAd 腾讯广告 onADClosed()")
        container?.removeAllViews()
    }

    override fun onADOpenOverlay(p0: NativeExpressADView?) {
    }

    /**
     * Takes the first delivered view and keeps it so that the next show can destroy it. It then
     * renders the view and adds it to the current container.
     */
    override fun onADLoaded(p0: MutableList<NativeExpressADView>) {
        AuthLogger.log("LoadAd 腾讯广告 onADLoaded()")
        expressView = p0[0]
        expressView?.render()
        container?.addView(expressView)
    }

    override fun onNoAD(p0: AdError?) {
        AuthLogger.log("LoadAd 腾讯广告 onNoAD ${p0?.errorCode} ${p0?.errorMsg}")
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        AuthLogger.log("LoadAd 腾讯广告 onRenderFail()")
    }

    override fun onRenderSuccess(p0: NativeExpressADView?) {
        AuthLogger.log("LoadTxAd: onRenderSuccess()")
    }

    override fun getType()= 1001
}
