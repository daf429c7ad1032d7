/*
 * Shows the user-center screen: an avatar header, a looping banner row, a list of recommended
 * icons, a feedback badge and shortcut actions. Three fragment-scoped view models supply data
 * through LiveData observed against the view lifecycle. Icon data is cached as JSON when it
 * arrives, then split so the first banner-type entry feeds the banner row and every non-banner
 * entry feeds the recommended list. Icons load once on first visibility, guarded by the requested
 * flag, which a logout event clears and a driver-status event checks before reloading. Clicks from
 * the layout and from both adapters go through ClickProxy, which routes each icon by its jump
 * type.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.brohistory.ViewedRecordActivity
import com.daltato.machine.machine.model.entity.UserEntity
import com.daltato.machine.machine.subscription.entity.SubscribeShowEntity
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import com.daltato.machine.widget.ObservableScrollView
import com.daltato.share.data.WxMiniProgramLaunchData
import com.daltato.scafold.binding.BindViewMangerV2
import json.JsonUtils
import ads.PhoneDialer
import app.api.UserManager
import app.databinding.HomeBinding
import app.density.ScreenUtils
import app.dialog4.showCommonDialog
import app.errors.ErrorHandler
import app.login.LoginFragment2
import app.machine.MachineCache
import app.model.DriverStatusEvent
import app.model.LogoutEvent
import app.ui.snap.MarginPagerSnapHelper
import app.ui.display.StatusBarUtils
import app.binding.DataBindingConfigV2
import company.auth.CompanyAuthFragment
import share.ShareHandler
import share.ShareResultListener
import image.transcode.ImageLoader
import app.bytes.ViewClickBinder
import feedback.FeedbackFragment
import machine.company.CompanyInfoViewModel
import net.jalvovia.ApiResponse
import profile.ProfileEditFragment
import usercache.UserCenterCache
import navigation.NavigatorHolder
import navigation.ActivityNavigator
import usercenter.LoopIconAdapter
import usercenter.UserCenterIconAdapter
import bus.AppEventBus

class UserCenterFragment : BaseFragment() {

    /**
     * Set in onCreateView; every use goes through a safe call, so view work attempted while it is
     * null is skipped.
     */
    private var binding : HomeBinding? = null
    /**
     * Passed to the layout as BR.click and called by both icon adapters, so layout clicks and icon
     * clicks share one handler.
     */
    private val clickProxy by lazy {
        ClickProxy()
    }
    private val userVm: UserCenterViewModel by viewModels()
    /**
     * Registered in onAttach; its companyResult only changes after a company icon click calls
     * loadCompany.
     */
    private val commonVm: CompanyInfoViewModel by viewModels()
    /**
     * Not registered in onAttach; its commonUi is attached in onViewCreated instead.
     */
    private val subscriptionVm: MySubscriptionModel by viewModels()

    @SuppressLint("SetTextI18n", "UnsafeRepeatOnLifecycleDetector")
    override fun observeViewModels() {
        super.observeViewModels()
        AppEventBus.forOwner(viewLifecycleOwner)
            .on(LogoutEvent::class.java)
            .subscribe {
                // Resetting requested means driver-status events stop reloading icons until
                // onFirstVisible issues a new load.
                userVm.clearUserData()
                requested = false
            }
        AppEventBus.forOwner(viewLifecycleOwner)
            .on(DriverStatusEvent::class.java)
            .subscribeSticky {
                // Icons reload on a driver-status event only after the first load has been issued,
                // so this handler never makes the first request itself.
                if (requested) {
                    userVm.loadIcons()
                }
            }
        // These observers use the view lifecycle as owner, so each fires once per delivered value;
        // showUserHeader and handleResult each hide the progress indicator for their request.
        userVm.userData.observe(viewLifecycleOwner, this::showUserHeader)
        userVm.iconsData.observe(viewLifecycleOwner, this::updateIconLists)
        // Gets a value only after onIconClick triggers a company lookup, which also shows the
        // progress indicator that handleResult hides.
        commonVm.companyResult.observe(viewLifecycleOwner, this::handleResult)
        // Gets a value after onIconClick calls triggerSubscribeInfo.
        subscriptionVm.subscribeShow.observe(viewLifecycleOwner, this::onSubscribeChanged)
        userVm.feedbackCount.observe(viewLifecycleOwner, this::updateFeedbackBadge)
    }

    private fun updateFeedbackBadge(count: String?) {
        recommendAdapter.notifyDataSetChanged()
        // The badge is hidden first, so any value that fails the checks below leaves it hidden.
        requireView().findViewById<TextView>(R.id.userRigitFeedBackNum).visibility = View.GONE
        // Only a string that parses to an integer above zero shows the badge, and the original
        // string is displayed: "03" shows "03", while "0", "abc" and null keep it hidden.
        count?.toIntOrNull()
            ?.takeIf { value -> value > 0 }?.let { value ->
                requireView().findViewById<TextView>(R.id.userRigitFeedBackNum).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.userRigitFeedBackNum).text = "${count}"
        }
    }

    private fun showUserHeader(user: UserEntity?) {
        // The progress indicator is hidden even when the user is null; a null user leaves the
        // avatar unchanged.
        setProgressVisible(false)
        user?.let {
            ImageLoader.load(
                requireContext(),
                it.header,
                R.mipmap.service_image,
                requireView().findViewById<ImageView>(R.id.iv_head),
                8
            )
        }
    }

    private fun updateIconLists(icons: List<UserCenterIconEntity>?) {
        // The full list is cached before it is split, exactly as the view model delivered it.
        UserCenterCache.saveUserCenterCache(JsonUtils.toJson(icons))
        // Only the first banner entry is used. For [banner A, banner B, icon C], A fills the
        // banner row, C the recommended list, and B appears in neither.
        val banner = icons?.firstOrNull { it.isBannerList() }
        updateBannerList(banner)
        val recommend = icons?.filterNot { it.isBannerList() }
        updateRecommendList(recommend)
    }

    private fun handleResult(entity: ApiResponse<*>?) {
        // Hidden before the readiness check, so the indicator shown for a company lookup is
        // cleared even when the result is dropped.
        setProgressVisible(false)
        if (!isReady || entity == null) {
            return
        }
        // Success opens the company-auth screen with the response content under KEY_DATA; code
        // "505" opens it without data; any other failure does nothing here.
        if (entity.isSuccess) {
            ActivityNavigator.getInstance().putExtra("KEY_DATA", entity.content as Parcelable?)
                .navigateTo(baseActivity, CompanyAuthFragment::class.java)
        } else if (entity.code == "505") {
            ActivityNavigator.getInstance().navigateTo(baseActivity, CompanyAuthFragment::class.java)
        }
    }

    private fun onSubscribeChanged(entity: SubscribeShowEntity?) {
        if (entity == null) {
            return
        }
        val user = UserManager.getInstance().getCurrentUser()
        // A missing user and a user without VIP are handled alike: a dialog offers the purchase
        // screen with KEY_TYPE 2 and request code 1698, and the subscription routes are not
        // opened.
        if (user == null || !user.hasVip()) {
            showCommonDialog {
                setContent("您未开通会员，无法修改订阅配置，开通会员后可享更多权限")
                setPositiveText("立即开通")
                setHaveCloseBtn(true)
                setPositiveAction {
                    ActivityNavigator.create(
                        baseActivity,
                        PurchaseVipActivity::class.java,
                    ).putExtra("KEY_TYPE", 2).startActivity(1698)
                }
            }
            return
        }
        // For VIP users, a completed subscription goes to the list route and an incomplete one to
        // the setup route.
        if (entity.isCompleted()) {
            NavigatorHolder.getNavigator().navigateToPath(baseActivity, "/machine/subList")
        } else {
            NavigatorHolder.getNavigator().navigateToPath(baseActivity, "/machine/sub/subscription")
        }
    }

    private fun updateBannerList(icons: UserCenterIconEntity?) {
        // Null entries and entries without icon lists both hide the banner row.
        if (icons?.hasIconLists() == true) {
            binding?.rvBanner?.let { ViewClickBinder.show(it) }
            // The adapter gets its activity before it is attached and filled.
            bannerAdapter.activity = baseActivity
            binding?.rvBanner?.let { it.setAdapter(bannerAdapter) }
            bannerAdapter.items = icons.icon_list
            val size = icons.icon_list?.size ?: 0
            // Auto-scroll runs only with more than two items: three items start it, two or fewer
            // stop it. onResume applies the same threshold.
            if (size > 2) {
                binding?.rvBanner?.start()
            } else {
                binding?.rvBanner?.stop()
            }
        } else {
            binding?.rvBanner?.let { ViewClickBinder.hide(it) }
        }
    }

    private fun updateRecommendList(recommend: List<UserCenterIconEntity>?) {
        // The adapter is reassigned on every update; a null list reaches setNewData as null.
        binding?.rvIcons?.setAdapter(recommendAdapter)
        recommendAdapter.setNewData(recommend?.toMutableList())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens before any view exists, so it covers only the user and company view
        // models.
        registerViewModels(userVm, commonVm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // userVm is bound as BR.vm and clickProxy as BR.click, so the layout reads from the view
        // model and calls ClickProxy methods directly.
        binding = BindViewMangerV2.inflateBinding(this,inflater,container,DataBindingConfigV2(R.layout.fragment_user_center, BR.vm, userVm)
            .addBindingParam(BR.click,clickProxy)
        ) as HomeBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionVm.commonUi.run {
            attach(this@UserCenterFragment)
            errorBinder.bindError(ErrorHandler())
        }
        // These steps run after onCreateView, so binding is already set when they read it.
        setupLayout()
        setupRecyclerView()
        setupScrollListener()
    }

    override fun onResume() {
        super.onResume()
        // 开始轮播
        val size = bannerAdapter.items?.size ?: 0
        // Reading bannerAdapter here creates it on first access; before the first icon load its
        // items give a size of 0 and auto-scroll stays off.
        if (size > 2) {
            binding?.rvBanner?.start()
        }
        // Runs on every resume, not only the first.
        userVm.loadRedPoints()
    }

    override fun onPause() {
        super.onPause()
        // 停止轮播
        binding?.rvBanner?.stop()
    }

    /**
     * The page is drawn under the status bar, so the title bar is pushed down by its height.
     */
    private fun setupLayout() {
        binding?.rlTitle?.let {
            // Only the top padding is replaced; left, right and bottom keep their layout values.
            it.setPadding(it.paddingLeft, StatusBarUtils.helper.getStatusBarHeight(requireContext()), it.paddingRight, it.paddingBottom)
        }
    }

    private fun setupScrollListener() {
        // The threshold is converted to pixels once, when the listener is installed.
        val offset = ScreenUtils.dpToPx(200f)
        binding?.scrollView?.let {
            val lambda = object : ObservableScrollView.ScrollViewListener {
                override fun onScrolled(x: Int, y: Int, oldx: Int, oldy: Int) {
                    // A scroll position equal to the offset already counts as past it, so both
                    // backgrounds switch to color_1; any smaller y makes them transparent.
                    if (y >= offset) {
                        binding?.viewTopBg?.setBackgroundResource(R.color.color_1)
                        binding?.rlTitle?.setBackgroundResource(R.color.color_1)
                    } else {
                        binding?.viewTopBg?.setBackgroundResource(R.color.transparent)
                        binding?.rlTitle?.setBackgroundResource(R.color.transparent)
                    }
                }
            }
            it.setScrollViewListener(lambda)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The flag keeps repeated calls from reissuing the icon load; only logout resets it.
        if (!requested) {
            userVm.loadIcons()
            requested = true
        }
    }

    override fun onResumeLoad() {
        super.onResumeLoad()
        refreshUserCenter()
    }

    private fun refreshUserCenter() {
        // Logged-in users get fresh info on each resume load, while logged-out users have any
        // shown data cleared.
        if (UserManager.getInstance().isLoggedIn) {
            userVm.loadUserInfo()
        } else {
            userVm.clearUserData()
        }
    }

    /**
     * True once the first icon load has been issued; read by the driver-status handler and cleared
     * on logout.
     */
    private var requested:Boolean = false

    /**
     * Created on first access, which may be onResume reading its items before any icons arrive.
     */
    private val bannerAdapter by lazy {
        LoopIconAdapter { item ->
            clickProxy.onIconClick(item)
        }
    }

    private val recommendAdapter by lazy {
        UserCenterIconAdapter { item ->
            clickProxy.onIconClick(item)
        }
    }

    /**
     * Declared inner so its handlers can use the fragment's view models, activity and progress
     * indicator.
     */
    inner class ClickProxy {
        fun openAccountPage() {
            ActivityNavigator.getInstance().navigateTo(baseActivity, FeedbackFragment::class.java)
        }

        fun openSettings() {
            ActivityNavigator.getInstance().navigateTo(baseActivity, ProfileEditFragment::class.java)
        }

        fun openCustomerService() {
            PhoneDialer.dial(baseActivity, MachineCache.servicePhone)
        }

        fun onLoginClick() {
            // A click from a user who is already logged in does nothing.
            if (!UserManager.getInstance().isLoggedIn) {
                LoginFragment2
                    .launch(baseActivity, null)
            }
        }

        fun onVipClick() {
            ActivityNavigator.create(
                baseActivity,
                PurchaseVipActivity::class.java,
            ).putExtra("KEY_TYPE", 3).startActivity(1698)
        }

        fun onCoinClick() {
            ActivityNavigator.create(
                baseActivity,
                GetCoinActivity::class.java,
            ).startActivity()
        }

        fun onViewedRecordClick() {
            ActivityNavigator.create(
                baseActivity,
                ViewedRecordActivity::class.java,
            ).startActivity()
        }

        fun onCollectClick() {
            NavigatorHolder.getNavigator().navigateToPath(
                baseActivity,
                "/machine/myCollect"
            )
        }

        fun onCallRecordClick() {
            NavigatorHolder.getNavigator().navigateToPath(
                baseActivity,
                "/machine/callRecord"
            )
        }

        fun onIconClick(item: UserCenterIconEntity.Item?) {
            if (item == null) {
                return
            }
            when {
                item.jumpToRouter() -> {
                    // Recharge routes receive KEY_TYPE_TWO 2 and request code 1698, unlike the
                    // plain route at the end of this branch.
                    if (item.jumpToRechargeScore() || item.jumpToRecharge()) {
                        NavigatorHolder.getNavigator()
                            .navigateToPath(
                                baseActivity,
                                item.jump_url,
                                bundleOf(
                                    "KEY_TYPE_TWO" to 2
                                ),
                                1698
                            )
                    } else if (item.jumpToMyCompany()) {
                        // Nothing opens yet: the company lookup result reaches handleResult, which
                        // hides this indicator and picks the screen.
                        setProgressVisible(true)
                        commonVm.loadCompany()
                    } else if (item.jumpToSubscript()) {
                        // The VIP check and the choice of route happen later in
                        // onSubscribeChanged, when subscribeShow updates.
                        subscriptionVm.triggerSubscribeInfo()
                    } else {
                        NavigatorHolder.getNavigator()
                            .navigateToPath(
                                baseActivity,
                                item.jump_url)
                    }
                }
                item.jumpToH5() -> {
                    ActivityNavigator.create(baseActivity, MacWebViewActivity::class.java)
                        .putExtra("KEY_DATA", item.jump_url ?: "")
                        .putExtra("KEY_TITLE", item.title ?: "")
                        .startActivity()
                }
                item.jumpToMini() -> {
                    // A blank app id ends the click without a launch.
                    if (item.getAppId().isBlank()) {
                        return
                    }
                    ShareHandler
                        .getOrCreate(baseActivity)
                        .createBuilder()
                        .withMiniProgramLaunch(WxMiniProgramLaunchData(item.getAppId(), item.getPath()))
                        .withChannel(3)
                        .withListener(object : ShareResultListener {
                            override fun onResult(channel: Int) = Unit
                            override fun onStart(channel: Int) = Unit
                            override fun onError(channel: Int, msg: String) = Unit
                            override fun onCancel(channel: Int) = Unit
                        })
                        .share()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.rvBanner?.let {
            // The banner's scroll distance and snap margin are both given in dp and converted to
            // pixels here.
            it.scrollDistance = ScreenUtils.dpToPx(156f)
            it.setLayoutManager(LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false))
            // The snap helper is attached once, when the view is created.
            MarginPagerSnapHelper(ScreenUtils.dpToPx(10f)).attachToRecyclerView(it)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
