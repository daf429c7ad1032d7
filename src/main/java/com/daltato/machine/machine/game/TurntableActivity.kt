/*
 * Runs the lucky-wheel web page and answers its bridge calls: playVideo shows a rewarded ad
 * through AdManager, share fetches share data whose arrival opens a ShareDialogFragment, and
 * finish closes the screen, asking for confirmation when draws remain. Ad and share outcomes are
 * sent back to the page with callHandler. videoType and shareNumber carry values the page sent
 * into later callbacks, and retryDialog holds at most one retry prompt. Loading the URL is
 * deferred from the base onCreate until this onCreate has set up its observers and ad sources.
 */
package com.daltato.machine.machine.game

import app.api.UserManager
import app.ads.AdFailListener
import app.ads.AdReadyListener
import android.graphics.Color
import android.os.Bundle
import com.github.lzyzsd.jsbridge.CallBackFunction as BridgeCallback
import bus.EventBus
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.JsonParser
import com.daltato.machine.MyApp
import com.daltato.machine.R
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs.createErrorDialog
import app.model.GetEvent
import app.dialog5.AdManager
import app.dialog5.ConfirmDialog
import app.log.Logger
import reward.GdtRewardAd
import reward.TtRewardAd
import app.permission3.TextObservables
import share2.ShareDialogFragment
import v1.ClickTracker
import network.NetworkUtils
import app.home4.HomeViewModel

/**
 * 抽奖活动页
 */
