/*
 * Hosts the main screen, a ViewPager2 of tab fragments driven by a bottom tab bar, with share and
 * recharge buttons floating over the first two tabs. onCreate restores the selected tab from saved
 * state, wires observers, click handlers, tab bar and pager, then selects that tab. currentTab is
 * the shared state read by selectTab, back handling, result forwarding and the recharge launch.
 * Push and deep-link intents go through handleIntent on first creation and in onNewIntent. The
 * push token is stored in cached LiveData by the push SDK callback; its observer uploads the token
 * when logged in, login re-uploads it, and logout uploads an empty id.
 */
package com.daltato.machine.mian

import app.api.UserManager
import app.adapter.FragmentListAdapter2
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base3.MachineFragment
import bus.EventBus
import app.machine.MachineCache
import com.daltato.machine.R
import com.daltato.machine.machine.login.onkey.OneKeyLoginActivity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.push.NotificationChannelHelper
import com.daltato.machine.push.PushIntentFactory
import com.daltato.machine.widget.BottomAddTabView
import com.daltato.mvvm2.PushConfig
import com.daltato.push.proxy.IProxy
import navigation.ActivityNavigator
import preference.PreferenceDelegate
import dagger.hilt.android.AndroidEntryPoint
import app.ui.display.StatusBarUtils
import app.home4.HomeViewModel
import app.home4.SlideViewModel
import image.transcode.ImageLoader
import kotlinx.coroutines.flow.collectLatest
import app.log.Logger
import app.login.LoginFragment2
import app.model.DriverStatusEvent
import app.model.LoginTypeHolder
import app.model.LogoutEvent
import app.model.PageIndexHolder
import navigation.NavigatorHolder
import app.pointer.PointerInitializer
import talrinia.RechargeScoreFragment
import share2.ShareDialogFragment
import app.startup.MainTabs
import app.permission3.TextObservables.subscribeAfterDelay
import date.ToastBuilder
import v1.ClickTracker
import user.login.NewUserChecker
import app.viewmodel.AppConfigViewModel
import app.viewmodel.ShareInfoViewModel
import common.base.util.hide
import com.base.util.setOnClick
import common.base.util.show

/**
 * 首页
 */
@AndroidEntryPoint
class MachineMainActivity : Hilt_MachineMainActivity() {
    private val mainViewModel: HomeViewModel by viewModels()
    private val accountViewModel: SlideViewModel by viewModels()
    private val tabsProvider by lazy { MainTabs() }
    /**
     * The adapter and onActivityResult both read tabs.fragments, so a pager position and a
     * fragment index always refer to the same page.
     */
    private val pagerAdapterProvider by lazy { FragmentListAdapter2(this, tabs.fragments) }

    private val tabs: MainTabs
        get() = tabsProvider
    private val pagerAdapter: FragmentListAdapter2
        get() = pagerAdapterProvider
    /**
     * Index into tabs.fragments, kept in step with the pager and tab bar by selectTab and saved
     * under "crash_index_code" across recreation.
     */
    private var currentTab: Int = 0
    /**
     * True for 2000 ms after a first back press on tab 0; a second press in that window finishes
     * the activity.
     */
    private var exitPending: Boolean = false

    /**
     * 侧滑视图
     */
    private val mainSide: SlideViewModel
        get() = accountViewModel

    /**
     * 数据处理
     */
    private val viewModel: HomeViewModel
        get() = mainViewModel

    /**
     * 切换到指定页
     */
    private fun selectTab(position: Int) {
        // Passing false switches pages without the smooth-scroll animation.
        findViewById<ViewPager2?>(R.id.viewPager)?.setCurrentItem(position, false)
        findViewById<BottomAddTabView?>(R.id.bottomAddView)?.setSelectedTab(position)
        currentTab = position
        updateTabButtons(position)
    }

