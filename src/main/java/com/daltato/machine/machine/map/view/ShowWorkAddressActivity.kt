/*
 * Shows one destination on a map with a marker, its title and address and, once the device has
 * been located, the straight-line distance and travel times from the current position. onCreate
 * reads the extras written by Launcher.start, fills the views, then requests fine-location
 * permission; a grant leads to locate(), which may first ask for GPS, then gets a fix, starts
 * three route searches and draws a second marker. Before leaving for a settings screen the code
 * records which one in pendingAction, and onStart acts on it once on return. The navigate buttons
 * open a picker of two external map apps and pass the destination to the chosen one as a URI.
 */
package com.daltato.machine.machine.map.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import navigation.ActivityNavigator
import app.dialog4.showCommonDialog
import app.log.Logger
import app.map.location.RoutePlanner
import app.map2.MapUtils
import app.permission.PermissionRequester
import app.permission.SystemUtils
import settings.PermissionIntents
import app.ui.display.DensityUtils
import app.ui.display.StatusBarUtils
import app.validate.InputValidator
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.unit.UnitEntity
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.LatLonPointDelegate
import ads.LocationLoader
import date.FormatUtil
import common.base.util.hide
import toast.Toaster
import unitdialog.UnitSelectDialog
import v1.ClickTracker
import resource.ResourceUtils

/**
 * 显示工地地址
 */
class ShowWorkAddressActivity : BaseMapActivity() {

    /**
     * Title passed under "KEY_DATA"; the lazy read happens on first use, inside or after onCreate,
     * when the activity's intent is set.
     */
    private val mAddressTitle: String? by lazy {
        intent.getStringExtra("KEY_DATA")
    }
    /**
     * Picker entries with only a title. Order matters: the click handler compares the picked title
     * with first() to open the first app and treats any other pick as the second.
     */
    private val mMapApps by lazy { mutableListOf<UnitEntity>().apply {
            add(
                UnitEntity(
                    title = "百度地图"
                )
            )
            add(
                UnitEntity(
                    title = "高德地图"
                ))
    }
    }

    private lateinit var tvTitle:TextView
    private lateinit var tvDis:TextView
    private lateinit var tvDis2:TextView
    private lateinit var tvAddress:TextView
    private lateinit var imgLocation:ImageView
    private lateinit var llDetails:LinearLayout
    private lateinit var llDrive:LinearLayout
    private lateinit var llRide:LinearLayout
    private lateinit var llBus:LinearLayout
    private lateinit var tvDrive:TextView
    private lateinit var tvRide:TextView
    private lateinit var tvBus:TextView
    private lateinit var tvOk:TextView
    private lateinit var tvCopy:TextView
    private lateinit var tvOkSingle:TextView
    private lateinit var ivBack:ImageView
    /**
     * Destination from "KEY_DATA_THREE". While null, no destination marker is drawn, the picker
     * callback returns without opening anything and locate's callback stops before any route
     * search.
     */
    private var location: LatLngDelegate? = null
    /**
     * Read as metres by the formatting in locate; stays 0 until the first successful fix.
     */
    private var distance: Float = 0F
    /**
     * Set right after the GPS dialog is requested and never reset here, so that dialog appears at
     * most once per activity instance.
     */
    private var permissionDialogShown: Boolean = false
    private var permissionHelper: PermissionRequester? = null
    /**
     * Set just before starting a settings screen; onStart handles it once and resets it to 0, so
     * an ordinary start does nothing.
     */
    private var pendingAction: Int = 0 // 1=应用设置, 2=定位设置
    /**
     * Passed to the ride and bus searches only; the drive search gets null.
     */
    private var cityCode: String? = null



    override val layoutId: Int
        get() = R.layout.activity_show_work_address

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lateinit view below is touched, or Kotlin throws
        // UninitializedPropertyAccessException.
        initViews()

