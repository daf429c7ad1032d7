/*
 * Shows one machine listing's details: a banner of its images, a map marker for its location, a
 * recommended list, and actions to collect, report, share and get a contact phone number. onCreate
 * binds the layout and initialises the map first, then inside the block given to
 * TextObservables.subscribeAfterDelay it registers the extra view models, sets up views, banner
 * and observers, and triggers viewModel.refresh(). Almost all screen updates come from LiveData
 * observers reacting to DeviceDetailsViewModel and the other view models. The ClickHandler bound
 * into the layout starts these requests. The requestCall and phoneNumber fields carry state
 * between the phone request and the observer that later handles the phone number.
 */
package com.daltato.machine.machine.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.ads.RandomAdProvider
import app.machine.list.MachineListAdapter
import app.dialog6.CommentDialogs
import banner.BannerImageHolder
import app.binding.DataBindingConfigV2 as DataBindingConfig
import bus.EventBus
import complaint.ComplaintFragment
import app.dialog4.showCommonDialog
import app.errors.ErrorHandler
import app.model.IdHolder
import app.model.InfoIdHolder
import event.RefreshEvent
import ads.AdManager
import ads.ImagePicker
import ads.PhoneDialer
import app.home4.HomeViewModel
import app.dialog2.InviteDialog
import app.login.LoginFragment2
import app.map2.MapController
import navigation.ActivityNavigator
import preference.PreferenceDelegate
import app.permission3.TextObservables
import app.density.ScreenUtils
import share2.ShareDialogFragment
import app.ui.display.StatusBarUtils
import app.api.ContactUsViewModel
import app.api.UserManager
import date.CollectionUtils
import base.ui.kit.utils.ToastHelper
import app.viewmodel.InviteViewModel
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.R
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel
import com.daltato.machine.machine.map.view.ShowWorkAddressActivity
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.widget.ImageTextViewNew
import com.daltato.machine.widget.ObservableScrollView
import com.daltato.map.TextureMapLifecycle
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.LatLonPoint
import com.daltato.map.view.TextureMapView
import com.daltato.scafold.binding.BindViewMangerV2
import com.daltato.widget.banner.mzbanner.MZBannerView
import dagger.hilt.android.AndroidEntryPoint

/**
 * module：设备详情
 * describe：设备详情
 */
@AndroidEntryPoint
class DeviceDetailsActivity : Hilt_DeviceDetailsActivity() {

    /**
     * Scoped to this activity through viewModels(). The other three view models below are built
     * directly and are only registered later through addViewModels.
     */
    private val viewModel: DeviceDetailsViewModel by viewModels()
    private val collectViewModel = HomeViewModel()
    private val contactUsViewModel = ContactUsViewModel()
    private val inviteViewModel = InviteViewModel()
    /**
     * Backed by a preference with key "if_show_launch_ad", defaulting to false. initViews reads it
     * once to decide whether to load an ad.
     */
    private var ifShowAd by PreferenceDelegate("if_show_launch_ad", false)
    private val adPosId: RandomAdProvider by lazy { RandomAdProvider() }
    /**
     * An 80dp scroll threshold converted to pixels. At a density of 3 it is 240px, so the status
     * bar switches mode once the scroll y reaches 240.
     */
    private val heightOfBanner: Int by lazy { ScreenUtils.dp2px(80f) }
    /**
     * Lazy, so it reads fromModel from the intent on first access, which happens when it is passed
     * as a binding parameter in onCreate.
     */
    private val recommendAdapter: MachineListAdapter by lazy {
        MachineListAdapter(25).apply {
            deviceFilter = fromModel
        }
    }

    /**
     * Set true only by checkLoginThenRefresh, that is the report path. The contactPhone observer
     * then opens the complaint page after dialling. onComplainClick sets it false so that a plain
     * phone request only dials.
     */
    private var requestCall = false
    /**
     * Caches the last number delivered by contactPhone, so later taps in onComplainClick dial it
     * directly without a new request.
     */
    private var phoneNumber: String? = null
    private lateinit var mapView: TextureMapView
    private lateinit var mapController: MapController

    private val clickHandler by lazy {
        ClickHandler()
    }

    private val fromModel: String? by lazy {
        intent?.getStringExtra("KEY_DATA_2")
    }

