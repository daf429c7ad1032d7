/*
 * Lets the user pick an address by moving a map and returns the chosen suggestion to the caller.
 * At startup the map is centred on the passed area's coordinates, on its city (found by forward
 * geocoding), on the device fix, or on a fixed default. Each reported camera position bounces the
 * centre marker and reverse geocodes the target. That result becomes the view model's marked
 * location, whose suggestion list fills the adapter, and tapping a row finishes with it. The
 * firstLocate flag lets only the first positioning move the camera, and adCode carries the latest
 * area code into the returned row. initView must run before initLocation, because initLocation
 * uses the map controller and geocoders that initMap creates.
 */
package com.daltato.machine.machine.map.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.machine.map.MapLifecycle
import com.daltato.machine.machine.map.viewmodel.EMapViewModel
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.widget.SearchEditTextView
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.LatLonPointDelegate
import com.daltato.map.model.SelectAreaEntity
import com.daltato.map.view.MapView
import com.daltato.scafold.binding.BindViewMangerV2
import app.dialog6.CommentDialogs
import app.binding.DataBindingConfigV2 as DataBindingConfig
import app.machine.MachineCache
import app.dialog4.showCommonDialog
import app.errors.ErrorHandler
import app.map.GeocodeSearcher
import app.map.ReverseGeocoder
import app.permission3.PermissionSettingsHelper
import app.permission3.TextObservables
import ads.LocationLoader
import app.map2.MapController
import navigation.ActivityNavigator
import network.NetworkUtils
import app.permission.SystemUtils
import app.privacy.PrivacyAgreeEntity
import app.privacy.PrivacyShowEntity
import app.privacy.PrivacyUpdater
import app.selectarea2.SelectAreaAdapter
import v1.ClickTracker
import date.CollectionUtils
import date.ToastBuilder
import app.validate.InputValidator

/**
 * 描述: 机器地址选择，地址如果需要定位到当前选择的地址，则传入选择地址，否则取当前的定位信息为查询信息
 *
 */
class EMMapActivity : Hilt_EMMapActivity() {

    /**
     * Supplies the display name, search results and marked location, and takes part in data
     * binding as the layout's main variable.
     */
    private val viewModel by viewModels<EMapViewModel>()

