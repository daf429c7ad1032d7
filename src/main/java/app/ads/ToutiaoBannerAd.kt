/*
 * Shows a Toutiao banner express ad. The companion initializes TTAdSdk behind a volatile flag that
 * turns true only on success. Each instance builds an AdNative and a one-ad slot sized to the
 * screen width. show records the container and requests an ad. onNativeExpressAdLoad then swaps in
 * and renders the new ad, and onRenderSuccess puts the rendered view into the container. A dislike
 * choice or a load error empties the container.
 */
package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTBannerAd
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daltato.machine.base.adinsert.AdLifecycle
import app.density.ScreenUtils
import app.log.AuthLogger

/**
 * 头条Banner
 */
class ToutiaoBannerAd(val activity: AppCompatActivity?, private val adCode: String) :
    AdUnit, TTAdNative.NativeExpressAdListener,TTNativeExpressAd.AdInteractionListener,TTAdDislike.DislikeInteractionCallback {


    companion object {

        /**
         * Volatile, so the unlocked check in init sees a value written from the success callback,
         * possibly on another thread.
         */
        @Volatile
        private var sdkReady = false

        private fun isSdkReady() = sdkReady

        private fun setSdkReady(ready: Boolean) {
            sdkReady = ready
        }

        /**
         * 初始化头条SDK
         */
        fun init(context: Context) {
            // Double-checked: the second check inside the lock stops two callers that both passed
            // the first check from each starting init. Because the flag turns true only in
            // success(), a call made while init is still pending runs TTAdSdk.init again, and so
            // does a call made after a failure.
            if (isSdkReady()) return
            synchronized(this) {
                if (!isSdkReady()) {
                    try {
                        TTAdSdk.init(context, TTAdConfig.Builder()
                            .customController(object : TTCustomController() {
                                override fun isCanUseLocation(): Boolean {
                                    return false
                                }
                            })
                            .appId("YOUR_PANGLE_APP_ID")
                            .useTextureView(false)
                            .appName("示例应用")
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .debug(false)
                            .directDownloadNetworkType(4, 5)
                            .supportMultiProcess(true)
                            .build(), object : TTAdSdk.InitCallback {
                            override fun success() {
                                AuthLogger.log("LoadAd 头条广告 SDK初始化成功")
                                // This is the only place the flag becomes true, so after fail() a
                                // later init call retries.
                                setSdkReady(true)
                            }

                            override fun fail(p0: Int, p1: String?) {
                                AuthLogger.log("LoadAd 头条广告 SDK初始化失败 p0 = $p0, p1 = $p1")
                            }

                        })
                    } catch (e: Exception) {
                        // Exceptions from TTAdSdk.init are logged and swallowed, leaving the flag
                        // false.
                        AuthLogger.log("LoadAd 头条广告 SDK初始化异常 ${e.message}")
                    }
                }
            }
        }

    }

    private var adNative: TTAdNative? = null
    private var container :ViewGroup? = null
    /**
     * Reset to false by each load request and set to true in onAdShow.
     */
    private var adShown = false
    private var expressAd :TTNativeExpressAd? =null
    /**
     * The screen width is read once, on first use in the constructor's slot setup, and show reuses
     * that value afterwards.
     */
    private val width by lazy(WidthProvider)
    object  WidthProvider : () -> Int{
        override fun invoke() = ScreenUtils.screenWidth()
    }

    private var adSlot: AdSlot? = null


    /**
     * Any exception here is logged and leaves adNative or adSlot null; with adNative null, loadAd
     * sends no request.
     */
    init {
        try {
            activity?.lifecycle?.addObserver(AdLifecycle(this))
            adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // One ad per request, with a width equal to the screen width, a height of 0 and the
            // PRELOAD load type.
            adSlot =
                AdSlot.Builder().setCodeId(adCode).setSupportDeepLink(true).setAdCount(1)
                    .setExpressViewAcceptedSize(width.toFloat(), 0f)
                    .setAdLoadType(TTAdLoadType.PRELOAD).build()

        val adSlot = this.adSlot
        val adNative = this.adNative
        // The listener for this constructor-time banner load only logs, so its result is never
        // added to a container.
        adNative?.loadBannerAd(adSlot,object :TTAdNative.BannerAdListener{
            override fun onBannerAdLoad(ad: TTBannerAd?) {
                AuthLogger.log("LoadAd 头条广告 loadBannerAd onFeedAdLoad()")
            }

            override fun onError(p0: Int, p1: String?) {
                AuthLogger.log("LoadAd 头条广告 loadBannerAd onError： $p0  $p1")
            }

        })
    }catch (e:Exception){ AuthLogger.log("LoadAd 头条广告 创建广告异常 ${e.message}") }
    }

    /**
     * Empties the old and new containers and stretches the new parent to the slot width when it
     * has layout params. It then requests a fresh ad; the view appears only after rendering
     * succeeds.
     */
    override fun show(parent: ViewGroup) {
        this.container?.removeAllViews()
        parent.removeAllViews()
        this.container = parent
        parent.layoutParams?.width = width
        loadAd()
        AuthLogger.log("LoadAd 头条广告 load 代码位： $adCode  $width")
    }


    private fun loadAd() {
        // This unit is the load listener, so results land in onNativeExpressAdLoad or onError.
        adNative?.loadBannerExpressAd(adSlot, this)
        adShown = false
    }

    override fun onAdShow(p0: View?, p1: Int) {

        adShown = true
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }


    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
        AuthLogger.log("LoadAd 头条广告 onRenderFail$p1,$p2")
    }

    /**
     * Replaces whatever the container holds with the rendered view; if show has never run, the
     * container is null and nothing is added.
     */
    override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
        AuthLogger.log("LoadAd 头条广告 onRenderSuccess($p0  $p1  $p2)")
        container?.removeAllViews()
        container?.addView(p0)
    }

    override fun onAdClicked(p0: View?, p1: Int) {
    }

    override fun onAdDismiss() {
    }

    override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        container?.removeAllViews()
    }

    override fun onError(p0: Int, p1: String?) {
        AuthLogger.log("LoadAd 头条广告 onError$p0$p1")
        container?.removeAllViews()
    }

    override fun onNativeExpressAdLoad(p0: MutableList<TTNativeExpressAd>?) {
        // A null or empty result is ignored, which keeps the ad currently shown.
        if (p0.isNullOrEmpty()) return
        val ad = p0[0]
        expressAd?.destroy()
        expressAd = ad
        // 30 * 1000 = 30000 milliseconds between slides.
        expressAd?.setSlideIntervalTime(30*1000)
        expressAd?.setExpressInteractionListener(this@ToutiaoBannerAd)
        expressAd?.setDislikeCallback(activity,this@ToutiaoBannerAd)
        // This unit is the interaction listener, so rendering reports back through onRenderSuccess
        // or onRenderFail.
        expressAd?.render()
    }

    override fun getType(): Int {
        return 1002
    }
}
