/*
 * Decides where an app start leads. A push intent goes straight to its target screen. Otherwise
 * the privacy dialog is shown until consent is stored; after consent, SDKs and device IDs are set
 * up, and either a splash ad or a short delayed jump leads to MachineMainActivity. Splash ad
 * networks rotate through a comma-separated preference list, and the position is stored so it
 * carries over between launches. The handler message, the ad finishing, the skip tap, returning to
 * the screen and the privacy dialog all end in goToMain, where mainLaunched lets only the first
 * call start the main screen.
 */
package com.daltato.machine.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.analytics2.OaidHelper
import click.bindClick
import com.daltato.machine.R
import com.daltato.machine.mian.MachineMainActivity
import com.daltato.machine.push.PushIntentFactory
import com.daltato.mvvm2.PushConfig
import device.info.CallUtil
import device.info.DeviceInfo
import common.LoginState
import app.dialog4.showCommonDialog
import app.device.DeviceIds
import app.log.Logger
import navigation.NavigatorHolder
import app.pointer.PointerInitializer
import preference.PreferenceDelegate
import app.privacy2.PrivacyDialog
import app.splash.BaiduSplashAd
import app.splash.PangleSplashAd
import app.splash.SplashEventListener
import app.splash.SplashFinishListener
import app.splash.TencentSplashAd
import app.startup.AppInitializer
import app.api.UserManager
import app.viewmodel.ShareInfoViewModel

/**
 * Passes itself to the splash ad classes as their event and finish listener, so their callbacks
 * land in onAdEvent and onFinished.
 */
class LaunchActivity : AppCompatActivity(), SplashEventListener, SplashFinishListener {
    /**
     * Comma-separated ad network codes; an empty value turns splash ads off in isAdEnabled.
     */
    private val adList: String by PreferenceDelegate("launch_ad_list", "")
    /**
     * Stored index of the last ad used; selectNextAdType raises it before reading, so a stored 0
     * picks the second entry.
     */
    private var adListIndex: Int by PreferenceDelegate("launch_ad_list_index", 0)
    //广告类型
    private var adType: String? = null
    /**
     * Set once an ad reports its event; onResume then treats a return to this screen as leaving
     * the ad.
     */
    private var skipShown = false
    /**
     * Guards goToMain so repeated calls from several callbacks start the main screen once.
     */
    private var mainLaunched = false
    /**
     * The push fields are filled by handlePushIntent; a non-empty pushPath makes goToMain forward
     * all four.
     */
    private var pushPath: String? = ""
    private var pushUid: String? = ""
    private var pushMsgId: String? = ""
    private var pushInfoType: String? = ""

    /**
     * Only read here; when true, the privacy dialog is shown even if consent is already stored.
     */
    private val isFirst: Boolean by PreferenceDelegate("TYPE_FIRST_OPEN", false)

    /**
     * Consent flag; it is written true only in the dialog's cancel callback.
     */
    private var isGrantedPrivacy: Boolean by PreferenceDelegate("TYPE_IS_GRANTED_PRIVACY", false)
    private val delayMillis = 150L
    /**
     * Runs on the main looper, so its messages can touch views; pending messages are dropped in
     * onDestroy and when consent is given.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        val MSG_JUMP_WHAT = 564
        val MSG_AD_TIMEOUT_WHAT = 565
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_JUMP_WHAT -> {
                    goToMain()
                }

                MSG_AD_TIMEOUT_WHAT -> {
                    showPrivacyDialog()
                }

                else -> {}
            }
        }
    }

    private fun loadAd() {
        //有adType就加载广告，没有就直接跳转
        adType?.takeIf { it.isNotEmpty() }?.let {
            Logger.log("enterApp loadAd   loadOpenAdType: $it")

            // "tx" and "bd" pick their own ad classes; any other code, including unknown ones,
            // uses PangleSplashAd.
            when (it) {
                "tx" -> TencentSplashAd(this, this, this).loadAd(
                    findViewById<FrameLayout>(R.id.flAd)
                )

                "bd" -> BaiduSplashAd(this, this, this).loadAd(
                    findViewById<FrameLayout>(R.id.flAd)
                )

                else -> PangleSplashAd(this, this, this).loadAd(
                    findViewById<FrameLayout>(R.id.flAd)
                )
            }
        } ?: run {
            handler.sendEmptyMessageDelayed(handler.MSG_JUMP_WHAT, delayMillis)
        }
    }

    /**
     * 判断是否加载开屏广告：广告列表不为空且用户已登录
     * @return true 开启广告，false 关闭，直接进入首页
     */
    private fun isAdEnabled(): Boolean {
        // Both conditions must hold; a logged-out user never sees an ad, even with a list
        // configured.
        return adList.isNotEmpty() && UserManager.currentUser.isLoggedIn()
    }