    private fun updateTabButtons(position: Int) {
        // Tabs 0 and 1 show the share button, and show the recharge buttons only while
        // rechargeVisible holds; tabs 2 and 3 hide all three; any other position leaves the
        // buttons as they are.
        when (position) {
            0, 1 -> {
                findViewById<ImageView?>(R.id.imgShare)?.show()
                // Once the hide button sets rechargeVisible to false, going back to tab 0 or 1
                // keeps the recharge buttons hidden for the rest of this activity's life.
                if (rechargeVisible) {
                    findViewById<ImageView?>(R.id.imgRecharge)?.show()
                    findViewById<ImageView?>(R.id.imgHideRecharge)?.show()
                }
            }

            2, 3 -> {
                findViewById<ImageView?>(R.id.imgShare)?.hide()
                findViewById<ImageView?>(R.id.imgRecharge)?.hide()
                findViewById<ImageView?>(R.id.imgHideRecharge)?.hide()
            }
        }
    }

    /**
     * 是否显示充积分按钮
     */
    private var rechargeVisible = true

    /**
     * 点击分享，未登录时去登录
     */
    private fun onRechargeClicked() {
        if (UserManager.getInstance().isLoggedIn()) {
            // The loading indicator stays up until viewModel.shareInfo emits, which reaches
            // showShareDialog through observeData and clears it there.
            setLoadingVisible(true)
            viewModel.checkJoinGroup()
            viewModel.loadAreaMac()
        } else LoginFragment2.launch(this, null)
    }

    /**
     * 显示分享图片弹窗
     */
    private fun showShareDialog(shareData: ShareEntity) {
        setLoadingVisible(false)
        val shareDialogFragment = ShareDialogFragment()
        shareDialogFragment.setShareEntity(shareData)
        shareDialogFragment.setShareType(2)
        shareDialogFragment.show(supportFragmentManager)
    }

    /**
     * 处理Intent 推送或deeplink
     */
    private fun handleIntent(intent: Intent?) {
        // Every extra falls back to an empty string when the intent or the extra is null.
        val pushUid = intent?.getStringExtra("push_uid") ?: ""
        val infoType = intent?.getStringExtra("infoType") ?: ""
        val messageId = intent?.getStringExtra("KEY_ROUTER_RAW_URI_MESSAGE_ID") ?: ""
        val uriString = intent?.getStringExtra("NTeRQWvye18AkPd6G") ?: ""
        // With no URI extra, nothing is navigated and no share record is submitted.
        if (!TextUtils.isEmpty(uriString)) {
            // A URI containing the info-detail path is parsed and opened directly; a parse or
            // navigation exception is swallowed. Any other URI opens the sub-list path with the
            // push uid and info type, whatever the URI holds.
            if (uriString.contains("/machine/infoDetailPage")) {
                try {
                    val navigator = NavigatorHolder.getNavigator()
                    val uri = Uri.parse(uriString)
                    navigator.navigateTo(this, uri, bundleOf("KEY_TYPE_TWO" to 26))
                } catch (_: Exception) {
                }
            } else {
                NavigatorHolder.getNavigator().navigateToPath(
                    this,
                    "/machine/subList",
                    bundleOf("push_uid" to pushUid, "infoType" to infoType)
                )
            }
            // Runs after either branch, reporting the message id through setQrCode.
            ShareInfoViewModel().apply {
                setTitle("2")
                setQrCode(messageId)
                submitShare()
            }
        }
    }

    /**
     *设置底部导航
     */
    private fun setupBottomTabs() {
        // Icons and titles come from the same MainTabs as the pager, so bar item n selects page n.
        findViewById<BottomAddTabView?>(R.id.bottomAddView)?.setTabStyles(
            tabs.normalIcons,
            tabs.selectedIcons
        )
        findViewById<BottomAddTabView?>(R.id.bottomAddView)?.setTabTexts(tabs.titles)
        findViewById<BottomAddTabView?>(R.id.bottomAddView)
            ?.setOnItemClickListener { newPosition ->
                // selectTab also updates the share and recharge buttons for the new tab.
                selectTab(newPosition)
            }
    }