class TurntableActivity : BaseJsWebActivity(), AdReadyListener, ShareDialogFragment.OnShareResultListener,
    AdFailListener {

    //广告控制类
    private val videoController = AdManager()

    //分享模型
    private val shareViewModel = HomeViewModel()

    /**
     * Ad type from the last playVideo call, reused for stopPlayVideo and for the retry.
     */
    private var videoType: String = "tx"
    /**
     * Last shareNumber sent by the page; 0 switches the share dialog to its limit-reached text.
     */
    private var shareNumber = 1

    //视频播放失败的重试提示框
    private var retryDialog: CommentDialog? = null

    override fun initViews2() {

    }


    private fun handlePlayVideo(data: String?, callback: BridgeCallback?) {
        Logger.log(
            "TurntableActivity",
            "playVideo"
        )
        // Expects a JSON object with a string "type", so {"type":"tt"} stores tt; the loading view
        // stays visible until notifyLoaded or fail hides it.
        val jsonObject = JsonParser().parse(data).asJsonObject
        videoType = jsonObject.get("type").asString
        showLoading(true)
        videoController.showAdOfType(videoType)
    }

    override fun onShareFailed(shareDialogFragment: ShareDialogFragment?) {
        Logger.log(
            "TurntableActivity",
            "share onError"
        )
    }

    private fun handleCancelShare(data: String?, callback: BridgeCallback?) {}

    override fun onShareFinished(shareDialogFragment: ShareDialogFragment?) {
        (findCachedView(R.id.webView) as BridgeWebView).callHandler("shareEndAction", "", null)
        Logger.log(
            "TurntableActivity",
            "onResult: shareEndAction"
        )
    }

    override fun onShareSuccess(shareDialogFragment: ShareDialogFragment?) {
        Logger.log(
            "TurntableActivity",
            "share onCancel"
        )
    }

    override fun loadGameUrl(webView: BridgeWebView) {
        // Fifteen seconds after the load starts, a recorded error for currentUrl shows the network
        // dialog, in addition to the loadError observer set in onCreate.
        disposables.add(TextObservables.subscribeAfterDelay(15 * 1000) {
            if (loadError.value == true) {
                showNetworkError()
            }
        })
        // currentUrl is assigned before loading so onReceivedError can match failures against it.
        ClickTracker.loadUrl(webView, "https://m.app.example/luck/?token=${UserManager.getCurrentUser().getSToken()}&id=${UserManager.getCurrentUser().getUserId()}".also { currentUrl = it })
    }

    override fun registerJsHandlers(webView: BridgeWebView) {
        webView.registerHandler("playVideo") { data, function ->
            handlePlayVideo(data, function)
        }
        webView.registerHandler("share") { data, callback ->
            handleShare(data, callback)
        }
        webView.registerHandler("finish") { data, function ->
            handleFinish(data, function)
        }
        webView.registerHandler("shareDo") { data, callback ->
            handleShareDo(data, callback)
        }
        webView.registerHandler("cancelShare") { data, callback ->
            handleCancelShare(data, callback)
        }
    }

    private fun handleShareDo(data: String?, callback: BridgeCallback?) {
        Logger.log(
            "TurntableActivity",
            "shareDo"
        )
    }

    private fun handleFinish(data: String?, callback: BridgeCallback?) {
        Logger.log(
            "TurntableActivity",
            "finish"
        )
        val jsonObject = JsonParser().parse(data).asJsonObject
        // A returnTimes of 2 opens a dialog with msg whose first action hides it and finishes,
        // while the second only hides it; a returnTimes of 0 finishes at once.
        val times = jsonObject.get("returnTimes").asInt
        val msg = jsonObject.get("msg").asString
        Logger.log(
            "TurntableActivity",
            "time:$times"
        )

        if (times > 0) {
            ConfirmDialog(msg, {
                it?.hide()
                finish()
            }) {
                it?.hide()
            }
                .show(supportFragmentManager)
        } else {
            finish()
        }
    }

    private fun handleShare(data: String?, callback: BridgeCallback?) {
        showLoading(true)
        Logger.log(
            "TurntableActivity",
            "share"
        )
        data?.let {
            val jsonObject = JsonParser().parse(data).asJsonObject
            // When data is null, shareNumber keeps its earlier value.
            shareNumber = jsonObject.get("shareNumber").asInt
            Logger.log(
                "TurntableActivity",
                "shareNumber :$shareNumber"
            )
        }

        // The result arrives through shareInfo, whose observer hides the loading view and
        // opens the share dialog.
        shareViewModel.loadAreaMac()
    }

    override fun notifyLoaded() {
        // Once the ad is ready, the loading view shown by handlePlayVideo is hidden and the page
        // is told through stopPlayVideo with the same type.
        showLoading(false)
        (findCachedView(R.id.webView) as BridgeWebView).callHandler("stopPlayVideo", videoType, null)
    }

    override fun fail() {
        showLoading(false)
        showErrorDialog("视频还没有准备好，请稍后再试!")
    }

    override fun onBackPressed() {
        if (NetworkUtils.isNetworkAvailable(MyApp.getInstance())) {
            // With a network and a ready page, back asks the page for getUserReturnTimes and this
            // branch does not call finish(); otherwise the activity finishes directly.
            if (isPageReady()) {
                (findCachedView(R.id.webView) as BridgeWebView).callHandler("getUserReturnTimes", "", null)
                Logger.log(
                    "TurntableActivity",
                    "getUserReturnTimes"
                )
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("幸运大转盘")
        // Observers are set before loadGameUrl below so that an early error is seen.
        loadError.observe(this) {
            if (it == true) {
                showNetworkError()
            }
        }
        setBarColor(Color.parseColor("#fc6441"))
        addViewModels(shareViewModel)
        shareViewModel.shareInfo.observe(this) { entity ->
            showLoading(false)
            ShareDialogFragment().also {
                it.setOnShareResultListener(this)
                it.setShareEntity(entity)
                it.setShareType(1)
                // Any non-zero shareNumber offers another draw, while 0 marks the draw limit as
                // reached.
                if (shareNumber != 0) {
                    it.setContent("分享给微信好友，可再获得1次抽奖机会。")
                } else {
                    it.setContent("今日抽奖次数已用完，成功邀请好友可获得金币")
                    it.setDrawLimitReached(true)
                }
                it.show(supportFragmentManager)
            }
        }
        val rewardAd = TtRewardAd(
            baseActivity, "YOUR_TT_AD_CODE_ID", "${UserManager.getCurrentUser().getUserId()}",
            "tt", "积分",
            this, this
        )
        // The user id with an _android suffix is attached as the media extra.
        rewardAd.mediaExtra = "${UserManager.getCurrentUser().getUserId()}_android"
        videoController.registerLoadAd(rewardAd)
        videoController.registerLoadAd(
            GdtRewardAd(
                baseActivity, "YOUR_GDT_POS_ID",
                this, this
            )
        )

        // Each close reported by the reward ad opens the retry prompt if none is held.
        rewardAd.closeLiveData.observe(this) {
            showRetryDialog()
        }

        //加载url
        loadGameUrl(findCachedView(R.id.webView) as BridgeWebView)
    }

    fun showNetworkError() {
        // The network error is skipped while a retry prompt is held and not hidden.
        if (retryDialog == null || retryDialog?.isHidden == true) {
            showErrorDialog("网络不给力，请稍后再试～")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts GetEvent(true) through EventBus when the screen is destroyed.
        EventBus.getInstance(null).of(GetEvent::class.java).post(GetEvent(true))
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading view left over from a share or ad flow when the user returns.
        showLoading(false)
    }

    /**
     * 视频播放失败，显示提示框
     */
    fun showRetryDialog() {
        // Both actions hide the prompt and clear retryDialog, so the next close builds a new one;
        // the second action also replays the ad of videoType.
        if (retryDialog == null) {
            retryDialog = createErrorDialog(baseActivity, "视频播放失败，请重试。", {
                it.hide()
                retryDialog = null
            }) {
                it.hide()
                videoController.showAdOfType(videoType)
                retryDialog = null
            }
        }
    }

    /**
     * Loading is done at the end of this class's onCreate instead.
     */
    override fun shouldLoadOnCreate() = false
}
