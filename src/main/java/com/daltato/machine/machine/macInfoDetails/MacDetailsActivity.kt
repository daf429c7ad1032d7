package com.daltato.machine.machine.macInfoDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import app.ads.RandomAdProvider
import app.api.UserManager
import app.databinding.MacDetailsBindingImpl
import app.databinding.MacInfoDetailsBinding3
import app.dialog2.InviteDialog
import app.errors.ErrorHandler
import app.login.LoginFragment2
import app.machine.MachineCache
import app.machine.list.MachineListAdapter
import app.model.IdHolder
import app.model.TargetIdHolder
import ads.AdManager
import ads.ImagePicker
import ads.PhoneDialer
import banner.BannerImageHolder
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.data.protocol.Resource
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.machine.device.DeviceListActivity
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel
import com.daltato.machine.machine.map.view.ShowWorkAddressActivity
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.map.model.LatLngDelegate
import com.daltato.push.utils.PushUriHandler
import complaint.ComplaintFragment
import dagger.hilt.android.AndroidEntryPoint
import date.ToastBuilder
import navigation.ActivityNavigator
import preference.PreferenceDelegate
import share2.ShareDialogFragment

/**
 * 信息详情: the data-bound page of one listing (types 1-5). It shows what the server holds, reveals
 * and calls the owner's phone (coins permitting: 303 opens the recharge flow, 304 the VIP tip),
 * collects it, opens the complaint page (only once the phone was revealed), shares it, shows the
 * work site on the map and lists similar listings.
 */
@AndroidEntryPoint
@Route(path = "/machine/infoDetailPage")
class MacDetailsActivity : Hilt_MacDetailsActivity() {