    /**
     * 将结果转发给当前页面
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the selected tab's fragment gets the result; an index outside the list gives null
        // and nothing is forwarded.
        val page = tabs.fragments.getOrNull(currentTab) as MachineFragment?
        if (page != null && !page.isDetached) {
            page.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 支持深色模式切换
     */
    private var lastConfiguration: Configuration? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lastConfiguration?.apply {
            // diff returns a bit mask of changed fields, so only a change in the UI-mode bit is
            // logged; lastConfiguration is set once in onCreate, so the comparison is always
            // against the configuration at creation.
            if ((this.diff(newConfig) and ActivityInfo.CONFIG_UI_MODE) != 0) {
                Logger.debug("onConfigurationChanged", "暗色模式切换")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_machine_main2)
        StatusBarUtils.setupStatusBar(this, true)
        lastConfiguration = Configuration(resources.configuration)
        // -1 marks a missing saved index; on a fresh start the bundle is null, index is null and
        // tab 0 is chosen.
        val index: Int? = savedInstanceState?.getInt("crash_index_code", -1)
        if (index != null && index != -1) {
            this.currentTab = index
        } else this.currentTab = 0
        observeData()
        setupClickListeners()
        setupBottomTabs()
        // The pager gets its adapter here, before selectTab sets the current item.
        setupViewPager()
        selectTab(currentTab)
        if (!UserManager.getInstance().isLoggedIn()) {
            //未登录时打开一键登录页
            OneKeyLoginActivity.start(this)
            // Passing 0, 0 removes the transition animation, so the login screen opens over this
            // one without one.
            overridePendingTransition(0, 0)
        }
        // Skipped when restoring, so a recreated activity does not navigate again for the intent
        // it already handled.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        initPush()
        initAppConfig()
    }

    private fun initAppConfig() {
        val vm = AppConfigViewModel()
        vm.refreshConfig()
    }

    /**
     * Away from tab 0, back returns to tab 0; on tab 0 it arms exitPending and shows a toast, or
     * finishes if already armed. The method returns true for every key, so no key-up reaches the
     * superclass.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (currentTab != 0) {
                selectTab(0)
                return true
            }
            if (!exitPending) {
                ToastBuilder(getBaseActivity()).showMessage(R.string.press_back_again_to_exit)
                exitPending = true
                subscribeAfterDelay(2000) {
                    exitPending = false
                }
            } else {
                finish()
            }
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        NewUserChecker.launchCheckNewUser(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putInt("crash_index_code", currentTab)
    }

    /**
     * 点击
     */
    private fun setupClickListeners() {
        findViewById<ImageView?>(R.id.imgShare)?.setOnClickListener {
            ClickTracker.track(it)
            // The share button starts the share flow, which sends a logged-out user to login
            // first.
            onRechargeClicked()
        }
        findViewById<ImageView?>(R.id.imgHideRecharge)?.setOnClick {
            // Clearing the flag stops updateTabButtons from showing the recharge buttons again.
            rechargeVisible = false
            findViewById<ImageView?>(R.id.imgHideRecharge)?.hide()
            findViewById<ImageView?>(R.id.imgRecharge)?.hide()
        }
        findViewById<ImageView?>(R.id.imgRecharge)?.setOnClick {
            // The result of this launch comes back to onActivityResult and is forwarded to the
            // current tab's fragment.
            ActivityNavigator.builder()
                .putExtra("KEY_TYPE", currentTab)
                .putExtra("KEY_TYPE_TWO", INTEGRAL)
                .startForResult(getBaseActivity(), RechargeScoreFragment::class.java, REQUEST_RECHARGE_POINT)
        }
    }