        mapDelegate?.apply {
            uiSettings.apply {
                // The ?. skips the logo margin when setZoomControlsEnabled returns null.
                setZoomControlsEnabled(false)?.setLogoBottomMargin(-50)
            }
        }
        ivBack.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            finish()
        }
        // Places the back button below the status bar: top margin is the status-bar height plus
        // dpToPx(10). The safe cast skips this when the params are not margin params.
        val statuBarHeight = StatusBarUtils.helper.getStatusBarHeight(this)
        val layoutParams = ivBack.getLayoutParams() as? ViewGroup.MarginLayoutParams
        layoutParams?.setMargins(DensityUtils.dpToPx(this, 10f), statuBarHeight + DensityUtils.dpToPx(this, 10f), 0, 0)
        if (intent != null) {
            cityCode = intent.getStringExtra("cityCode")
            val address: String? = intent.getStringExtra("KEY_DATA_TWO")
            // True shows llTrafic and hides llSingle through setDetailsVisible; false does the
            // reverse.
            var needTrafic = intent.getBooleanExtra("KEY_BOOLEAN_ONE", false)

            setDetailsVisible(needTrafic)

            // Also controls the map zoom (12 when true, 18 when false) and whether the copy button
            // is shown.
            var needShowMapForNew = intent.getBooleanExtra("KEY_BOOLEAN_TWO", false)

            // Read only when present, so a missing extra leaves location null.
            if (intent.getParcelableExtra<LatLngDelegate>("KEY_DATA_THREE") != null) {
                location = intent.getParcelableExtra("KEY_DATA_THREE")
            }


            location?.apply {
                val view = View.inflate(this@ShowWorkAddressActivity, R.layout.layout_map_show_address_marker, null)

                mapDelegate?.addMarker(
                    view,
                    this,
                    false
                )
                // When location is null this whole block is skipped and the map keeps its default
                // position.
                if (needShowMapForNew) {
                    centerMapWithZoom(this, 12F)
                } else {
                    centerMapWithZoom(this, 18F)
                }

            }
            // Three cases: with a title and an address, the title goes to tvTitle and the address
            // to tvAddress; with only an address, the address becomes the title and llDetails is
            // hidden; with no address, llDetails is hidden whatever the title is.
            if (InputValidator.isNotEmpty(address)) {
                if (InputValidator.isNotEmpty(mAddressTitle)) {
                    tvTitle.text = mAddressTitle
                    tvAddress.text = address
                } else {
                    tvTitle.text = address
                    llDetails.hide()
                }
            } else {
                llDetails.hide()
            }
            // Runs after the branch above; a non-empty mAddressTitle becomes the title, and an
            // empty one keeps the title that branch set.
            if (InputValidator.isNotEmpty(mAddressTitle)) {
                tvTitle.setText(mAddressTitle)
            }



            // The copy button is shown only in the new map style.
            tvCopy.setVisibility(if (!needShowMapForNew) View.GONE else View.VISIBLE)
            tvCopy.setOnClickListener {
                ClickTracker.trackViewOnClick(it)
                // copyAddress copies mAddressTitle, not the address, and the toast appears only
                // when it returns true.
                if (copyAddress()) {
                    Toaster(this@ShowWorkAddressActivity).show("复制成功")
                }
            }

            // Creates the shared helper that requestLocationPermission reuses later.
            ensurePermissionHelper()
            // On a denial, the dialog's negative action writes the no-permission status and shows
            // the failure dialog. Its positive action goes to openLocationSource, which sets
            // pendingAction to 1 so onStart asks again on return.
            permissionHelper?.permission(android.Manifest.permission.ACCESS_FINE_LOCATION)?.request { isGranted, grantedPermissions, deniedPermissions ->
                if (!isGranted) {
                    showCommonDialog(this@ShowWorkAddressActivity) {
                        setTitle("开启地理位置权限")
                        setContent("为了定位到当前位置，请前往手机中的设置＞位置信息权限管理＞允许示例应用访问您的位置信息")
                        setNegativeText("取消")
                        setNegativeAction {
                            setTransportText("未开启位置授权")
                            showLocationDialog()
                        }
                        setPositiveText("去设置")
                        setPositiveAction {
                            openLocationSource()
                        }

                    }
                } else {
                    locate()
                }
            }


            // One listener is shared by tvOk and tvOkSingle, so both the traffic layout and the
            // single layout navigate the same way.
            var clickListener = View.OnClickListener {
                ClickTracker.trackViewOnClick(it)
                UnitSelectDialog.show(
                    supportFragmentManager,
                    mMapApps,
                    showSelect = false
                ) { unitEntity ->
                    if (location == null) {
                        return@show
                    }
                    // The destination name prefers the title and falls back to the address; the
                    // address also goes separately as content, but only to the first app.
                    var addName = if (InputValidator.isNotEmpty(mAddressTitle)) {
                        mAddressTitle
                    } else {
                        address
                    }
                    var b: Double = location?.latitude ?: 0.0
                    var l: Double = location?.longitude ?: 0.0
                    // A pick whose title is not the first entry's, including a null unitEntity,
                    // opens the second app.
                    if (unitEntity?.title == mMapApps.first().title) {
                        openBaiduMap(addName, address, b, l)
                    } else {
                        openAmap(addName, b, l)
                    }
                }
            }

            tvOkSingle.setOnClickListener(clickListener)
            tvOk.setOnClickListener(clickListener)
        }
    }

    /**
     * Writes each argument to the extra key that onCreate reads: addressName to the title, address
     * to "KEY_DATA_TWO", latLngDelegate to the destination, showTransportation to the layout
     * choice and showMapNewStyle to the zoom and copy-button choice.
     */
    companion object Launcher {
        fun start(
            activity: Activity?,
            addressName: String?,
            address: String?,
            latLngDelegate: LatLngDelegate?,
            cityCode: String?,
            showTransportation: Boolean,
            showMapNewStyle: Boolean
        ) {
            ActivityNavigator.with(
                activity,
                ShowWorkAddressActivity::class.java
            )
                .putString("KEY_DATA", addressName)
                .putString("KEY_DATA_TWO", address)
                .putParcelable("KEY_DATA_THREE", latLngDelegate)
                .putBoolean("KEY_BOOLEAN_ONE", showTransportation)
                .putBoolean("KEY_BOOLEAN_TWO", showMapNewStyle)
                .putString("cityCode", cityCode)
                .startActivity()
        }
    }

    private fun setDetailsVisible(isShow: Boolean) {
        // True shows llTrafic and hides llSingle; false does the opposite.
        findViewById<View>(R.id.llTrafic).setVisibility(if (isShow) View.VISIBLE else View.GONE)
        findViewById<View>(R.id.llSingle).setVisibility(if (isShow) View.GONE else View.VISIBLE)
    }

    /**
     * Returns true only when the clipboard service is available and the title is non-empty; an
     * empty title copies nothing and returns false, so the caller shows no toast.
     */
    fun copyAddress() :Boolean{
        var manager = this@ShowWorkAddressActivity.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        if (manager != null && !TextUtils.isEmpty(mAddressTitle)) {
            // 将文本内容放到系统剪贴板里。
            manager.setPrimaryClip(ClipData.newPlainText("text",mAddressTitle))
            return true
        }
        return false
    }

    /**
     * Builds the navigation URI by appending strings. Example: title "SiteA", la 30.5 and lo 114.3
     * give destination=SiteA and location=30.5,114.3, followed by driving mode. It checks in order
     * that the package is installed, that an activity resolves the intent and that the launch does
     * not throw; each failure shows its own error dialog.
     */
    private fun openBaiduMap(title: String?, cotent: String?, la: Double, lo: Double) {
        val intent = Intent()
        var splitter = StringBuilder("baidumap://map/navi")
        splitter.append("?destination=${title}")
        splitter.append("&content=${cotent}")
        splitter.append("&coord_type=bd09ll")
        splitter.append("&location=$la,$lo")
        splitter.append("&mode=driving")
        intent.data = Uri.parse(splitter.toString())
        Logger.log("dttt" + splitter.toString())
        if (ResourceUtils.isInstalled("com.baidu.BaiduMap")) {
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    this@ShowWorkAddressActivity.startActivity(intent)
                } catch (e: Exception) {
                    showErrorDialog("跳转百度失败")
                }
            } else {
                showErrorDialog("跳转百度失败")
            }
        } else {
            showErrorDialog("请先安装百度地图客户端")
        }
    }

    /**
     * Same three checks as openBaiduMap. la and lo fill dlat and dlon, las fills dname and the
     * start name is left empty; the other query values are used as written.
     */
    private fun openAmap(las: String?, la: Double, lo: Double) {
        val baidupoi = las
        val URI_ROUTE_PLAN_AMAP =
            "amapuri://route/plan/?sid=BGVIS1&sname=&did=BGVIS2&dlat=" + la + "&dlon=" + lo + "&dname=" + baidupoi + "&dev=0&t=0"
        val intent = Intent()
        intent.data = Uri.parse(URI_ROUTE_PLAN_AMAP)
        if (ResourceUtils.isInstalled("com.autonavi.minimap")) {
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    this@ShowWorkAddressActivity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    showErrorDialog("跳转高德失败")
                }
            } else {
                showErrorDialog("跳转高德失败")
            }
        } else {
            showErrorDialog("请先安装高德地图客户端")
        }
    }


    /**
     * Runs on return from a settings screen as well as on a first start; only a pendingAction of 1
     * or 2 triggers a retry.
     */
    override fun onStart() {
        super.onStart()
        when (pendingAction) {
            1 -> {
                // 从应用设置返回，重新请求权限
                requestLocationPermission()
            }

            2 -> {
                // 从定位设置返回，重新尝试定位
                relocate()
            }
        }
        pendingAction = 0
    }

    /**
     * Creates the helper only once per activity, so both permission requests share it.
     */
    private fun ensurePermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = SystemUtils.swipeDismissForActivity(this)
        }
    }

    /**
     * Called on return from app settings. Unlike the first request, a denial here skips the
     * explanation dialog and goes straight to the status text and failure dialog.
     */
    private fun requestLocationPermission() {
        ensurePermissionHelper()
        permissionHelper?.permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            ?.request { isGranted, _, _ ->
                if (!isGranted) {
                    setTransportText("未开启位置授权")
                    showLocationDialog()
                } else {
                    locate()
                }
            }
    }

    /**
     * By the time this runs, permissionDialogShown is already true, because pendingAction 2 is set
     * only from the GPS dialog. So the dialog is not shown again, and locating starts even if GPS
     * is still off.
     */
    private fun relocate() {
        locate()
    }

    private fun locate() {
        // The GPS dialog appears only when permission is granted, GPS is off and the dialog has
        // not been shown before. Its negative action calls locate() again, which then finds the
        // flag set and proceeds to locate without GPS.
        if (hasLocationPermission() && !isGpsEnabled() && !permissionDialogShown) {
            showCommonDialog(this@ShowWorkAddressActivity) {
                setTitle("开启定位功能")
                setContent("检测到您未开启GPS定位，位置获取失败，请前往开启")
                setNegativeText("取消")
                setNegativeAction {
                    locate()
                }
                setPositiveText("去开启")
                setPositiveAction {
                    openLocationSettings()
                }

            }
            permissionDialogShown = true
            return
        }

        // This status stays in all three travel fields until each route callback replaces its own.
        setTransportText("定位中")
        var planner = RoutePlanner(this)
        // Stops silently on a null fix, a fix with no coordinates or a missing destination; a fix
        // that is not successful shows the failure status and dialog instead.
        LocationLoader.create2(this@ShowWorkAddressActivity, lifecycleScope, false) { bdLocation ->
            if (bdLocation == null) {
                return@create2
            }
            val latLng = bdLocation.toLatLngDelegate()
            if (latLng == null || location == null) {
                return@create2
            }
            if (bdLocation.isSuccess()) {
                var mStartPoint =
                    LatLonPointDelegate(
                        latLng.latitude,
                        latLng.longitude
                    )
                var mEndPoint = LatLonPointDelegate(
                    location!!.latitude,
                    location!!.longitude
                )

                // 驾车路线
                planner.searchRoute(
                    mStartPoint, mEndPoint,
                    1, 0, null, object :
                        RoutePlanner.RouteCallback {
                        // Shows the no-plan text only when havePlan is false and distance, as read
                        // when the callback runs, exceeds 1000. For example, at 800 with no plan
                        // the time string is still shown.
                        override fun onTimeResult(time: String, havePlan: Boolean) {
                            if (!havePlan && distance > 1000f) {
                                tvDrive.setText("无适合方案")
                            } else {
                                tvDrive.setText(time)
                            }
                        }
                    })


                // 骑行路线
                planner.searchRoute(
                    mStartPoint, mEndPoint,
                    3, 0, cityCode, object :
                        RoutePlanner.RouteCallback {
                        // Same rule as the drive callback, applied to tvRide.
                        override fun onTimeResult(time: String, havePlan: Boolean) {
                            if (!havePlan && distance > 1000f) {
                                tvRide.setText("无适合方案")
                            } else {
                                tvRide.setText(time)
                            }

                        }
                    })
                // 公交路线
                planner.searchRoute(
                    mStartPoint, mEndPoint,
                    2, 0, cityCode, object :
                        RoutePlanner.RouteCallback {
                        // Same rule as the drive callback, applied to tvBus.
                        override fun onTimeResult(time: String, havePlan: Boolean) {
                            if (!havePlan && distance > 1000f) {
                                tvBus.setText("无适合方案")
                            } else {
                                tvBus.setText(time)
                            }

                        }
                    })



                // Straight-line distance from the destination to the fix. Below 1000 it is shown
                // with "m"; otherwise it is divided by 1000 and shown with "km", so 2500 goes
                // through format(2.5, 2). A negative value would also take the km branch.
                distance = MapUtils.calculateDistance(
                    location,
                    latLng
                )
                val dis = with(StringBuilder()) {
                    if (distance >= 0F && distance < 1000.0F) {
                        append(FormatUtil.format(distance, 2))
                        append("m")
                    } else {
                        append((FormatUtil.format(distance / 1000, 2)))
                        append("km")
                    }
                    this.toString()
                }
                // The distance goes to tvDis when the details panel is shown; otherwise tvDis2
                // receives it and is made visible.
                if (llDetails.visibility == View.VISIBLE) {
                    tvDis.text = dis

                } else {
                    tvDis2.text = dis
                    tvDis2.visibility = View.VISIBLE
                }
                val inflate = View.inflate(
                    this@ShowWorkAddressActivity,
                    R.layout.map_my_location_marker,
                    null
                )
                // Each successful fix adds another current-position marker; none is removed in
                // this class.
                mapDelegate?.addMarker(
                    inflate,
                    latLng,
                    isFlat = false
                )

                // The locate button has no listener until the first successful fix; each later fix
                // replaces the listener, so the button recentres on the latest fix.
                imgLocation.setOnClickListener {
                    ClickTracker.trackViewOnClick(it)
                    centerMap(
                        latLng
                    )
                }
            } else {
                setTransportText("定位失败")
                showLocationDialog()
            }
        }
    }

    /**
     * Writes the same status to the drive, ride and bus fields.
     */
    private fun setTransportText(text: String) {
        tvDrive.text = text
        tvRide.text = text
        tvBus.text = text
    }

    /**
     * Information dialog with an empty positive action; nothing is retried from it.
     */
    private fun showLocationDialog() {
        showCommonDialog(this@ShowWorkAddressActivity) {
            setContent("当前位置获取失败，请稍后再试")
            setPositiveText("我知道了")
            setPositiveAction {

            }
        }
    }


    /**
     * Tries the app-settings intent, then the fallback intent, launching only one that resolves
     * and setting pendingAction to 1 first. When neither resolves or something throws, it goes
     * straight to locate() without leaving the screen.
     */
    private fun openLocationSource() {
        try {
            var intent = PermissionIntents(this).appSettingsIntent()
            var intent2 = PermissionIntents(this).fallbackIntent()

            if (intent.resolveActivity(packageManager) != null) {
                pendingAction = 1
                this.startActivity(intent)
            } else if (intent2.resolveActivity(packageManager) != null) {
                pendingAction = 1
                this.startActivity(intent2)
            } else {
                locate()
            }
        } catch (e: Exception) {
            locate()
        }
    }

    /**
     * pendingAction is set before the launch so that onStart sees 2 on return and calls
     * relocate().
     */
    private fun openLocationSettings() {
        pendingAction = 2
        this.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * True only when the GPS provider is enabled; other location providers are not counted.
     */
    private fun isGpsEnabled() = (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .isProviderEnabled(LocationManager.GPS_PROVIDER)

    private fun hasLocationPermission() =
        SystemUtils.hasPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Each id must exist in activity_show_work_address; tvAddress is bound to the tvDetails view.
     */
    private fun initViews() {
        tvTitle = findViewById(R.id.tvTitle)
        tvDis  = findViewById(R.id.tvDis)
        tvDis2 = findViewById(R.id.tvDis2)
        tvAddress = findViewById(R.id.tvDetails)
        imgLocation = findViewById(R.id.imgLocation)
        llDetails = findViewById(R.id.llDetails)
        llDrive = findViewById(R.id.llDrive)
        llRide = findViewById(R.id.llRide)
        llBus = findViewById(R.id.llBus)
        tvDrive= findViewById(R.id.tvDrive)
        tvRide = findViewById(R.id.tvRide)
        tvBus  = findViewById(R.id.tvBus)
        tvOk = findViewById(R.id.tvOk)
        tvCopy = findViewById(R.id.tvCopy)
        tvOkSingle = findViewById(R.id.tvOkSingle)
        ivBack = findViewById(R.id.ivBack)

    }

    /**
     * This and the next three overrides pass the same lifecycle event to mapView after super, and
     * skip it when mapView is null.
     */
    override fun onDestroy() {
    super.onDestroy()
    this.mapView?.onDestroy()
}

    override fun onPause() {
    super.onPause()
    this.mapView?.onPause()
}

    override fun onResume() {
    super.onResume()
    this.mapView?.onResume()
}

    override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    this.mapView?.onSaveInstanceState(outState)
}

}