    companion object {

        /** 打开详情页面; a request code (or value) of 0 or more starts it for a result. */
        fun start(
            context: Context?,
            uuid: String?,
            fragmentType: String?,
            source: String? = null,
            sourceId: Int? = null,
            value: Int = -1,
            fromPage: Int = -1,
            requestCode: Int = value
        ) {
            context ?: return
            val intent = Intent(context, MacDetailsActivity::class.java)
                .putExtra("KEY_DATA", uuid)
                .putExtra("KEY_TYPE", fragmentType)
                .putExtra("source", source)
                .putExtra("source_id", sourceId ?: fromPage)
                .putExtra("KEY_TYPE_TWO", fromPage)
            if (requestCode >= 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /** Result of the complaint page. */
        const val REQUEST_COMPLAINT = 1333
    }

    val viewModel by viewModels<MacInfoDetailsNewViewModel>()

    private var binding: MacDetailsBindingImpl? = null

    private val handler = ActionHandler()

    /**
     * True only while a phone reveal was started from the complaint button; the complaint page
     * opens once the number arrives.
     */
    private var waitingForPhoneAction = false

    /** The last collect state shown, flipped by each collect result. */
    private var collected = false

    /** Set from the server's start info; the page's banner ad loads only then. */
    private var ifShowAd by PreferenceDelegate("if_show_launch_ad", false)
    private val adProvider by lazy { RandomAdProvider() }

    /**
     * The bound page calls these. Clicks that need an account send a logged-out user to login.
     */
    inner class ActionHandler {

        fun onBackHintClick() {
            finish()
        }

        fun onFirstActionClick() {
            finish()
        }

        fun onSecondActionClick() {
            onShareClick()
        }

        fun onHeaderImageClick() {
            // 分享得云雀币: the invite first, so the share text carries its colours.
            if (!requireLogin()) return
            viewModel.requestInvite()
            viewModel.triggerRefresh()
        }

        fun onShareClick() {
            viewModel.triggerRefresh()
        }

        /** 收藏 / 取消收藏. */
        fun onLeftItemClick() {
            if (!requireLogin()) return
            viewModel.collectMachine(viewModel.machineId, viewModel.typeData.value, if (collected) "2" else "1")
        }

        /** 投诉: allowed once the phone was revealed, and not for finished listings. */
        fun onRightItemClick() {
            if (!requireLogin()) return
            val details = viewModel.detail.value ?: return
            when {
                details.is_report -> ToastBuilder(this@MacDetailsActivity).show("您已经投诉过这条信息了")
                viewModel.canCallPhone.value != true -> AlertDialog.Builder(this@MacDetailsActivity)
                    .setMessage("您还没查看电话号码，查看电话号码之后才能投诉。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("查看电话") { _, _ ->
                        waitingForPhoneAction = true
                        viewModel.requestPhone()
                    }
                    .show()
                details.isOffer() -> ToastBuilder(this@MacDetailsActivity).show("不能投诉已完成的信息")
                else -> openComplaint()
            }
        }

        /** 联系老板: reveals the phone (the server charges coins or answers 303/304), then dials. */
        fun onBottomActionClick(position: Int) {
            if (!requireLogin()) return
            val details = viewModel.detail.value ?: return
            if (details.isOffer()) return
            val phone = viewModel.phoneLiveData.value
            if (!phone.isNullOrBlank()) {
                PhoneDialer.call(this@MacDetailsActivity, phone)
            } else if (details.getPhone && !details.phone.isNullOrBlank() && !details.phone.contains("*")) {
                PhoneDialer.call(this@MacDetailsActivity, details.phone)
            } else {
                waitingForPhoneAction = false
                viewModel.requestPhone()
            }
        }

        /** 工作地点 on the map. */
        fun onAddressClick() {
            val details = viewModel.detail.value ?: return
            // The site's own point, else the centre of its city.
            val point = details.labels?.getLatLng()
            val area = MachineCache.getMachineCache().getAreaList().find { it.id == details.city_id }
            val lat = point?.latitude ?: area?.latitude?.toDoubleOrNull()
            val lng = point?.longitude ?: area?.longitude?.toDoubleOrNull()
            ShowWorkAddressActivity.start(
                this@MacDetailsActivity,
                details.title,
                viewModel.address.value ?: details.area,
                if (lat != null && lng != null) LatLngDelegate(lat, lng) else null,
                details.city_id,
                true,
                true
            )
        }

        fun onClickEntry(position: Int) {
            onDeviceClick()
        }

        /** The publisher's devices. */
        fun onDeviceClick() {
            val details = viewModel.detail.value ?: return
            if (details.hasDevice()) {
                DeviceListActivity.start(this@MacDetailsActivity, details.info_user_id, false)
            }
        }
    }

    /** Clicks of the publisher block. */
    inner class ClickProxy {
        fun onCallClick() = handler.onBottomActionClick(1)

        fun onDeviceClick() = handler.onDeviceClick()
    }

    /** The page draws its own 返回 / title / 分享 header. */
    override fun hasToolbar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value parsed from a push link wins over the intent extra; the route's own keys come
        // after the page's.
        val push: Map<String, String> = intent?.data?.let { PushUriHandler.parserPushUri(it) } ?: emptyMap()
        viewModel.machineId = push["infoId"]?.takeIf { it.isNotBlank() }
            ?: intent?.getStringExtra("KEY_DATA") ?: intent?.getStringExtra("infoId")
        viewModel.setType(push["type"]?.takeIf { it.isNotBlank() }
            ?: intent?.getStringExtra("KEY_TYPE") ?: intent?.getStringExtra("type") ?: "1")
        viewModel.typeFilter = (push["pushUid"] ?: intent?.getStringExtra("push_uid"))?.takeIf { it.isNotEmpty() }

        val bound = DataBindingUtil.setContentView<MacDetailsBindingImpl>(this, R.layout.activity_mac_info_details_new)
        binding = bound
        bound.lifecycleOwner = this
        bound.setViewModel(viewModel)
        // The header stands above the photos on the page's light ground: its dark title and icons.
        viewModel.setDarkMode(true)
        bound.setEventHandler(handler)
        bound.setBannerData(MachineListAdapter())
        bound.includeMiddle.setCallback(handler)
        bound.includeBottom.setVariable(6, handler)
        bound.includeExtra.setClickProxy(ClickProxy())
        (bound.includeExtra as? MacInfoDetailsBinding3)?.setHandler(handler)
        bound.includeExtra.setViewModel(viewModel)
        // The listing's photos: a tap previews them from the tapped one, a swipe moves the label.
        bound.bannerView.setBannerPageClickListener { _, position ->
            ImagePicker.showImages(this, viewModel.detail.value?.images, position)
        }
        bound.bannerView.addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = viewModel.updatePageIndicator(position + 1)
        })

