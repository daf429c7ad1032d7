/*
 * Loads one rewarded video through the com.qq.e ad SDK and plays it once it is cached, reporting
 * through two listeners. release() resets the per-load flags, starts the load and arms a 15-second
 * main-thread timeout. The SDK callbacks then update the flags, and onVideoCached triggers showAd.
 * The fail listener fires at most once per load, whether the cause is an SDK error, a timeout
 * before showing, or showAd finding the ad still loading. Closing the video notifies the ready
 * listener.
 */
package reward

import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import app.ads.AdFailListener
import app.ads.AdItem
import app.ads.AdReadyListener

class GdtRewardAd(
    activity: AppCompatActivity,
    codeId: String,
    finish: AdReadyListener,
    loadFail: AdFailListener
) : AdItem, RewardVideoADListener {
    var activity: AppCompatActivity = activity
    var codeId: String = codeId
    var finishCallback: AdReadyListener = finish
    val loadFailCallback: AdFailListener = loadFail

    /**
     * Any pending timeout is removed before re-posting, so each load gets its own full 15 s
     * window.
     */
    override fun release() {
        timedOut = false
        failReported = false
        showRequested = false
        rewardVideoAd = RewardVideoAD(activity, codeId, this).also {
            it.loadAD()
        }
        loading = true
        timeoutHandler.removeMessages(0)
        timeoutHandler.sendEmptyMessageDelayed(0, timeoutMs)
    }

    override fun getType(): Int = 1

    /**
     * failReported makes sure that an SDK error followed by the timeout still yields only one
     * fail() call.
     */
    private fun reportFailure() {
        if (!failReported) {
            failReported = true
            loadFailCallback.fail()
        }
    }

    fun showAd() {
        if (timedOut) return
        if (adLoaded) {
            if (rewardVideoAd != null && !rewardVideoAd!!.hasShown()) {
                val currentTime = SystemClock.elapsedRealtime()
                // Expiry is treated as one second early: with expireTimestamp 50000, showing is
                // allowed only while elapsedRealtime is below 49000.
                val expireTime = rewardVideoAd?.let { it.expireTimestamp - 1000 } ?: 0L
                if (currentTime < expireTime) {
                    showRequested = true
                    rewardVideoAd?.showAD(activity)
                } else {
                    Toast.makeText(
                        activity,
                        "激励视频广告已过期，请再次请求广告后进行广告展示！",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            } else {
                Toast.makeText(activity, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG)
                    .show()
            }
        } else if (loading) {
            reportFailure()
        }
    }

    override fun onADClick() {}

    override fun onADClose() {
        Log.e(logTag, "onADClose")
        finishCallback.notifyLoaded()
    }

    override fun onADExpose() {
        Log.i(logTag, "onADExpose")
    }

    override fun onADLoad() {
        Log.e(logTag, "onADLoad")
        adLoaded = true
        loading = false
    }

    override fun onADShow() {
        Log.i(logTag, "onADShow")
    }

    override fun onError(adError: AdError?) {
        Log.e(logTag, adError?.errorMsg.toString())
        loading = false
        // Once the timeout has fired, errors no longer report failure, because the timeout handler
        // has already decided that.
        if (!timedOut) {
            reportFailure()
        }
    }

    override fun onReward(map: Map<String?, Any?>?) {}

    override fun onVideoCached() {
        videoCached = true
        loading = false
        showAd()
    }

    override fun onVideoComplete() {
        Log.e(logTag, "onVideoComplete")
    }

    private var loading: Boolean = false
    var videoCached: Boolean = false
    private var rewardVideoAd: RewardVideoAD? = null
    private var adLoaded: Boolean = false
    private val timeoutMs: Long = 15000L
    private var timedOut: Boolean = false
    private var failReported: Boolean = false
    private var showRequested: Boolean = false
    /**
     * Fires 15 s after release(). If showAD was already requested, the handler only blocks later
     * showAd calls.
     */
    private val timeoutHandler = TtRewardAd.TimeoutHandler {
        timedOut = true
        if (!showRequested) {
            reportFailure()
        }
    }
    private val logTag = "adVideo"
}
