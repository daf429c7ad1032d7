/*
 * Requests a Pangle splash ad with a 3000 ms timeout and places its view in the given container.
 * Show and click events go to loadedCallback. goNextCallback gets true on an SDK error, and false
 * on timeout, skip, time-over without a click, or when the view cannot be attached. Download-type
 * ads also get toasts for download progress.
 */
package app.splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import date.ToastBuilder

internal class PangleSplashAd(
    var activity: Activity,
    private val loadedCallback: SplashEventListener,
    val goNextCallback: SplashFinishListener
) : TTAdNative.SplashAdListener {
    private var clicked = false
    /**
     * Created lazily with the activity on the first loadAd call.
     */
    private val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(activity)
    }

    private val adSlot: AdSlot = AdSlot.Builder()
        .setCodeId("YOUR_PANGLE_SPLASH_CODE_ID")              //开屏广告位 Id
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)        //实际展示图片宽，高 单位 px 用于适配屏幕。
        .build()
    private var container: ViewGroup? = null

    fun loadAd(parent: ViewGroup) {
        this.container = parent
        // If the load exceeds 3000 ms, the SDK calls onTimeout, which finishes with false.
        adNative.loadSplashAd(adSlot, this, 3000) //广告位, 监听, 超时时间 毫秒
    }

    override fun onError(errorCode: Int, msg: String?) {
        Logger.log("TTLaunchAd: onError: $errorCode $msg")
        goNextCallback.onFinished(true)
    }

    override fun onSplashAdLoad(p0: TTSplashAd?) {
        val view = p0?.splashView
        // The view is attached only if a container was set, the SDK returned a view and the
        // activity is not finishing; otherwise the flow moves on with false.
        if (container != null && view != null && !activity.isFinishing) {
            container?.removeAllViews() //添加广告view之前，移除已有的view，避免广告填充重复
            container?.addView(view)
        } else {
            goNextCallback.onFinished(false)
        }
        // The safe call skips registration when p0 is null; otherwise listeners are attached in
        // both branches above.
        p0?.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
            override fun onAdShow(p0: View?, p1: Int) {
                Logger.log("TTLaunchAd: onAdShow")
                loadedCallback.onAdEvent()
            }

            override fun onAdClicked(p0: View?, p1: Int) {
                Logger.log("TTLaunchAd: onAdClicked")
                clicked = true
                loadedCallback.onAdEvent()
            }

            override fun onAdSkip() {
                Logger.log("TTLaunchAd: onAdSkip")
                goNextCallback.onFinished(false)
            }

            override fun onAdTimeOver() {
                Logger.log("TTLaunchAd: onAdTimeOver")
                // Once the ad has been clicked, time-over no longer advances the flow.
                if (!clicked) {
                    goNextCallback.onFinished(false)
                }
            }
        })
        // Comparing against a non-null constant proves p0 is non-null, which lets the next line
        // call p0 directly.
        if (p0?.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            p0.setDownloadListener(object : TTAppDownloadListener {
                // Makes sure the download-started toast appears only once per ad, however many
                // progress updates arrive.
                var started = false
                override fun onIdle() { }

                override fun onDownloadActive(p0: Long, p1: Long, p2: String?, p3: String?) {
                    if (!started) {
                        ToastBuilder(activity).show("下载中...")
                        started = true
                    }
                }

                override fun onDownloadPaused(p0: Long, p1: Long, p2: String?, p3: String?) {
                    ToastBuilder(activity).show("下载暂停...")
                }

                override fun onDownloadFailed(p0: Long, p1: Long, p2: String?, p3: String?) {
                    ToastBuilder(activity).show("下载失败...")
                }

                override fun onDownloadFinished(p0: Long, p1: String?, p2: String?) {
                    ToastBuilder(activity).show("下载成功...")
                }

                override fun onInstalled(p0: String?, p1: String?) { }
            })
        }
    }

    override fun onTimeout() {
        Logger.log("TTLaunchAd: onTimeout")
        goNextCallback.onFinished(false)
    }

}