    /**
     * Defaults to true when the intent or the extra is missing.
     */
    private val isSelf: Boolean by lazy {
        intent?.getBooleanExtra("KEY_BOOLEAN", true) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // data binding variable ids: 33 view model, 6 click handler, 15 self flag, 26 recommend adapter
        BindViewMangerV2.bindView(
            this,
            DataBindingConfig(R.layout.machine_activity_device_details, 33, viewModel)
                .addBindingParam(6, clickHandler)
                .addBindingParam(15, isSelf)
                .addBindingParam(26, recommendAdapter)
        )

        // The common UI binder is attached to this activity, and error handling is wired to an
        // ErrorHandler before any request is made.
        val binder: ICombinationUIBinder = viewModel.commonUi
        binder.bind(this)
        binder.errorBinder.bindError(ErrorHandler())
        // Runs outside the deferred block because the map needs savedInstanceState passed to
        // onCreate.
        initMap(savedInstanceState)
        TextObservables.subscribeAfterDelay(50) {
            addViewModels(collectViewModel, contactUsViewModel, inviteViewModel)
            initViews()
            initBannerView()
            initObserver()
            // The "KEY_DATA" id is assigned before refresh() is called. Later code reads it for
            // the complaint page, for collecting, and to match InfoIdHolder events.
            viewModel.deviceId = intent?.getStringExtra("KEY_DATA")
            viewModel.refresh()
        }

    }