    private fun showPrivacyDialog() {
        val privacyDialog = PrivacyDialog()
        // Stores consent and drops queued messages so no earlier jump fires as well. It then runs
        // app init before reading device IDs and goes to main.
        privacyDialog.setOnCancel {
            PushConfig.setPrivacyAuth(true, applicationContext)
            it.hide()
            isGrantedPrivacy = true
            handler.removeCallbacksAndMessages(null)
            AppInitializer.initAppAfterAgreePrivacy(this)
            initDeviceIds()
            goToMain()
        }
        // Shows a notice over the privacy dialog with the negative button hidden; its positive
        // action does nothing, so the privacy dialog stays up.
        privacyDialog.setOnConfirm {
            showCommonDialog(privacyDialog) {
                setContent("您需要同意鱼泡机械《隐私政策》才能继续使用鱼泡机械平台")
                setShowNegative(false)
                setNegativeAction {
                    finish()
                }
                setPositiveColor(ContextCompat.getColor(this@LaunchActivity, R.color.greenFFatxt))
                setPositiveAction {
                }
            }
        }
        privacyDialog.show(supportFragmentManager)
    }

    /**
     * Success and failure both continue to the main screen.
     */
    override fun onFinished(isFail: Boolean) {
        goToMain()
    }

    override fun onAdEvent() {
        skipShown = true
        findViewById<TextView>(R.id.tvSkip).visibility = View.VISIBLE
        // The skip label is shown and clickable only after an ad event.
        bindClick(findViewById<TextView>(R.id.tvSkip)) {
            goToMain()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        when {
            // 如果处理了推送跳转，则结束当前页面
            handlePushIntent() -> {
                finish()
                return
            }
            // 如果页面是被带到前台的，则结束当前页面
            (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 -> {
                finish()
                return
            }
        }

        findViewById<TextView?>(R.id.tvVersionCode)?.text =
            "版本号 v${CallUtil.getVersionName(this)}"

        when {
            isFirst || !isGrantedPrivacy -> {
                showPrivacyDialog();
            }

            else -> {
                when {
                    // Consent is already stored here, so SDKs and IDs are set up before any ad
                    // loads.
                    isGrantedPrivacy -> {
                        PushConfig.setPrivacyAuth(true, applicationContext)
                        AppInitializer.initAppAfterAgreePrivacy(this)
                        initDeviceIds()
                    }
                }

                if (isAdEnabled()) {
                    selectNextAdType()
                    loadAd()
                } else {
                    handler.sendEmptyMessageDelayed(
                        handler.MSG_JUMP_WHAT, delayMillis
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 替换当前 intent
        setIntent(intent)
        // The new intent is set first because handlePushIntent reads it; pushes are routed only
        // after consent.
        if (isGrantedPrivacy) {
            handlePushIntent()
        }
        setIntent(null)
    }

    override fun onResume() {
        super.onResume()
        // The skip label was shown, so returning here means the user came back from the ad, and
        // the app moves on.
        if (skipShown) {
            skipShown = false
            goToMain()
        }
    }

    private fun goToMain() {
        PushConfig.setPrivacyAuth(true, applicationContext)
        if (!mainLaunched) {
            mainLaunched = true
            val intent = Intent(this@LaunchActivity, MachineMainActivity::class.java)
            // pushPath can still be set when handlePushIntent returned false for a logged-out
            // user, so that push is forwarded to the main screen.
            if (TextUtils.isEmpty(pushPath).not()) {
                //把推送信息带给首页
                intent.putExtra("KEY_HANDLE_PUSH_OPEN", "1")
                intent.putExtra("push_uid", pushUid)
                intent.putExtra("infoType", pushInfoType)
                intent.putExtra("KEY_ROUTER_RAW_URI_MESSAGE_ID", pushMsgId)
                intent.putExtra("NTeRQWvye18AkPd6G", pushPath);
            }
            startActivity(intent)
            finish()
        }
    }

    private fun selectNextAdType() {
        if (adList.isNotEmpty()) {
            val list: List<String> =
                adList.split(",")
            // Example: list "tx,bd,pg" with stored index 2 goes to 3, wraps to 0 and picks "tx".
            adListIndex++
            if (adListIndex >= list.size) adListIndex = 0
            adType = list[adListIndex]
            Logger.log("enterApp getAdType 广告的顺序数组 $list")
            Logger.log("enterApp getAdType index $adListIndex")
        }
    }

    /**
     * 处理推送消息跳转
     * @return boolean 是否跳转了跳转
     */
    private fun handlePushIntent(): Boolean {
        // Null extras leave all four fields null, which counts as no push.
        val extras = PushIntentFactory.parseExtras(this, intent)
        pushPath = extras?.get("path")
        pushUid = extras?.get("push_uid")
        pushMsgId = extras?.get("msgId")
        pushInfoType = extras?.get("infoType")

        Logger.log("推送：pushUriStr  : $pushPath  push_uid  : $pushUid")
        // Returns false when there is no path or no logged-in user (null info or an id below 1).
        // The fields stay set for goToMain.
        if (TextUtils.isEmpty(pushPath)) {//没有推送相关内容，正常跳转
            return false
        } else if (LoginState.getInstance().getUserInfo() == null || LoginState.getInstance().getUserId() < 1) {//没登录，不上报
            return false
        } else if (pushPath.toString().contains("/machine/infoDetailPage")) {
            try {
                NavigatorHolder.getNavigator().navigateTo(
                    this,
                    Uri.parse(pushPath),
                    Bundle().apply {
                        putInt("KEY_TYPE_TWO", 26)
                    })
            } catch (e: Exception) {
                Logger.log("推送：navigateTo failed : ${e.message}")
                return false
            }

        } else {
            // Any other push path opens the sub list with the uid and info type.
            NavigatorHolder.getNavigator().navigateToPath(this,
                "/machine/subList",
                Bundle().apply {
                    putString("push_uid", pushUid)
                    putString("infoType", pushInfoType)
                })
        }
        //推送上报
        val shareInfoViewModel = ShareInfoViewModel(
        )
        shareInfoViewModel.setTitle("2")
        shareInfoViewModel.setQrCode(pushMsgId)
        shareInfoViewModel.submitShare()
        return true
    }

    private fun initDeviceIds() {
        // IMEI and MEID are stored only when non-null; the Android id is always stored.
        CallUtil.getImei(this)?.let { DeviceIds.setImei(it) }
        CallUtil.getMeid(this)?.let { DeviceIds.setMeid(it) }
        val androidId = DeviceInfo.getDeviceId()
        DeviceIds.setAndroidId(androidId)

        // Pointer setup runs inside the OAID callback, so it starts only after the OAID has been
        // stored.
        OaidHelper.fetchOaid(this) { oaid ->
            Logger.log("TurboLog : oaid:$oaid")
            DeviceIds.setOaid(oaid)
            //oaid获取完毕之后初始化
            PointerInitializer().initWithPermission(this.application, this)
        }
    }
}
