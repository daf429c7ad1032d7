/*
 * Hosts a home screen that pairs a collapsing app bar, an icon grid, a tab indicator and a paged
 * set of child fragments under pull-to-refresh. Layout data binding receives the view model, a
 * click handler, the app bar listener and the icon adapter, so most taps reach HomeClickHandler or
 * the adapter listener. Observers registered in onViewReady react to view model and event bus
 * output by navigating, showing dialogs or syncing the selected area. The current tab's type
 * string, tabType, is shared by refresh, search, release and the front/middle type handshake.
 * Pull-to-refresh is enabled and disabled by both the app bar state and the pager scroll state.
 */
package app.home2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.ContactUsViewModel
import app.api.UserManager
import app.appbar.AppBarStateListener
import app.binding4.ViewModelBinding
import app.config.AccountSettingsPage
import app.databinding.HomeFragmentBinding
import app.dialog2.MarketGuideDialog
import app.dialog2.ReleaseTypeDialog
import app.dialog2.UpdateDialog
import app.dialog3.ReleaseSelectDialog
import app.dialog4.showChildDialog
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import app.analytics3.EventBuilder
import app.errors.ErrorHandler
import app.home3.HomeIconAdapter
import app.home4.FragmentSwitchViewModel
import app.home4.HomeViewModel
import app.home4.SlideViewModel
import app.login.LoginFragment2
import app.machine.MachineCache
import app.model.PageIndexHolder
import app.model.SwitchListInfoTypeEvent
import app.model.DriverStatusEvent
import app.permission.SystemUtils
import app.pointer.PointerRegistryHolder
import user.login.NewUserChecker
import app.search.MacSearchFragment
import app.search.SearchFragment
import app.viewmodel.MacTypeCacheViewModel
import ads.AreaHelper
import ads.LocationLoader
import ads.MachineTypeHelper
import bus.EventBus
import clockin.dialog.ClockInShareDialog
import com.google.android.material.appbar.AppBarLayout
import com.daltato.machine.BR
import com.daltato.machine.MyApp
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity
import com.daltato.machine.machine.game.TurntableActivity
import com.daltato.machine.machine.home.MacHomeConfiguration
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.HomeIconEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import com.daltato.machine.widget.ContactUsNoticeView
import com.daltato.scafold.binding.BindViewMangerV2
import com.daltato.share.data.WxMiniProgramLaunchData
import com.daltato.widget.magicindicator.MagicIndicator
import navigation.ActivityNavigator
import preference.PreferenceDelegate
import indicator.MagicIndicatorHelper
import network.NetworkUtils
import navigation.NavigatorHolder
import share.ShareHandler
import share.ShareResultListener
import share2.ShareDialogFragment
import net.jalvovia.ApiResponse

class MacHomeFragment : BaseMacFragment() {
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var pager: ViewPager2? = null
    private var noticeView: ContactUsNoticeView? = null
    private var magicIndicator: MagicIndicator? = null

    private var updateDialog: UpdateDialog? = null

    private var binding: HomeFragmentBinding? = null

    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Scoped to the host activity, so other screens of that activity see the same instance; the
     * binding exposes it to the layout as switchViewModel.
     */
    private val slideViewModel: SlideViewModel by activityViewModels()
    private val switchViewModel: FragmentSwitchViewModel by viewModels()
    private val macTypeCacheViewModel: MacTypeCacheViewModel by viewModels()
    private val contactUsViewModel: ContactUsViewModel by viewModels()
    private val subscriptionModel: MySubscriptionModel by viewModels()
    /**
     * Lazy because viewLifecycleOwner throws until onCreateView has returned; it is first read in
     * setupIndicator from onViewCreated, which keeps that order valid.
     */
    private val homeConfiguration: MacHomeConfiguration by lazy {
        MacHomeConfiguration(
            requireActivity(),
            viewLifecycleOwner
        )
    }

    /**
     * Holds the type of the selected pager page and is overwritten from homeConfiguration.types in
     * onPageSelected; "1" applies only until a page is selected.
     */
    private var tabType = "1"
    /**
     * Passed to the share dialog. onVipClick sets it to 2 before requesting data that leads to
     * shareInfo.
     */
    private var shareType = 2