        viewModel.commonUi.bindLifecycle(this)
        viewModel.commonUi.errorBinder.setErrorHandler(ErrorHandler().apply {
            setInterceptor { error -> onPageError(error) }
        })
        observeViewModel()
        viewModel.requestDetail()
        if (ifShowAd) loadAd(viewModel.typeData.value)
    }

    /** The banner ad of types 1-4, each with its own slot ids; 招聘 shows none. */
    private fun loadAd(type: String?) {
        val slot = when (type) { "1" -> "RENT"; "2" -> "LEASE"; "3" -> "TRANSFER"; "4" -> "BUY"; else -> return }
        AdManager.loadAd(this, adProvider, AdManager.getPlatforms(), (1..3).map { "AD_SLOT_ID_${slot}_$it" })
            ?.show(findViewById<RelativeLayout>(R.id.rlAd))
    }

    private fun observeViewModel() {
        viewModel.detail.observe(this) { details ->
            details ?: return@observe
            collected = details.collection
            binding?.itemLeft?.setSelect(collected)
            if (!details.images.isNullOrEmpty()) binding?.bannerView?.setPages(details.images) { BannerImageHolder() }
            // The list greys the rows already opened.
            EventBus.with(null).of(TargetIdHolder::class.java).post(TargetIdHolder(details.getUUID()))
            loadRecommend(details)
        }
        viewModel.description.observe(this) { findViewById<TextView>(R.id.details_description).text = it }
        // The first value of uuid adds the id to the viewed cache.
        viewModel.uuid.observe(this) {}
        viewModel.phoneLiveData.observe(this) { phone ->
            if (phone.isNullOrBlank()) return@observe
            EventBus.with(null).of(IdHolder::class.java).post(IdHolder(viewModel.machineId))
            if (waitingForPhoneAction) {
                waitingForPhoneAction = false
                openComplaint()
            } else {
                PhoneDialer.call(this, phone)
            }
        }
        viewModel.collectResult.observe(this) { result ->
            @Suppress("UNCHECKED_CAST")
            (result as? LiveData<Any?>)?.observe(this) { done ->
                done ?: return@observe
                collected = !collected
                binding?.itemLeft?.setSelect(collected)
                ToastBuilder(this).show(if (collected) "已收藏成功" else "已取消收藏")
            }
        }
        viewModel.shareInfo.observe(this) { share -> share?.let { showShare(it) } }
        viewModel.inviteInfo.observe(this) { invite ->
            if (invite?.show_dialog == true) InviteDialog.show2(supportFragmentManager, invite)
        }
        viewModel.machineList.observe(this) {}
    }

    /** 相似推荐: the same type near the listing, by its classes. */
    private fun loadRecommend(details: MacDetailsEntity) {
        val classIds = details.`class`?.mapNotNull { it.id }?.joinToString(",")
        // The view model and repository hand these on by position as uu_id, mode, prov_id,
        // city_id and class_ids.
        viewModel.loadMachines(details.getUUID(), viewModel.typeData.value, details.prov_id, details.city_id, classIds)
    }

    private fun showShare(entity: ShareEntity) {
        ShareDialogFragment().setShareEntity(entity).apply { setShareType(4) }.show(supportFragmentManager, "share")
    }

    private fun openComplaint() {
        ActivityNavigator.getInstance()
            .putString("KEY_DATA", viewModel.machineId)
            .putString("KEY_TYPE", viewModel.typeData.value)
            .startFragmentForResult(this, ComplaintFragment::class.java, REQUEST_COMPLAINT, HiltFragmentParentActivity())
    }

    /** True when logged in; otherwise opens login. */
    private fun requireLogin(): Boolean {
        if (UserManager.getCurrentUser().isLoggedIn()) return true
        LoginFragment2.launch(this, null)
        return false
    }

    /**
     * The page's own codes: 500 and 14004 tell the message and close the page. Others (303 coins
     * short, 304 VIP) go on to the shared handler.
     */
    private fun onPageError(error: Resource.Error?): Boolean {
        return when (error?.errorCode) {
            "500", "14004" -> {
                AlertDialog.Builder(this)
                    .setMessage(error.errorMsg)
                    .setCancelable(false)
                    .setPositiveButton("确定") { _, _ -> finish() }
                    .show()
                true
            }
            else -> false
        }
    }

    /** 1333 (complaint sent) and 1233 reload the details; 9861 (VIP not bought) asks the invite. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 9861) {
            viewModel.requestInvite()
        }
        if (requestCode == REQUEST_COMPLAINT || resultCode == 1233) {
            viewModel.requestDetail()
        }
    }
}