    /**
     * Read lazily from the launching intent. It is null when start was given no area, and then
     * initLocation goes straight to the permission check.
     */
    private val initialArea by lazy { intent?.getParcelableExtra<SelectAreaEntity>(KEY_DATA) }
    /**
     * Written with the camera target on every reported move, and with defaultLocation when falling
     * back.
     */
    private var currentLocation: LatLngDelegate? = null  //当前浏览的地点
    /**
     * While true, the next device fix or default fallback may move the camera. It is cleared once
     * the camera is positioned or a passed area already decides the view, and onLocationGranted
     * sets it again.
     */
    private var firstLocate = true
    /**
     * mapDelegate, geocoder and areaPicker stay null until initMap runs, so every earlier call
     * through ?. does nothing.
     */
    private var mapDelegate: MapController? = null
    private var geocoder: ReverseGeocoder? = null
    private var areaPicker: GeocodeSearcher? = null
    private var markerAnimator: ValueAnimator? = null
    /**
     * Holds the passed area's code, then the code of each accepted reverse geocode, and is copied
     * onto the row returned to the caller.
     */
    private var adCode: String? = null
    private val defaultLocation = LatLngDelegate(39.9087898217, 116.3975125551)
    /**
     * Suggestion rows built from the view model's results; a tap either shows a notice or returns
     * the row as the activity result.
     */
    private val addressAdapter by lazy {
        SelectAreaAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // The province name is checked against the listed region names with
                // InputValidator.containsEither.
                val provinceName = item.provinceName
                //过滤
                if (InputValidator.containsEither("台湾", provinceName) ||
                    InputValidator.containsEither("香港", provinceName) ||
                    InputValidator.containsEither("澳门", provinceName) ||
                    InputValidator.containsEither("澳門", provinceName)
                ) {
                    // On a match, only an informational dialog with an empty confirm action is
                    // shown, and the activity stays open.
                    showCommonDialog(this@EMMapActivity) {
                        setContent("暂不支持该地址")
                        setPositiveText("确定")
                        setPositiveAction {
                        }
                    }
                    return@setOnItemClickListener
                }
                // When a code is known it overwrites the row's own adCode; otherwise the row keeps
                // its own.
                adCode?.let { item.adCode = it }
                // Sends the row back under the same key used for the incoming extra, then
                // finishes.
                ActivityNavigator.create()
                    .putExtra(KEY_DATA, item)
                    .finishWithResult(this@EMMapActivity)
            }
        }
    }

    companion object {
        private const val KEY_DATA = "KEY_DATA"

        /**
         * Does nothing when context is null. A null areaEntity is still passed, and the screen
         * then starts from the device location.
         */
        fun start(context: Context?, areaEntity: SelectAreaEntity?) {
            context?.let { ctx ->
                ActivityNavigator.with(ctx, EMMapActivity::class.java)
                    .putExtra(KEY_DATA, areaEntity)
                    .startActivity(200)
            }
        }
    }

    inner class ClickProxy {
        /**
         * Setting the flag again lets the new fix recentre the camera even after an earlier fix or
         * fallback.
         */
        fun onLocationGranted() {
            firstLocate = true
            checkLocationPermission()
        }

        fun onPickAreaClick() {
            showAreaSelector()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and a new ClickProxy are handed to the layout as binding parameters, so list
        // rows and clicks are wired from XML.
        BindViewMangerV2.bindView(
            this,
            DataBindingConfig(R.layout.activity_em_select_address, 33, viewModel)
                .addBindingParam(1, addressAdapter)
                .addBindingParam(3, ClickProxy())
        )
        viewModel.commonUi.also {
            it.attach(this)
            // Errors with code "500" are shown as a toast and reported as handled (true); all
            // others return false and reach the normal error binding.
            it.getErrorBinder().bindError(ErrorHandler().also {
                it.setInterceptor { t ->
                    if (t?.errorCode == "500") {
                        ToastBuilder(this@EMMapActivity).show(t.errorMsg)
                        true
                    } else false
                }
            })
        }
        setToolbarTitle("地址选择")
        // Both privacy calls run before initView, which creates the map view and geocoders.
        PrivacyUpdater.updateShow(PrivacyShowEntity(this, true, true))
        PrivacyUpdater.updateAgree(PrivacyAgreeEntity(this, true))
        // Routed through onBackPressed so a first press restores the hidden map panel instead of
        // closing.
        toolbar?.setNavigationOnClickListener {
            ClickTracker.trackClick(it)
            onBackPressed()
        }
        // Must come before initLocation, whose camera move and city search would be silently
        // skipped while mapDelegate and areaPicker are still null.
        initView(savedInstanceState)
        observeAreas()
        initLocation()
    }

    /**
     * 定位的方式目前有两种，
     * 1.不拖动地图：自动定位（如果没有传入默认使用当前地址），此时应该给一个默认定位（北京）
     * 2.拖动地图：获取移动的中心点位置，通过逆地理查询获取地址信息
     */
    private fun initLocation() {
        //中心选择定位
        if (initialArea != null) {
            adCode = initialArea?.adCode
            val latitude = initialArea?.location?.latitude ?: 0.0
            val longitude = initialArea?.location?.longitude ?: 0.0
            // Zero in either coordinate counts as missing. For example, lat 30.5 with lng 0.0
            // takes the city-name branch.
            if (latitude == 0.0 || longitude == 0.0) {
                if (!initialArea?.cityName.isNullOrBlank()) {
                    // Cleared first so a later device fix cannot pull the camera away from the
                    // searched city.
                    firstLocate = false
                    showLoading(true)
                    //城市地址查询
                    areaPicker?.run {
                        // The city name fills both query fields. The areaPicker listener moves the
                        // camera, which then starts a reverse geocode.
                        setQuery(initialArea?.cityName, initialArea?.cityName)
                        searchAsync()
                    }
                } else checkLocationPermission()
            } else {
                // The permission check that follows still refreshes the adapter's reference point,
                // but with the flag cleared the camera stays on the passed coordinates at zoom 18.
                firstLocate = false
                showLoading(true)
                //有地址如果从上一个界面获取到的是经纬度则直接使用经纬度进行定位
                mapDelegate?.moveCameraWithZoom(
                    LatLngDelegate(latitude, longitude),
                    18f
                )
                //检查定位
                checkLocationPermission()
            }
        } else {
            //检查定位
            checkLocationPermission()
        }
    }

    /**
     * 初始化ui
     */
    private fun initView(savedInstanceState: Bundle?) {
        //初始化定位动画
        initAnimator()
        //初始化地图
        initMap(savedInstanceState)
        //search
        subscribe2(
            TextObservables.observeText(
                findViewById<SearchEditTextView>(R.id.edSearch)?.edInput
            )
        ) {
            // Runs for every text change emitted by the observed input field.
            onSearchKeyword(it)
        }
        findViewById<SearchEditTextView>(R.id.edSearch)?.edInput?.setOnGetFocusListener {
            // With no display name set yet, the area selector opens first so a region can be
            // chosen.
            if (viewModel.displayName.value.isNullOrBlank())
                showAreaSelector()
            // An offline device gets an error dialog, but the map panel below is hidden either
            // way.
            if (!NetworkUtils.isConnected()) CommentDialogs.createErrorDialogWithListener(
                this@EMMapActivity,
                "网络异常，请检查网络后重试"
            ) { dialog -> dialog.hide() }
            // Hides the map so the suggestion list fills the screen; onBackPressed shows it again.
            findViewById<RelativeLayout>(R.id.rlMapContent)?.visibility = View.GONE
        }
    }

    //搜索结果返回后关闭加载
    private fun observeAreas() {
        // Every emission ends the spinner, including spinners started by refreshMarkLocation and
        // requestInputTips.
        viewModel.searchResults.observe(this) {
            showLoading(false)
        }
    }

    /**
     * 获取当前定位
     */
    @SuppressLint("CheckResult")
    private fun checkLocationPermission() {
        //检查定位
        if (SystemUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Without the permission, a rationale dialog is shown first.
            locateCurrentPosition()
        } else {
            showCommonDialog(this) {
                setTitle("位置权限说明")
                setContent("用于发布机械信息的地址选择或查看当前位置的机械性信息。我们将会收集您在上述场景中的位置信息，若您不希望提供定位信息，可以拒绝后拖动地图，或者手动搜索目标地点")
                setNegativeText("取消")
                setNegativeAction {
                    // A declined rationale falls back to the default position, which applies only
                    // while firstLocate is set.
                    moveToDefaultLocation()
                }
                setPositiveText("确定")
                setPositiveAction {
                    // When the request is denied, the map falls back to the default and a settings
                    // dialog follows. Cancelling that dialog shows the locate-failure notice.
                    SystemUtils.swipeDismissForActivity(this@EMMapActivity)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request { granted, _, _ ->
                            if (granted) locateCurrentPosition()
                            else {
                                //没有权限则使用默认定位
                                moveToDefaultLocation()
                                showCommonDialog(this@EMMapActivity) {
                                    setTitle("开启地理位置权限")
                                    setContent("为了定位到当前位置，请前往手机中的设置＞位置信息权限管理＞允许鱼泡机械访问您的位置信息")
                                    setNegativeText("取消")
                                    setNegativeAction {
                                        showLocateFailDialog()
                                    }
                                    setPositiveText("去设置")
                                    setPositiveAction {
                                        PermissionSettingsHelper.openSettings(this@EMMapActivity)
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * 定位当前位置
     */
    private fun locateCurrentPosition() {
        // The callback receives a location or null and ends loading in both cases.
        LocationLoader.create2(this, lifecycleScope, false) {
            showLoading(false)
            val latLng = it?.toLatLngDelegate()
            if (latLng != null) {
                //设置浏览点的中心
                addressAdapter.setReferencePoint(latLng)
                if (firstLocate) {
                    mapDelegate?.moveCameraWithZoom(latLng, 18f)
                    firstLocate = false
                }
            } else {
                //使用默认定位
                moveToDefaultLocation()
            }
        }
    }

    /**
     * 将地图中心移动到默认位置
     */
    private fun moveToDefaultLocation() {
        // Does nothing once the camera was positioned, for example by a passed area. The fallback
        // uses zoom 10, while a real fix uses 18.
        if (firstLocate) {
            currentLocation = defaultLocation
            addressAdapter.setReferencePoint(defaultLocation)
            mapDelegate?.moveCameraWithZoom(defaultLocation, 10f)
        }
    }

    /**
     * 搜索关键字，如果为空则重新进行逆地理查询
     */
    private fun onSearchKeyword(value: String?) {
        // Blank covers null, empty and whitespace-only text. Clearing the field reverse geocodes
        // the last camera target again, restoring suggestions for the map centre.
        if (!value.isNullOrBlank()) {
            showLoading(true)
            viewModel.requestInputTips(value)
        } else {
            // With no earlier camera move, the geocoder has no location set here.
            geocoder?.reverseSearchAsync()
        }
    }

    /**
     * 显示定位失败的dialog
     */
    private fun showLocateFailDialog() {
        showCommonDialog(this) {
            setContent("当前位置获取失败，您可以手动输入地址进行信息发布")
            setPositiveText("我知道了")
            setPositiveAction {
            }
        }
    }

    //显示地区选择器
    private fun showAreaSelector() {
        // The same list both builds the selector items and is searched afterwards for the picked
        // entry.
        val cityData = MachineCache.getStore().getLocalAreas() as ArrayList<SelectTypeEntity>
        SelectorBuilder.create(
            supportFragmentManager,
            SelectTypeEntity.entity2ItemData(cityData),
            ArrayList(),
            1,
            2
        ).onFinishSelect {
            //选择最后一个
            it.lastOrNull()?.run {
                // Only children of top-level entries are searched, each compared with the last
                // picked item's data id. The first match ends the callback, and a match that is
                // not an AreaMacEntity ends it without any action.
                cityData.forEach { parent ->
                    val data = parent.children.find { it.id == data.id }
                    if (data != null) {
                        val entity = data as? AreaMacEntity ?: return@onFinishSelect
                        viewModel.setSelectedArea(entity)
                        areaPicker?.run {
                            // Forward geocodes the full name; the listener then moves the camera,
                            // which reverse geocodes the new centre.
                            setQuery(entity.allName, entity.name)
                            searchAsync()
                        }
                        return@onFinishSelect
                    }
                }

            }
        }.setOnDismiss {
        }.showDialog()
    }

    override fun onBackPressed() {
        val mapContent = findViewById<RelativeLayout>(R.id.rlMapContent)
        // When the list is covering the map, back only restores the map panel.
        if (mapContent.visibility == View.GONE) mapContent.visibility = View.VISIBLE
        else super.onBackPressed()
    }

    /**
     * 初始化地图定位的相关工具
     */
    private fun initMap(bundle: Bundle?) {
        //地图
        val mMap = findViewById<MapView>(R.id.mapView)
        // The saved state goes to the map view here, and MapLifecycle forwards later lifecycle
        // events to it.
        mMap?.onCreate(bundle)
        //将地图的生命周期和activity绑定
        lifecycle.addObserver(MapLifecycle(findViewById(R.id.mapView)))
        // Fetched only once, so the controller survives a repeated call.
        if (mapDelegate == null) mapDelegate = (findViewById<MapView>(R.id.mapView))?.getMapDelegate()
        mapDelegate?.uiSettings?.setZoomControlsEnabled(false)?.setTiltGesturesEnabled(false)
        // 逆地理编码工具初始化
        geocoder = ReverseGeocoder(this)
        //定位动画初始化
        initAnimator()
        geocoder?.setListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
                if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
                    val regeocodeAddress = result.getRegeocodeAddress()
                    // The coordinates come from the query point, with 0.0 used when it is absent.
                    val lat = result.getRegeocodeQuery()?.getPoint()?.latitude ?: 0.0
                    val lng = result.getRegeocodeQuery()?.getPoint()?.longitude ?: 0.0
                    regeocodeAddress?.let {
                        // An empty adCode or either of the two listed codes clears the marked
                        // location and selection instead. A null address changes nothing and
                        // leaves loading as it was.
                        if (InputValidator.isNotEmpty(it.adCode)
                            && it.adCode != "900000"
                            && it.adCode != "100000"
                        ) {
                            //在范围内设置地址信息
                            val area = SelectAreaEntity()
                            area.provinceName = it.province
                            area.cityName = it.city
                            area.district = it.district
                            area.address = it.formatAddress
                            area.location = LatLngDelegate(lat, lng)
                            // The code is also stored in the field, so a later tap returns it.
                            area.adCode = it.adCode.also { ad -> adCode = ad }
                            viewModel.setMarkLocation(area)
                            // The spinner stays until searchResults emits.
                            showLoading(true)
                            //联想查询
                            viewModel.refreshMarkLocation()
                        } else {
                            //设置标记地址信息
                            viewModel.setMarkLocation(null)
                            viewModel.clearSelection()
                        }
                    }
                } else {
                    // A failed or empty reverse geocode only hides the spinner.
                    showLoading(false)
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult, code: Int) {
            }
        })
        areaPicker = GeocodeSearcher(this)
        areaPicker?.setListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult, code: Int) {}
            // An empty list hides loading. Otherwise the first hit moves the camera: zoom 17 when
            // it has a district, else 12. In that case loading is left on until the
            // camera-triggered reverse geocode leads to search results.
            override fun onGeocodeSearched(result: GeocodeResult, code: Int) {
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (CollectionUtils.isEmpty(result.geocodeAddressList)) {
                        showLoading(false)
                        return
                    }
                    result.geocodeAddressList?.firstOrNull()?.let {
                        val latLng = LatLngDelegate(
                            it.latLonPoint.latitude,
                            it.latLonPoint.longitude
                        )
                        if (InputValidator.isNotEmpty(it.district))
                            mapDelegate?.moveCameraWithZoom(latLng, 17f)
                        else mapDelegate?.moveCameraWithZoom(latLng, 12f)
                    }
                } else {
                    showLoading(false)
                    // The retry reruns the last query already set on areaPicker.
                    showCommonDialog(this@EMMapActivity) {
                        setContent("跳转城市失败，是否重试？")
                        setHaveCloseBtn(true)
                        setShowNegative(false)
                        setNegativeAction { }
                        setPositiveAction {
                            showLoading(true)
                            areaPicker?.searchAsync()
                        }
                    }
                }
            }
        })
        //地图相机监听
        mapDelegate?.setCameraListener({}) {
            // Each non-null position from the second callback bounces the marker, records the
            // target and reverse geocodes it.
            if (it != null) {
                markerAnimator?.start()
                val target = it.target
                currentLocation = target
                //逆地理查询
                geocoder?.run {
                    setLocation(LatLonPointDelegate(target.latitude, target.longitude))
                    reverseSearchAsync()
                }
            }
        }
    }

    /**
     * 初始化动画
     */
    private fun initAnimator() {
        // Both initView and initMap call this, and each call replaces markerAnimator with a new
        // instance.
        markerAnimator = ValueAnimator.ofFloat(0f, -50f, 0f)
        markerAnimator?.duration                 = 500
        markerAnimator?.interpolator             = DecelerateInterpolator()
        markerAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        markerAnimator?.addUpdateListener {
            // The values go 0 to -50 to 0 over 500 ms, so the pin lifts 50 px and settles; the
            // view is looked up on every frame.
            val progress = it.animatedValue as Float
            findViewById<AppCompatImageView>(R.id.imgMapCenter)?.translationY = progress
        }
    }
}