    /**
     * Persisted page index stored as a string. The key includes the user id, so each account
     * restores its own last tab; the default "0" opens the first page.
     */
    private var currentItem: String by PreferenceDelegate("cache_home_tab_type${UserManager.instance.userId}", "0")

    /**
     * AppBar折叠状态监听
     */
    private val appBarListener = object : AppBarStateListener() {

        // Only one deferred action is held, so a second runOnCollapsed call before collapse
        // replaces the first.
        private var pendingAction: (() -> Unit)? = null

        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            when (state) {
                State.COLLAPSED -> {
                    // The pending action runs once, on the first COLLAPSED state after it was
                    // stored, and is then cleared so later collapses do not run it again.
                    pendingAction?.let { action ->
                        action.invoke()
                        pendingAction = null
                    }
                }
                else -> {}
            }
            if (isCollapsed) switchViewModel.requestReset()
            swipeRefresh?.apply {
                // Pull-to-refresh is only allowed while the bar is fully expanded; both COLLAPSED
                // and intermediate states disable it.
                isEnabled = (state == State.EXPANDED)
            }
        }

        // Runs next at once if the bar already reports collapsed. Otherwise it stores next for
        // onStateChanged and calls setVisible(false) on the home view model.
        fun runOnCollapsed(next: () -> Unit) {
            if (isCollapsed) {
                pendingAction = null
                next.invoke()
            } else {
                pendingAction = next
                homeViewModel.setVisible(false)
            }
        }
    }

    private val homeIconAdapter by lazy {
        HomeIconAdapter().apply {
            // Resets the switch state on every tap, even when the item turns out not to be a
            // HomeIconEntity and the handler returns.
            setOnItemClickListener { adapter, _, position ->
                switchViewModel.requestReset()
                val item = adapter?.getItem(position) as? HomeIconEntity ?: return@setOnItemClickListener
                // Branches are tested in order and the first true flag wins, so an item with
                // several flags set takes the earliest branch; items with none fall through to
                // path navigation with page_value.
                when {
                    // The four search entries differ only in the type string passed on ("1" to
                    // "4"), together with the current area ids.
                    item.isMacRent -> openSearchPage("1")
                    item.isMacRentOut -> openSearchPage("2")
                    item.isBuilder -> {
                        val guideDialog = MarketGuideDialog()
                        guideDialog.arguments = Bundle().apply {
                            putString("KEY_DATA", "https://a.app.qq.com/o/simple.jsp?pkgname=io.dcloud.H576E6CC7&fromcase=40002")
                        }
                        guideDialog.show(childFragmentManager)
                    }
                    item.isMacTransferInfo -> openSearchPage("3")
                    item.isMacBuyMac -> openSearchPage("4")
                    // Does not navigate here; it posts a PageIndexHolder with index 1 on the event
                    // bus for a subscriber to act on.
                    item.isDriver -> EventBus.register(null).of(PageIndexHolder::class.java)
                        .post(PageIndexHolder(1))
                    item.isSubList -> subscriptionModel.triggerSubscribeInfo()
                    item.isProvider -> NavigatorHolder.getNavigator().navigateToPath(baseActivity, "/machine/provider/infoList")
                    item.jumpToH5() -> ActivityNavigator.to(baseActivity, MacWebViewActivity::class.java)
                        .extra("KEY_DATA", item.page_value ?: "")
                        .extra("KEY_TITLE", item.title ?: "")
                        .startActivity()
                    item.jumpToMini() -> {
                        // A mini program launch needs an app id, so a blank or null appId makes
                        // the tap do nothing.
                        if (item.appId.isNullOrBlank()) {
                            return@setOnItemClickListener
                        }
                        ShareHandler.getOrCreate(baseActivity).createBuilder()
                            .withMiniProgramLaunch(WxMiniProgramLaunchData(item.appId, item.path))
                            .withChannel(3)
                            .withListener(object : ShareResultListener {
                                override fun onStart(channel: Int) {
                                }

                                override fun onResult(channel: Int) {
                                }

                                override fun onError(channel: Int, msg: String) {
                                }

                                override fun onCancel(channel: Int) {
                                }
                            })
                            .share()
                    }
                    else -> {
                        NavigatorHolder.getNavigator().navigateToPath(baseActivity, item.page_value)
                    }
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Any new secondary type value stops the refresh spinner. setupRefresh sets this type at
        // the end of each pull, so the spinner can stop before the data requests finish.
        switchViewModel.secondaryType.observe(this) {
            swipeRefresh?.apply {
                if (isRefreshing) isRefreshing = false
            }
        }
        switchViewModel.backType.observe(this) {
            homeViewModel.setVisible(true)
        }
        // Acts only when the requested front type matches the visible tab: it waits for the app
        // bar to collapse and then sets the middle type.
        switchViewModel.frontType.observe(this) { newType ->
            if (newType == tabType) {
                appBarListener.runOnCollapsed {
                    switchViewModel.setMiddleType(tabType)
                }
            }
        }
        // A non-null start info means the home request succeeded; it then triggers the login log
        // and loads the contact notice.
        homeViewModel.startInfo.observe(this) {
            if (it != null) {
                NewUserChecker.launchLoginLog(this)
                this.loadContactInfo()
            }
        }
        homeViewModel.guidePopup.observe(this) {
            if (it.showPopup()) {
                ReleaseSelectDialog.show(this.childFragmentManager, it.isRequired())
            }
        }
        homeViewModel.shareInfo.observe(this) {
            showShareDialog(it)
        }
        // VIP users go to the subscription list when their subscription info is complete and to
        // the edit page otherwise. Other users get a prompt whose positive button opens the VIP
        // purchase screen with type 1 and request code 1698.
        subscriptionModel.subscribeShow.observe(this) {
            if (it != null) {
                val userInfo = UserManager.instance.currentUser
                if (userInfo != null && userInfo.hasVip()) {
                    if (it.isCompleted()) {
                        NavigatorHolder.getNavigator().navigateToPath(
                            baseActivity,
                            "/machine/subList"
                        )
                    } else {
                        NavigatorHolder.getNavigator().navigateToPath(baseActivity, "/machine/sub/subscription")
                    }
                } else {
                    showChildDialog(this) {
                        content = "您未开通会员，无法修改订阅配置，开通会员后可享更多权限"
                        positiveText = "立即开通"
                        haveCloseBtn = true
                        positiveAction = {
                            ActivityNavigator
                                .to(baseActivity, PurchaseVipActivity::class.java)
                                .extra("KEY_TYPE", 1)
                                .startActivity(1698)
                        }
                    }
                }
            }
        }

        // Blank keywords are ignored, so the notice keeps its previous text until a non-blank
        // value arrives.
        MachineCache.keywordSubject.observeValue(this) {
            if (it.isNotBlank()) {
                noticeView?.setContactInfo(it, MachineCache.selectedLocation)
            }
        }

        // 选择了地址
        UserManager.instance.selectionLiveData.observe(this) {
            // Mirrors the globally selected area into the view model; a null selection clears
            // areaMac, which then sends null ids to openSearchPage.
            homeViewModel.areaMac.value = it?.getArea()
        }

        val bus = EventBus
        // Moves both the indicator and the pager to the posted page, so tab state changes even
        // when the change starts outside this screen.
        bus.register(viewLifecycleOwner).of(SwitchListInfoTypeEvent::class.java)
            .observe {
                it?.apply {
                    magicIndicator?.onPageSelected(currentPage)
                    pager?.setCurrentItem(currentPage, true)
                }
            }
        bus.register(viewLifecycleOwner).of(DriverStatusEvent::class.java).observe {
            if (ReleaseSelectDialog.shown)
                ReleaseSelectDialog.shown = false
            // With location permission, the location is requested first and the selection sync and
            // version check run afterwards. The callback ignores its Boolean, so a failed match
            // still syncs whatever MachineCache.currentArea already held.
            if (SystemUtils.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation {
                    syncSelection()
                    checkVersionUpdate()
                }
            } else {
                syncSelection()
                checkVersionUpdate()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the update dialog if one was created; nothing else here handles
        // results.
        updateDialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds these three view models in onAttach, before any view exists. subscriptionModel is
        // bound separately through its commonUi in onViewCreated.
        bindViewModels(homeViewModel, macTypeCacheViewModel, contactUsViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindViewMangerV2.inflateBinding<HomeFragmentBinding>(
            this,
            inflater,
            container,
            ViewModelBinding(R.layout.home_fragment, BR.vm, homeViewModel)
                .putExtra(BR.click, HomeClickHandler())
                .putExtra(BR.listener, appBarListener)
                .putExtra(BR.iconAdapter, homeIconAdapter)
                .putExtra(BR.switchViewModel, slideViewModel)
        )
        // Null only if inflation produced no binding.
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionModel.commonUi.apply {
            bind(this@MacHomeFragment)
            errorBinder.setErrorHandler(ErrorHandler())
        }
        // Order matters: findViews fills the view fields that setupIndicator, setupViewPager and
        // setupRefresh then read through safe calls, which would silently do nothing if run
        // earlier.
        findViews()
        setupIndicator()
        setupViewPager()
        setupRefresh()
    }

    override fun loadData() {
        // The isReady flag makes the first call fetch home data and every later call a no-op;
        // pull-to-refresh uses requestHomeData directly instead.
        if (!isReady) {
            requestHomeData()
            isReady = true
        }
    }

    override fun error(apiResponse: ApiResponse<*>?) {
        // Code "400" is not shown as an error: the progress is hidden and a clock-in share dialog
        // of the sign-success type appears. Every other response goes to the base handling.
        if ("400" == apiResponse?.code) {
            setProgressVisible(false)
            ClockInShareDialog().apply {
                setSignType(ClockInShareDialog.typeSignSuccess)
            }.show(childFragmentManager)
        } else {
            super.error(apiResponse)
        }
    }

    private fun requestHomeData() {
        homeViewModel.loadStartInfo()
        macTypeCacheViewModel.preloadMacTypes()
    }

    private fun loadContactInfo() {
        // Uses the cached keyword when present and fetches from the server only when it is null or
        // blank.
        if (MachineCache.keywordSubject.value.isNullOrBlank())
            contactUsViewModel.loadContactUs()
        else
            noticeView?.setContactInfo(
                MachineCache.keywordSubject.value,
                MachineCache.selectedLocation
            )
    }

    @SuppressLint("CheckResult")
    private fun showLocationPermissionDialog() {
        showChildDialog(this) {
            title = "温馨提示"
            content = "蓝鲸工程需要获取您的位置,用于计算附近租赁、求租信息的距离，作为为您推荐附近租赁、求租信息的重要依据，如不提供，我们仍会为您推荐租赁、求租信息。"

            negativeText = "取消"
            // Declining still lets the user pick an area by hand.
            negativeAction = {
                showAreaSelector()
            }

            positiveText = "确定"
            positiveAction = {
                SystemUtils.swipeDismissFor(this@MacHomeFragment)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request { going, _, _ ->
                        if (going)
                            requestLocation {
                                syncSelection()
                            }
                        else
                            showAreaSelector()
                    }
            }
        }
    }

    private fun setupRefresh() {
        swipeRefresh?.setOnRefreshListener {
            // If start info never loaded, the whole home request is repeated; otherwise only the
            // contact notice is reloaded.
            if (homeViewModel.startInfo.value == null) {
                requestHomeData()
            } else this@MacHomeFragment.loadContactInfo()
            switchViewModel.setSecondaryType(tabType)
        }
    }

    private fun setupViewPager() {
        pager?.apply {
            adapter = object : FragmentStateAdapter(this@MacHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the instances held by homeConfiguration instead of new ones, and the
                    // page count is the size of that same list.
                    return homeConfiguration.fragments[position]
                }

                override fun getItemCount(): Int {
                    return homeConfiguration.fragments.size
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Dragging between pages disables refresh. Settling enables it, and idle
                    // restores it to match the app bar, so a horizontal swipe cannot start a
                    // refresh.
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            swipeRefresh?.isEnabled = false
                        }
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            swipeRefresh?.apply {
                                isEnabled = true
                            }
                        }
                        else -> {
                            swipeRefresh?.apply {
                                isEnabled = appBarListener.isExpanded
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@MacHomeFragment.currentItem = position.toString()
                    // types must line up index by index with fragments, or a page would report
                    // another page's type.
                    tabType = homeConfiguration.types[position]
                    swipeRefresh?.apply {
                        isEnabled = appBarListener.isExpanded
                    }
                }
            })
            // Keeps every page alive off screen, so switching tabs does not recreate child
            // fragments.
            offscreenPageLimit = homeConfiguration.fragments.size
        }
        MagicIndicatorHelper.bind(magicIndicator, pager)
        pager?.apply {
            // Restores the saved page without animation; a stored "2" opens page 2, and a
            // non-numeric value falls back to 0.
            setCurrentItem(this@MacHomeFragment.currentItem.toIntOrNull() ?: 0, false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupIndicator() {
        // Tapping a tab resets the switch state and scrolls smoothly to that page. A null
        // navigator leaves the indicator as it was.
        val navigator = homeConfiguration.createNavigator {
            switchViewModel.requestReset()
            pager?.setCurrentItem(it, true)
        }
        if (navigator != null) {
            magicIndicator?.navigator = navigator
        }
    }

    private fun findViews() {
        initView()
        // Reads from the fragment's view, which is already set when called from onViewCreated; any
        // id missing from the layout leaves its field null.
        swipeRefresh = view?.findViewById(R.id.swipe_refresh)
        pager = view?.findViewById(R.id.view_pager)
        noticeView = view?.findViewById(R.id.notice_view)
        magicIndicator = view?.findViewById(R.id.magic_indicator)
    }

    private fun openSearchPage(type: String) {
        // The area id and pid come from the current areaMac and are null when no area is selected.
        ActivityNavigator.create()
            .extra("KEY_TYPE", type)
            .extra("KEY_DATA_2", this.homeViewModel.areaMac.value?.id)
            .extra("KEY_DATA_3", this.homeViewModel.areaMac.value?.pid)
            .startFragment(baseActivity, SearchFragment::class.java, HiltFragmentParentActivity())
    }

    private fun requestLocation(callback: ((Boolean) -> Unit)?) {
        // The progress shown here is hidden in the location callback before the area is matched.
        setProgressVisible(true)
        LocationLoader.create2(baseActivity, lifecycleScope, false) {
            setProgressVisible(false)
            val area = AreaHelper.matchLocation(it)
            // A matched area replaces MachineCache.currentArea and reports true; no match leaves
            // currentArea unchanged and reports false.
            area?.apply {
                MachineCache.currentArea = this
                callback?.invoke(true)
                return@create2
            }
            callback?.invoke(false)
        }
    }

    private fun syncSelection() {
        // Pushes the cached current area into the user selection, which the selectionLiveData
        // observer copies back into areaMac.
        UserManager.instance.setSelection(MachineCache.currentArea, null)
    }

    inner class HomeClickHandler {

        fun onPostInfoClick() {
            switchViewModel.requestReset()
            // Logs a postInfoPop event with from_page "1" before showing the release type dialog.
            PointerRegistryHolder
                .register(
                    EventBuilder("postInfoPop")
                        .addParam("from_page", "1")
                )
            ReleaseTypeDialog().show(childFragmentManager)
        }


        fun onLocationClick() {
            switchViewModel.requestReset()
            val tag = "PERMISSION_REQUEST_DIALOG_" + Manifest.permission.ACCESS_FINE_LOCATION
            // The flag is keyed by permission name in the "Config_file" store. Once set, every
            // later tap opens the area picker directly, whatever the permission state.
            val success: Boolean = AccountSettingsPage.getBoolean(requireActivity(), "Config_file", tag, false)
            if (success) {
                showAreaSelector()
            } else {
                // The flag is set before the permission outcome is known, so the explanation
                // dialog can appear at most once per stored flag.
                AccountSettingsPage.putBoolean(activity, "Config_file", tag, true)
                if (SystemUtils.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showAreaSelector()
                } else {
                    showLocationPermissionDialog()
                }
            }

        }

        private fun hideDialog(dialog: CommentDialog) {
            dialog.hide()
        }

        fun onSearchClick() {
            switchViewModel.requestReset()
            ActivityNavigator.create()
                .extra("KEY_TYPE", tabType)
                .startFragment(baseActivity, MacSearchFragment::class.java, HiltFragmentParentActivity())
        }

        fun onReleaseClick() {
            switchViewModel.requestReset()
            if (UserManager.instance.isLoggedIn) {
                // Recruit tab types open the recruit form and the others open the machine form,
                // both with source page 3. Logged-out users are sent to login.
                if (MachineTypeHelper.isRecruit(tabType))
                    ReleaseRecruitWorkerActivity.start2(baseActivity, fromPage = 3)
                else
                    ReleaseMacActivity.startFromType(baseActivity, tabType, 3)
            } else LoginFragment2.launch(baseActivity, "1")
        }

        //大转盘
        fun onVipClick() {
            if (UserManager.instance.isLoggedIn) {
                // A switchEnabled value of false or null takes the else branch. That branch shows
                // progress, and showShareDialog hides it again once shareInfo emits.
                if (homeViewModel.switchEnabled.value == true) {
                    if (NetworkUtils.isAvailable(MyApp.getInstance())) {
                        ActivityNavigator.to(baseActivity, TurntableActivity::class.java).startActivity()
                    } else {
                        // The dialog passes itself to hideDialog, which dismisses it when the user
                        // confirms.
                        CommentDialogs.createErrorDialogWithListener(baseActivity, "网络异常，请检查网络后重试") { hideDialog(it) }
                    }
                } else {
                    setProgressVisible(true)
                    homeViewModel.checkJoinGroup()
                    shareType = 2
                    homeViewModel.loadAreaMac()
                }
            } else LoginFragment2.launch(baseActivity, null)
        }
    }

    private fun showAreaSelector() {
        val list = MachineCache.machineCache.cityList
        // The picker only runs when the cached city list is a non-empty ArrayList; any other list
        // type or an empty list makes this method do nothing.
        val cityList = if (list is ArrayList<AreaMacEntity>) list else null
        if (!cityList.isNullOrEmpty()) {
            val selectedData: ArrayList<SelectorBuilder.ItemData> = arrayListOf()
            // Preselects the current area, if any, by its id and display string.
            homeViewModel.areaMac.value?.apply {
                selectedData.add(
                    SelectorBuilder.ItemData(
                        SelectorBuilder.BaseInfo(
                            id,
                            showString
                        )
                    )
                )
            }
            SelectorBuilder
                .create(
                    childFragmentManager,
                    SelectTypeEntity.entity2ItemData(ArrayList<SelectTypeEntity>(cityList)),
                    selectedData,
                    1,
                    2
                )
                .onFinishSelect { select ->
                    val data = select.lastOrNull()
                    // Uses the last picked item. A city whose id matches is recorded but the loop
                    // goes on, and a child match replaces it and stops the loop; for example, if
                    // the id matches city A and also a child of a later city C, the child of C is
                    // chosen.
                    var selected: AreaMacEntity? = null
                    if (data != null) {
                        // 优先匹配下级地区，匹配到即停止
                        for (city in cityList) {
                            if (city.id == data.data.id) {
                                selected = city
                            }
                            val child = city.children.firstOrNull { it.id == data.data.id }
                            if (child != null) {
                                selected = child as AreaMacEntity
                                break
                            }
                        }
                    }
                    // Nothing is saved when the picked id matches no city or child.
                    if (selected != null) {
                        UserManager.instance.setSelection(selected)
                    }
                }
                .setOnDismiss {

                }
                .showDialog()
        }
    }

    private fun showShareDialog(shareData: ShareEntity) {
        // Also clears any progress left from onVipClick before the share dialog appears.
        setProgressVisible(false)
        ShareDialogFragment().apply {
            setShareEntity(shareData)
            setShareType(this@MacHomeFragment.shareType)
        }.show(childFragmentManager)
    }

    private fun checkVersionUpdate() {
        // Logged-out users get neither the update dialog nor the guide popup.
        if (UserManager.instance.isLoggedIn) {
            val versionInfo = MachineCache.versionInfo
            if (versionInfo != null && versionInfo.isCheck() && versionInfo.isUpdate()) {
                // The first qualifying check shows the update dialog on the activity's fragment
                // manager and defers the guide popup to its callback. Once a dialog exists, later
                // checks load the guide popup at once, so it is requested in every logged-in path.
                if (updateDialog == null) {
                    updateDialog = UpdateDialog.show(baseActivity.supportFragmentManager, versionInfo) {
                        homeViewModel.loadGuidePopup()
                    }
                } else {
                    homeViewModel.loadGuidePopup()
                }
            } else {
                homeViewModel.loadGuidePopup()
            }
        }
    }
}