    /**
     * 观察数据与事件
     */
    private fun observeData() {
        // Collection runs only while resumed; a true state moves the buttons 250 pixels, false
        // brings them back to 0.
        lifecycleScope.launchWhenResumed {
            mainSide.stateFlow.collectLatest {
                mainSide.setDistance(if (it) 250f else 0f)
            }
        }
        // Each new distance animates translationX of all three floating buttons together.
        mainSide.distance.observe(this) { target ->
            findViewById<ImageView?>(R.id.imgShare)?.animate()?.translationX(target)
            findViewById<ImageView?>(R.id.imgRecharge)?.animate()?.translationX(target)
            findViewById<ImageView?>(R.id.imgHideRecharge)?.animate()?.translationX(target)
        }
        viewModel.shareInfo.observe(this@MachineMainActivity) { shareData ->
            showShareDialog(shareData)
        }
        //api消息推送处理
        MachineCache.getLocationLiveData().observe(this) {
            updateToken(it)
        }
        //EventBus相关
        EventBus.forActivity(this).ofType(PageIndexHolder::class.java)
            .subscribe {
                // An event with null content or a null page is ignored.
                selectTab(it?.currentPage ?: return@subscribe)
            }
        EventBus.forActivity(this).ofType(LoginTypeHolder::class.java)
            .subscribe {
                // After login the tracking user id is set and any cached token is uploaded, since
                // it was not uploaded while logged out.
                PointerInitializer().updateUserId(true)
                //登录后上传推送token
                MachineCache.getLocationLiveData().value?.let { token ->
                    updateToken(token)
                }
            }
        EventBus.forActivity(this).ofType(LogoutEvent::class.java).subscribeSticky {
            //清除埋点ID
            PointerInitializer().updateUserId(false)
            // Logout resets to tab 0, drops two stored preferences and clears the server-side push
            // id by uploading an empty string.
            selectTab(0)
            //清除提示不在弹出
            PreferenceDelegate("no_tips_time", "").remove("no_tips_time")
            PreferenceDelegate("user_data", "").remove("user_data")
            //清空推送token
            viewModel.uploadRegId("")
        }
        EventBus.forActivity(this).ofType(DriverStatusEvent::class.java)
            .subscribe {
                // Reloads the share icon and reapplies button visibility for the current tab.
                saveShareImage()
                updateTabButtons(currentTab)
            }
    }


    private fun saveShareImage() {
        ImageLoader.load(this, R.drawable.ic_main_share, findViewById(R.id.imgShare))
    }

    private fun initPush() {
        NotificationChannelHelper.initChannel(this)
        //token回调
        if (MachineCache.getLocationLiveData().value.isNullOrBlank()) {
            PushConfig.initJPush(applicationContext, "YOUR_JPUSH_APP_KEY") {
                // Storing the token triggers the push-token observer, which uploads it only if
                // the user is logged in.
                MachineCache.getLocationLiveData().value = it
            }
            //去除桌面角标
            PushConfig.setPushBadgeEnable(false)
            // Captured so the push callback can start activities without holding the activity's
            // own context.
            val appContext = applicationContext
            //用来处理push透传消息
            PushConfig.bindProxy(object : IProxy {
                override fun handleCustomMsg(context: Context?, msgJson: String?) {
                    Logger.info("通知handleCustomMsg:$msgJson")
                }

                override fun handleNotifyMsg(what: Int, context: Context?, msgJson: String?) {
                    Logger.info("通知handleNotifyMsg")
                    // Only notification type 1 opens a screen; NEW_TASK is needed because the
                    // start goes through the application context, and any exception from building
                    // or starting the intent is swallowed.
                    if (what == 1) {
                        try {
                            val intent = PushIntentFactory.buildIntent(msgJson)
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(intent)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            })
        }
    }

    /**
     * ViewPager
     */
    private fun setupViewPager() {
        findViewById<ViewPager2?>(R.id.viewPager)?.adapter = pagerAdapter
        findViewById<ViewPager2?>(R.id.viewPager)?.offscreenPageLimit = 1
        // Swiping is off, so only the tab bar and selectTab change pages.
        findViewById<ViewPager2?>(R.id.viewPager)?.isUserInputEnabled = false
    }

    private fun updateToken(token: String?) {
        //api上传token
        if (UserManager.getInstance().isLoggedIn()) {
            // A token is uploaded only when the user is logged in and the token is non-null.
            token?.let {
                viewModel.uploadRegId(it)
            }
        }
    }

    companion object {
        private const val INTEGRAL = 1
        private const val REQUEST_RECHARGE_POINT = 1698
    }
}