    companion object {

        fun start(
            context: Context?,
            infoId: String?,
            isSelf: Boolean? = true,
            fromPage: Int? = null,
            fromModel: String? = null
        ) {
            // A null context makes the call do nothing.
            if (context == null) return
            // The extra keys match what this activity reads: "KEY_DATA" becomes deviceId,
            // "KEY_DATA_2" becomes fromModel and "KEY_BOOLEAN" becomes isSelf.
            ActivityNavigator.with(context, DeviceDetailsActivity::class.java)
                .putString("KEY_DATA", infoId)
                .putString("KEY_DATA_2", fromModel)
                .putSerializable("KEY_BOOLEAN", isSelf)
                .putSerializable("KEY_TYPE_TWO", fromPage)
                .startActivity()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        findViewById<ObservableScrollView>(R.id.scrollView)
            ?.setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
                override fun onScrolled(x: Int, y: Int, oldX: Int, oldY: Int) {
                    // Despite its name, this flag only compares the scroll offset with
                    // heightOfBanner. The hasImages observer writes the same dark-mode state with
                    // the opposite sense, so whichever runs last wins.
                    val hasImages = y >= heightOfBanner
                    StatusBarUtils.setStatusBarDarkMode(this@DeviceDetailsActivity, hasImages)
                    viewModel.setDarkMode(hasImages)
                }
            })
        if (ifShowAd) {
            showAd()
        }
    }

    private fun showAd() {
        // loadAd may return null, and the ad is shown in rlAd only when an object comes back.
        AdManager.loadAd(
            this,
            adPosId,
            AdManager.getPlatforms(),
            CollectionUtils.newArrayList("AD_SLOT_ID_1", "AD_SLOT_ID_2", "AD_SLOT_ID_3")
        )?.run {
            show(findViewById<RelativeLayout>(R.id.rlAd))
        }
    }

    private fun initBannerView() {
        // The division runs first and truncates. A width of 1080 gives 270*3 = 810, and so does a
        // width of 1081.
        val height = (ScreenUtils.getScreenWidth() / 4 * 3)
        findViewById<MZBannerView>(R.id.banner)
            .run {
                val params: ConstraintLayout.LayoutParams? =
                    layoutParams as? ConstraintLayout.LayoutParams
                params?.height = height
                layoutParams = params
                setIndicatorVisible(false)
                // Opens the image viewer at the tapped position, but only when the current entity
                // has a non-empty image list.
                setBannerPageClickListener { _, position ->
                    viewModel.detailEntity.value?.images?.run {
                        if (!isNullOrEmpty()) {
                            ImagePicker.showImages(this@DeviceDetailsActivity, this, position)
                        }
                    }
                }
                addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    @SuppressLint("SetTextI18n")
                    override fun onPageSelected(position: Int) {
                        // Converts the zero-based page index to a one-based number, so the first
                        // page reports 1.
                        viewModel.updateImageIndex(position + 1)
                    }
                })
            }
    }

    /**
     * 初始化地图相关操作
     */
    private fun initMap(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.device_map)
        mapController = mapView.getMapDelegate()
        // Turns off every map control and gesture shown here, and shifts the logo with a bottom
        // margin of -50.
        mapController.uiSettings
            .setZoomControlsEnabled(false).setCompassEnabled(false)
            .setScaleControlsEnabled(false).setMyLocationButtonEnabled(false).setRotateGesturesEnabled(false)
            .setLogoBottomMargin(-50)
        // The lifecycle observer is added before onCreate is called by hand with the saved state.
        lifecycle.addObserver(TextureMapLifecycle(mapView))
        mapView.onCreate(savedInstanceState)
    }

    /**
     * 监听数据变化
     */
    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        // Null emissions are ignored. The banner pages are replaced only when the image list is
        // non-empty, so an empty list leaves the previous pages in place.
        viewModel.detailEntity.observe(this) { data ->
            data ?: return@observe
            if (!CollectionUtils.isEmpty(data.images)) {
                findViewById<MZBannerView>(R.id.banner).setPages(data.images) {
                    BannerImageHolder()
                }
            }
            findViewById<ImageTextViewNew>(R.id.itvComplain).setSelect(data.is_report)
            findViewById<ImageTextViewNew>(R.id.itvCollect).setSelect(data.collection)
            updateLocationInfo(data)
        }

        // Only true triggers a marker. The position comes from the entity's current value, and a
        // null lat-lng is dropped in showMapMarker.
        viewModel.hasValidLocation.observe(this) {
            if (it == true) {
                showMapMarker(viewModel.detailEntity.value?.labels?.getLatLng())
            }
        }

        // Inverts the value, so a listing with images starts with dark mode off until the scroll
        // listener turns it on.
        viewModel.hasImages.observe(this) {
            StatusBarUtils.setStatusBarDarkMode(this, !it)
            viewModel.setDarkMode(!it)
        }

        // Hides the loading indicator that onActivityResult showed before refreshInvite.
        inviteViewModel.inviteLiveData.observe(this) { data ->
            showLoading(false)
            InviteDialog.show2(supportFragmentManager, data)
        }

        collectViewModel.shareInfo.observe(this) { n ->
            showShareDialog(n)
        }

        // Order matters: the number is cached, an IdHolder with the listing's UUID is posted, and
        // the number is dialled. Only then, if the report flow asked for it, is the complaint page
        // opened. The flag is cleared first so a later phone emission does not reopen the page.
        viewModel.contactPhone.observe(this) {
            phoneNumber = it
            EventBus.with(null).of(IdHolder::class.java).post(IdHolder(viewModel.detailEntity.value?.getUUID()))
            PhoneDialer.dial(this, it)
            // 获取电话 成功 则打开投诉页面
            if (requestCall) {
                requestCall = false
                openComplaintPage()
            }
        }
        // Any non-null result flips the current selection instead of reading a server value.
        // isSelect() then gives the new state, so the toast says collected when it is now selected
        // and cancelled otherwise.
        viewModel.collectResult.observe(this) {
            if (it != null) {
                findViewById<ImageTextViewNew>(R.id.itvCollect).run {
                    setSelect(!isSelect())
                    EventBus.with(null).of(RefreshEvent::class.java).post(RefreshEvent())
                    ToastHelper(this@DeviceDetailsActivity).show(if (isSelect()) "已收藏成功" else "已取消收藏")
                }
            }
        }

        // Marks the listing as complained only when the event's infoId is non-blank and equals the
        // current deviceId. Events about other listings are ignored.
        EventBus.with(this).of(InfoIdHolder::class.java).observe {
            if (it != null && !it.infoId.isNullOrBlank() && it.infoId == viewModel.deviceId) {
                findViewById<ImageTextViewNew>(R.id.itvComplain).setSelect(true)
            }
        }
    }

    /**
     * 打开投诉页面
     */
    private fun openComplaintPage() {
        // Type "6" is the same type code that onCollectClick sends for collecting.
        ActivityNavigator.create()
            .putString("KEY_DATA", viewModel.deviceId)
            .putString("KEY_TYPE", "6")
            .startFragment(this, ComplaintFragment::class.java)
    }

    /**
     * 根据后台返回值加载推荐列表
     */
    private fun updateLocationInfo(data: MacDetailsEntity) {
        // Recommendations load only when the user is not the author and fromModel is non-blank.
        // For example, is_author false with fromModel "x" loads, while is_author true never loads.
        if (!(data.is_author || fromModel.isNullOrBlank())) {
            // Class ids are joined with commas, so ids 3 and 7 give "3,7". A null class list gives
            // null.
            val classStr = data.`class`?.joinToString(separator = ",") { it.id.toString() }
            viewModel.loadMachineList(data.getUUID(), fromModel, data.prov_id, data.city_id, classStr)
        }
    }

    private fun showMessageDialog(message: String) {
        showCommonDialog(this) {
            setContent(message)
            // The empty positive action only closes the dialog without doing anything else.
            setPositiveAction { }
        }
    }

    inner class ClickHandler {
        fun onBack() {
            onBackPressed()
        }

        fun onCompanyClick() {
            // A blank or missing info_user_id makes the tap do nothing.
            val userId = viewModel.detailEntity.value?.info_user_id
            if (userId.isNullOrBlank()) return
            DeviceListActivity.start(this@DeviceDetailsActivity, userId, false)
        }

        fun onAddressClick() {
            val detailEntity = viewModel.detailEntity.value
            val workAddress = detailEntity?.labels?.address?.value
            // Without a lat-lng the tap does nothing. The address text is passed for both of the
            // first two text arguments.
            val point = detailEntity?.labels?.getLatLng() ?: return
            val latLng = LatLngDelegate(point.latitude, point.longitude)
            ShowWorkAddressActivity.start(
                this@DeviceDetailsActivity,
                workAddress,
                workAddress,
                latLng,
                null,
                true,
                true
            )
        }

        /**
         * 投诉
         */
        fun onReportClick() {
            // Checks run in this order: logged in, not the author (null notAuthor passes), not
            // already reported, then whether a phone number has been fetched.
            if (UserManager.getInstance().isLoggedIn()) {
                if (viewModel.notAuthor.value == false) {
                    showMessageDialog("自己不能举报自己")
                    return
                }
                if (findViewById<ImageTextViewNew>(R.id.itvComplain).isSelect()) {
                    showMessageDialog("您已经举报过这条信息了")
                    return
                }
                // 是否可以看电话号码
                if (viewModel.hasContactPhone.value == false) {
                    // Only an explicit false shows the dialog. A null value goes straight to the
                    // complaint page.
                    showPhoneDialog()
                } else {
                    openComplaintPage()
                }
            } else {
                LoginFragment2.launch(this@DeviceDetailsActivity, null)
            }
        }

        fun onCollectClick() {
            if (UserManager.getInstance().isLoggedIn()) {
                // Sends "2" when the item is currently collected and "1" otherwise. The visible
                // toggle happens later, in the collectResult observer.
                val type = if (findViewById<ImageTextViewNew>(R.id.itvCollect).isSelect()) "2" else "1"
                viewModel.collectDevice(viewModel.deviceId, "6", type)
            } else {
                LoginFragment2.launch(this@DeviceDetailsActivity, null)
            }
        }

        /**
         * 门店 获取电话
         */
        fun onComplainClick() {
            if (UserManager.getInstance().isLoggedIn()) {
                // Requests the phone number only when none is cached and the entity exists and is
                // not an offer. Otherwise a cached number is dialled directly.
                if (phoneNumber.isNullOrBlank()) {
                    val detailEntity = viewModel.detailEntity.value
                    if (detailEntity != null && !detailEntity.isOffer()) {
                        requestCall = false
                        viewModel.requestContact()
                    }
                } else {
                    PhoneDialer.dial(this@DeviceDetailsActivity, phoneNumber)
                }
            } else {
                LoginFragment2.launch(this@DeviceDetailsActivity, null)
            }
        }
    }

    private fun showPhoneDialog() {
        CommentDialogs.createHintDialog(
            this,
            "您还没查看电话号码，查看电话号码之后才能投诉。",
            "查看电话",
            { it.hide() },
            {
                // The confirm button checks login again and, when logged in, starts the phone
                // request flagged to continue to the complaint page.
                checkLoginThenRefresh()
                it.hide()
            }
        )
    }

    private fun checkLoginThenRefresh() {
        if (UserManager.getInstance().isLoggedIn()) {
            requestCall = true
            viewModel.requestContact()
        } else {
            LoginFragment2.launch(this, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This result code triggers an invite refresh whatever the request code is. The loading
        // indicator is cleared in the inviteLiveData observer.
        if (resultCode == 9861) {
            showLoading(true)
            inviteViewModel.refreshInvite()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 在地图上展示指定位置
     */
    private fun showMapMarker(positionData: LatLonPoint?) {
        if (positionData == null) return
        // A new marker view is inflated and added on each call, so every true emission of
        // hasValidLocation adds another marker.
        val markerView = View.inflate(this, R.layout.map_view_supply_location_marker, null)
        val latLng = LatLngDelegate(positionData.latitude, positionData.longitude)
        mapController.addMarker(markerView, latLng, false)
        mapController.animateCamera(latLng)
    }

    private fun showShareDialog(shareInfo: ShareEntity) {
        // Hides loading before showing the share dialog with share type 2.
        showLoading(false)
        ShareDialogFragment().apply {
            setShareEntity(shareInfo)
            setShareType(2)
        }.show(supportFragmentManager)
    }
}
