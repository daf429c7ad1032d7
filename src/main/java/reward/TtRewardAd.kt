/*
 * Loads a rewarded video through the com.bytedance openadsdk and plays it once it is cached.
 * release() resets the per-load flags, arms a 15-second main-thread timeout and requests the ad.
 * onRewardVideoAdLoad keeps the ad and subscribes to its events, and either cached callback calls
 * showAd. The reward callbacks set rewarded, which decides on close whether the ready listener is
 * notified or closeLiveData is set to true. SDK errors, the timeout and showAd each reach the fail
 * listener at most once per load. TimeoutHandler is the main-looper Handler that GdtRewardAd also
 * uses.
 */
package reward

import app.ads.AdFailListener
import app.ads.AdItem
import app.ads.AdReadyListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class TtRewardAd(
    activity: AppCompatActivity,
    codeId: String,
    userId: String,
    ttType: String,
    rewardName: String,
    finish: AdReadyListener,
    loadFail: AdFailListener
) : AdItem, TTRewardVideoAd.RewardAdInteractionListener, TTAdNative.RewardVideoAdListener {
    var activity: AppCompatActivity = activity
    val codeId: String = codeId
    var userId: String = userId
    var ttType: String = ttType
    var rewardName: String = rewardName
    var finishCallback: AdReadyListener = finish
    val loadFailCallback: AdFailListener = loadFail
    var closeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    override fun release() {
        timedOut = false
        failReported = false
        showRequested = false
        // Clearing rewarded means a reward from an earlier load cannot count for this load's
        // close.
        rewarded = false
        timeoutHandler.removeMessages(0)
        timeoutHandler.sendEmptyMessageDelayed(0, timeoutMs)
        // mediaExtra is read here, so it must be assigned before release() to reach the slot.
        val adSlot: AdSlot = AdSlot.Builder().setCodeId(codeId).apply {
            setSupportDeepLink(true)
            setAdCount(2)
            setImageAcceptedSize(1080, 1920)
            setUserID(userId)
            setMediaExtra(mediaExtra)
            setOrientation(1)
        }.build()
        adNative.loadRewardVideoAd(adSlot, this)
    }

    /**
     * The type comes from the ttType string's hashCode, so equal strings always give the same
     * value.
     */
    override fun getType(): Int = ttType.hashCode()

    private fun reportFailure() {
        if (!failReported) {
            failReported = true
            loadFailCallback.fail()
        }
    }

    fun showAd() {
        // Unlike GdtRewardAd, a call after the timeout reports failure itself; reportFailure still
        // limits this to one fail() per load.
        if (timedOut) {
            reportFailure()
            return
        }
        // With no cached video, including while the load is still pending, the call counts as a
        // failure.
        if (videoCached) {
            showRequested = true
            rewardVideoAd?.showRewardVideoAd(activity)
        } else {
            reportFailure()
        }
    }

    override fun onAdClose() {
        Log.e("adVideo", "onAdClose")
        // The ready listener is notified only when the latest of onRewardArrived or onRewardVerify
        // reported a valid reward. Closing without one sets closeLiveData to true instead.
        if (rewarded) {
            finishCallback.notifyLoaded()
        } else {
            closeLiveData.value = true
        }
    }

    override fun onAdVideoBarClick() {
        Log.e("adVideo", "onAdVideoBarClick")
    }

    override fun onAdShow() {}

    override fun onError(code: Int, msg: String?) {
        if (!timedOut) {
            reportFailure()
        }
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
        Log.e("adVideo", "$rewardType$bundle")
        rewarded = isRewardValid
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        Log.e("adVideo", "$rewardAmount$rewardName")
        rewarded = rewardVerify
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        rewardVideoAd = ad
        // Registering this object as the interaction listener routes close, reward and video
        // events back to this class.
        ad?.setRewardAdInteractionListener(this)
    }

    override fun onRewardVideoCached() {
        Log.e(logTag, "onRewardVideoCached")
        videoCached = true
        showAd()
    }

    override fun onSkippedVideo() {
        Log.e("adVideo", "onSkippedVideo")
    }

    override fun onVideoComplete() {
        Log.e("adVideo", "onVideoComplete")
    }

    override fun onVideoError() {
        Log.e(logTag, "onVideoError")
        if (!timedOut) {
            reportFailure()
        }
    }

    /**
     * This overload takes the ad and behaves like the no-argument one, so either callback starts
     * playback.
     */
    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        Log.e(logTag, "onRewardVideoCached")
        videoCached = true
        showAd()
    }

    private var rewarded: Boolean = false
    var rewardVideoAd: TTRewardVideoAd? = null
    var videoCached: Boolean = false
    /**
     * The initializer uses the constructor's activity parameter, so reassigning the activity
     * property later does not change adNative.
     */
    private var adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var failReported: Boolean = false
    private val timeoutMs: Long = 15000L
    private var timedOut: Boolean = false
    var mediaExtra: String = ""
    private var showRequested: Boolean = false
    private val timeoutHandler = TimeoutHandler {
        timedOut = true
        if (!showRequested) {
            reportFailure()
        }
    }
    private val logTag = "adVideo"

    /**
     * Runs on the main looper and passes every message to the callback without checking what it
     * is. Both ad classes post message 0 and remove it before re-posting.
     */
    class TimeoutHandler(callback: (Message) -> Unit) : Handler(Looper.getMainLooper()) {
        var callback: (Message) -> Unit = callback
        override fun handleMessage(msg: Message) {
            callback.invoke(msg)
        }
    }
}
