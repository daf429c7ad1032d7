/*
 * Lets the user publish a new machine post or edit an existing one, with the form state held in
 * ReleaseMacViewModel. Intent extras choose the mode: KEY_TYPE picks the post type and a non-empty
 * KEY_DATA turns on edit mode. onCreate binds the layout, the view model and three chip adapters,
 * then either loads the post's details or fills defaults and tries to read the location. User
 * input reaches the view model through ClickActions and the adapter listeners, and results come
 * back through the LiveData observers set up in observeViewModels, which drive the on* handlers,
 * the dialogs and finish(). The isChange flag links markInfoChanged to onMacInfoChanged and
 * decides whether the description is rebuilt when a selection changes.
 */
package com.daltato.machine.machine.releaseMac

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.entity.ImageAllInfoEntity
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.dialogfragment.unit.UnitEntity
import com.daltato.machine.machine.device.DeviceListActivity
import com.daltato.machine.machine.macBrand.MacBrandActivity
import com.daltato.machine.machine.macModel.MacModelActivity
import com.daltato.machine.machine.macType.MacTypeActivity
import com.daltato.machine.machine.map.view.EMMapActivity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.CheckFreeReleaseEntity
import com.daltato.machine.machine.model.entity.ContactUsInfo
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.machine.machine.releaseMac.adapter.SelectImageAdapter
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel
import com.daltato.machine.machine.usercenter.myRelease.MyReleaseActivity
import com.daltato.machine.machine.utils.RechargeUtils
import com.daltato.machine.widget.ClickGetFocusEditText
import com.daltato.machine.widget.MyEditText
import com.daltato.map.model.SelectAreaEntity
import com.daltato.scafold.binding.BindViewMangerV2
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ConfirmDialog
import app.dialog2.PhotoPickerDialog
import app.dialog4.showCommonDialog
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import app.device2.MacTypeAdapter
import app.device2.UnitAdapter
import app.model.CloseFlag
import app.model.InfoHolder
import app.model.InfoTypeHolder
import app.model.PageIndexHolder
import app.api.UserManager
import app.errors.ErrorHandler
import app.binding4.ViewModelBinding
import analytics.Analytics
import app.analytics3.EventBuilder
import app.machine.MachineCache
import app.permission.SystemUtils
import app.permission3.PermissionSettingsHelper
import app.permission3.RequestTypeRouter
import app.permission3.TextObservables
import app.picker.openCamera2
import app.validate.InputValidator
import app.selectarea.SetTopFragment
import app.coin.dialog.CoinGuideDialog
import app.viewmodel.NotifyViewModel
import app.viewmodel.UploadImageViewModel
import contactus.ContactUsViewModel
import app.density.ScreenUtils
import app.voice.VoiceInputDialog
import device.info.KeyboardUtils
import date.CollectionUtils
import date.DateUtils2
import date.ToastBuilder
import ads.AreaHelper
import ads.DecimalInputFilter
import ads.EditTextHelpers
import ads.ImagePicker
import ads.LocationLoader
import ads.MachineTypeHelper
import ads.PhoneDialer
import ads.PickerDialogs
import unitdialog.UnitSelectDialog
import timer.CountdownTimer
import net.jalvovia.ApiResponse
import bus.EventBus
import navigation.ActivityNavigator
import app.decoration.GridSpacingDecoration
import java.util.ArrayList
import java.util.Calendar

/**
 * 发布/编辑机械信息 Activity
 * 支持发布和编辑两种模式
 */
@Route(path = "/machine/release/mac")
@AndroidEntryPoint
class ReleaseMacActivity : AppToolbarActivity() {

    /**
     * Read by onMacInfoChanged and written only by markInfoChanged. When true, the description is
     * rebuilt from area, type and brand/model each time the selected model changes.
     */
    private var isChange = false
    val viewModel by viewModels<ReleaseMacViewModel>()
    private val notifyStore by lazy { NotifyViewModel() }
    private val contactUsViewModel by lazy { ContactUsViewModel() }
    private val uploadImageViewModel by lazy { UploadImageViewModel() }
    /**
     * Lazy so the TextView is looked up only on the first start, after onCreate has bound the
     * layout. It counts down for 60000 ms in 1000 ms ticks on the get-code label.
     */
    private val countDown by lazy {
        CountdownTimer(
            findViewById<TextView>(R.id.tvGetCode),
            R.string.ui_set_get_code, 60000L, 1000L
        )
    }

    /**
     * Defaults to "1". The values "2" and "3" turn on the image grid, the work-hour and price
     * input filters, the photo check in submitPublish and the "选择我的设备" menu item.
     */
    val fragmentType by lazy { intent?.getStringExtra("KEY_TYPE") ?: "1" }
    /**
     * The post id to edit. When it is non-empty, onCreate loads details, initViews adds no exit
     * confirmation, and submitPublish calls submitRelease instead of navigateToFragment.
     */
    val keyData by lazy { intent?.getStringExtra("KEY_DATA") }
    val publishCode by lazy { intent?.getStringExtra("publish_code") ?: "" }

    // 通知配置
    private val notifyConfig by lazy { intent?.getParcelableExtra<NotifyConfigEntity>("notifyConfig") }

    /**
     * Returns the companion itself, so LAUNCHER.start(...) and start(...) reach the same
     * functions.
     */
    companion object {
        /** Callers reach the starters as ReleaseMacActivity.LAUNCHER.start(...). */
        val LAUNCHER: Companion get() = this

        /**
         * Goes through startFromType, so a type that MachineTypeHelper does not know opens
         * nothing.
         */
        fun start(context: Context?, fragmentType: String?, fromPage: Int?) = startFromType(context, fragmentType, fromPage)

        /** Opens the post [infoId] of [fragmentType] for editing. */
        fun start(context: Context?, fragmentType: String?, infoId: String?, from: Int?) =
            start3(context, fragmentType, infoId, fromPage = from)

        /**
         * Edit entry point. fromPage defaults to -1, the same value the activity reads when the
         * extra is missing.
         */
        fun startEdit(context: Context?, fragmentType: String?, infoId: String?, fromPage: Int? = -1) =
            start3(context, fragmentType, infoId, fromPage = fromPage)

        fun startFromType(context: Context?, fragmentType: String?, fromPage: Int?) {
            // An unknown type returns silently, with no error and no navigation.
            if (!MachineTypeHelper.isKnownType(fragmentType)) return
            start3(context, fragmentType, null, fromPage = fromPage)
        }

        /**
         * Every starter ends here, and it writes all the extras the activity reads back in its
         * lazy properties.
         */
        fun start3(
            context: Context?,
            fragmentType: String?,
            infoId: String? = null,
            publishCode: String? = null,
            notifyConfig: NotifyConfigEntity? = null,
            fromPage: Int? = -1
        ) {
            // A null context or a blank type starts nothing. A null infoId puts an empty KEY_DATA,
            // which means a new post.
            context ?: return
            if (fragmentType.isNullOrBlank()) return
            // A null fromPage is stored as -1. A null publishCode or notifyConfig is passed on as
            // given.
            ActivityNavigator.from(context, ReleaseMacActivity::class.java)
                .putString("KEY_TYPE", fragmentType)
                .putString("KEY_DATA", infoId)
                .putInt("KEY_TYPE_TWO", fromPage ?: -1)
                .putString("publish_code", publishCode)
                .putParcelable("notifyConfig", notifyConfig)
                .startActivity()
        }
    }

    /**
     * Type chips. Tapping the type that is already selected does nothing. markInfoChanged runs
     * before any setter so it compares the description with the text built from the old
     * selections. Brand and model are cleared because they belong to the old type.
     */
    private val macTypeAdapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position) as MacTypeEntityV2
                if (viewModel.selectedType.value?.id == data.id) return@setOnItemClickListener
                markInfoChanged()
                updateTypeSelection(data)
                viewModel.setSelectedType(data)
                viewModel.setSelectedBrand(null)
                viewModel.setSelectedModel(null)
            }
        }
    }
    /**
     * Despite its name, this adapter holds brand chips: a tap sets the brand and clears the model.
     * It is single-select: every item is cleared, then the tapped one is marked, and the whole
     * range is redrawn.
     */
    private val modelAdapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                markInfoChanged()
                adapter.data.forEach { (it as? MacTypeEntityV2)?.select = false }
                val modelData = adapter.getItem(position) as MacTypeEntityV2
                modelData.select = true
                adapter.notifyItemRangeChanged(0, adapter.data.size)
                viewModel.setSelectedBrand(modelData)
                viewModel.setSelectedModel(null)
            }
        }
    }
    /**
     * The tap only updates the view model. The selectedUnit observer then calls onUnitSelected,
     * which redraws the checkmarks.
     */
    private val unitAdapter by lazy {
        UnitAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val unitEntity = adapter.getItem(position) as UnitEntity
                viewModel.setSelectedUnit(unitEntity)
            }
        }
    }
    /**
     * Cell width is the screen width less 48 dp, split over three columns. For example, 1080 px at
     * density 3 gives (1080 - 144) / 3 = 312 px. The adapter holds at most 6 images, matching the
     * count that openImagePickerNow computes.
     */
    private val imageAdapter by lazy {
        val width = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(48f)) / 3f).toInt()
        SelectImageAdapter(6, width).apply {
            setOnSelectImageClickListener(ImageSelectListener(this@ReleaseMacActivity, this))
        }
    }

    /**
     * Registered as property initializers, so all three launchers exist before onCreate, as the
     * Activity Result API requires registration before the activity is started.
     */
    private val typeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onTypePicked(result)
    }

    private val brandLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onBrandPicked(result)
    }

    private val modelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onModelPicked(result)
    }

    /**
     * Defaults to -1. It is sent with the enterPostInfoPage event and passed to trackPostClick.
     */
    private val fromPage: Int by lazy { intent?.getIntExtra("KEY_TYPE_TWO", -1) ?: -1 }

    /**
     * Sets isChange when the description is blank or still equals the text built from area,
     * type name and brand/model, and clears it otherwise. A description the user typed is
     * therefore not regenerated by onMacInfoChanged.
     */
    fun markInfoChanged() {
        if (viewModel.desc.value.isNullOrBlank()) {
            isChange = true
        } else {
            val areaName = viewModel.areaSummary
            val typeName = MachineTypeHelper.getInfoTypeName(fragmentType)
            val modelName = viewModel.buildBrandModelName()
            // Example: with area "A", type name "B" and brand/model "C", a description of "ABC"
            // sets isChange to true, while "ABC extra" clears it.
            isChange = viewModel.desc.value == areaName + typeName + modelName
        }
    }

    /**
     * Clears both the view model's server-URL list and the adapter before refilling them, so a
     * second load replaces the images instead of appending. Server URLs are kept for submission
     * and display URLs are shown. The type chips are then synced with the type that
     * fillFormFromDetails set.
     */
    fun onMacDetailsLoaded(data: MacDetailsUpdateEntity?) {
        if (data == null) return
        markInfoChanged()
        viewModel.setImageList(ArrayList())
        imageAdapter.images.clear()
        imageAdapter.notifyDataSetChanged()
        if (!CollectionUtils.isEmpty(data.image_arr)) {
            findViewById<RecyclerView>(R.id.rvSelectImage).visibility = View.VISIBLE
            val netImages = MacDetailsUpdateEntity.ImageEntity.getServerUrls(data.image_arr)
            val displayUrls = MacDetailsUpdateEntity.ImageEntity.getNetUrls(data.image_arr)
            viewModel.setImageList(netImages)
            imageAdapter.addImages(displayUrls)
        }
        viewModel.fillFormFromDetails(data)
        updateTypeSelection(viewModel.selectedType.value)
    }

    /**
     * True when the entered phone differs from the logged-in user's phone. In that case
     * submitPublish asks for a verification code before its other checks.
     */
    fun onPhoneChanged(phone: String?) {
        viewModel.freeReleaseFlag.value = phone != UserManager.getInstance().userTel
    }

    /**
     * Cancelled results, results without data and re-picking the same brand change nothing. The
     * stored brand is a new entity holding only id and name. The matching brand chip is
     * highlighted and the model is reset because it depends on the brand.
     */
    fun onBrandPicked(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA") ?: return
        if (viewModel.selectedBrand.value?.id == data.id) return
        markInfoChanged()
        viewModel.setSelectedBrand(MacTypeEntityV2(id = data.id, name = data.name))
        modelAdapter.data.forEach { it.select = data.id == it.id }
        modelAdapter.notifyItemRangeChanged(0, modelAdapter.data.size)
        viewModel.setSelectedModel(null)
    }

    /**
     * Unlike the type and brand handlers, this one has no same-id check, so picking the current
     * model again still runs markInfoChanged and updates the model.
     */
    fun onModelPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectData = result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")
            if (selectData != null) {
                markInfoChanged()
                viewModel.setSelectedModel(selectData)
            }
        }
    }

    /**
     * Same order as the type chip listener: markInfoChanged first, then chip highlight, then type,
     * with brand and model cleared.
     */
    fun onTypePicked(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA") ?: return
        if (viewModel.selectedType.value?.id == data.id) return
        markInfoChanged()
        updateTypeSelection(data)
        viewModel.setSelectedType(data)
        viewModel.setSelectedBrand(null)
        viewModel.setSelectedModel(null)
    }

    /**
     * An item is highlighted only when its id equals the given type's id, so at most the matching
     * chips stay selected.
     */
    fun updateTypeSelection(type: MacTypeEntityV2?) {
        macTypeAdapter.data.forEach { it.select = type?.id == it.id }
        macTypeAdapter.notifyItemRangeChanged(0, macTypeAdapter.data.size)
    }

    /**
     * Matches units by type, so the chip whose type equals the selected one is marked.
     */
    fun onUnitSelected(selected: UnitEntity?) {
        unitAdapter.data.forEach { it.isSelected = it.type == selected?.type }
        unitAdapter.notifyItemRangeChanged(0, unitAdapter.data.size)
    }

    /**
     * Loading is hidden even when the image is null or has a blank server URL. An accepted image
     * adds its server URL to the view model and its display URL to the adapter, one entry each.
     */
    fun onImageUploaded(image: ImageAllInfoEntity?) {
        showLoading(false)
        if (image == null) return
        val imageUrl = image.server
        if (imageUrl.isNullOrBlank()) return
        viewModel.addImage(image.server)
        imageAdapter.addImage(image.value)
    }

    fun onImagesUploaded(images: List<ImageAllInfoEntity>?) {
        showLoading(false)
        // An entry with a blank server or display URL is skipped; the entries after it are
        // still added.
        images?.forEach { imageAllInfo ->
            val imageUrlList = imageAllInfo.server
            if (imageUrlList.isNullOrBlank()) return@forEach
            val displayUrlList = imageAllInfo.value
            if (displayUrlList.isNullOrBlank()) return@forEach
            viewModel.addImage(imageAllInfo.server)
            imageAdapter.addImage(imageAllInfo.value)
        }
    }

    /**
     * Fed by submitSuccess. It hides loading and starts the countdown whatever Boolean arrives.
     */
    fun onCodeSent(success: Boolean?) {
        showLoading(false)
        countDown.start()
    }

    /**
     * The chosen type's id becomes the view model's parent id. A null type leaves it unchanged.
     */
    fun onMacTypeSelected(type: MacTypeEntityV2?) {
        type?.let {
            viewModel.setParentId(it.id)
        }
    }

    /**
     * Fed by selectedModel. It writes the description only while isChange is set, so text the user
     * has edited is kept.
     */
    fun onMacInfoChanged(model: MacTypeEntityV2?) {
        if (isChange) {
            viewModel.desc.value = viewModel.areaSummary + MachineTypeHelper.getInfoTypeName(fragmentType) + viewModel.buildBrandModelName()
        }
    }

    /**
     * Stores the phone number in MachineCache.selectedLocation, so the 10702 branch of
     * showRestError can dial it later without loading it again, and then dials it.
     */
    fun onContactInfoLoaded(info: ContactUsInfo) {
        showLoading(false)
        MachineCache.selectedLocation = info.tel
        PhoneDialer.dial(this, info.tel)
    }

    /**
     * With free publishes left, the publish code is cleared and publishing starts at once, with
     * loading still shown. Otherwise loading is hidden and a confirmation appears: cancel clears
     * the code, while confirm sets it to "10001", shows loading and publishes again.
     */
    fun onFreePublishChecked(data: CheckFreeReleaseEntity) {
        if (data.hasFreePublishNum) {
            viewModel.setPublishCode("")
            viewModel.publish()
        } else {
            showLoading(false)
            val dialog = ConfirmDialog.createWithRichText("温馨提示", data.spannableStringBuilder, false)
            if (dialog != null) {
                dialog.updateNegative("取消") { viewModel.setPublishCode("") }
                dialog.updatePositive("确认发布") {
                    viewModel.setPublishCode("10001")
                    showLoading(true)
                    viewModel.publish()
                }
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * Fed by uuId. It sends the notify callback only when a notifyConfig extra was passed, and
     * posts CloseFlag(true). installFinishListener runs before the dialog so that both dialog
     * buttons can finish() without the exit confirmation showing.
     */
    fun onPublishSuccess(uuid: String?) {
        showLoading(false)
        if (notifyConfig != null) {
            notifyStore.notifyConfig.value = notifyConfig
            notifyStore.sendSuccessCallback()
        }
        EventBus.with(null).of(CloseFlag::class.java).post(CloseFlag(true))
        installFinishListener()
        val dialog = ConfirmDialog.createWithText(
            "发布成功，信息审核中...",
            "您可以选择预约置顶您的信息进行推广，让您的信息被更多人看到",
            false
        )
        if (dialog != null) {
            dialog.updateNegative("不用了") {
                // Posts page index 0 and routes by post type, then stores the area selection and
                // finishes.
                EventBus.with(null).of(PageIndexHolder::class.java).post(PageIndexHolder(0))
                RequestTypeRouter.route(fragmentType)
                openAreaDetailNow()
                finish()
            }
            dialog.updatePositive("去置顶") {
                openAreaDetailNow()
                SetTopFragment.start(this, fragmentType, uuid, null, null, true)
                finish()
            }
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * Asks for a location only when no area is set yet. Unlike onMacDetailsLoaded, it appends
     * images without clearing the adapter first, then calls triggerDetails.
     */
    fun onDetailsLoaded(data: MacDetailsUpdateEntity) {
        if (viewModel.selectArea.value == null) {
            requestLocationPermission()
        }
        if (!CollectionUtils.isEmpty(data.image_arr)) {
            findViewById<RecyclerView>(R.id.rvSelectImage).visibility = View.VISIBLE
            val netImages = MacDetailsUpdateEntity.ImageEntity.getServerUrls(data.image_arr)
            val displayUrls = MacDetailsUpdateEntity.ImageEntity.getNetUrls(data.image_arr)
            viewModel.setImageList(netImages)
            imageAdapter.addImages(displayUrls)
        }
        viewModel.triggerDetails()
    }

    /**
     * Fed by imageUrls. The message is shown in a dialog whose positive button finishes the
     * activity.
     */
    fun showMessageDialog(message: String) {
        showCommonDialog(this) {
            setTitle("温馨提示")
            setContent(message)
            setPositiveAction { finish() }
        }
    }

    /**
     * Fed by errorMsg. It posts the current type as InfoTypeHolder, then calls requestDelete for
     * keyData. Success goes to onModifySuccess and failure to onSubmitError.
     */
    fun submitPhone(phone: String?) {
        showLoading(false)
        EventBus.with(null).of(InfoTypeHolder::class.java).post(InfoTypeHolder(fragmentType))
        viewModel.requestDelete(keyData, { onModifySuccess(it) }, { onSubmitError(it) })
    }

    fun onModifySuccess(success: Boolean?) {
        showCommonDialog(this) {
            setTitle("温馨提示")
            setContent("修改成功")
            setPositiveAction { finish() }
        }
    }

    /**
     * Code "8639" shows a top-placement offer for keyData, where either button finishes the
     * activity. Any other response goes through showRestError.
     */
    fun onSubmitError(response: ApiResponse<*>?) {
        if (response?.code == "8639") {
            showCommonDialog(this) {
                setTitle("修改成功，信息审核中")
                setContent(
                    "修改" + MachineTypeHelper.getInfoTypeName(fragmentType) +
                            "信息无法提升排名，置顶求租信息，让更多机友联系你！"
                )
                setNegativeAction { finish() }
                setNegativeText("暂时不用")
                setPositiveText("去置顶")
                setPositiveAction {
                    SetTopFragment.start(this@ReleaseMacActivity, fragmentType, keyData, null, null, true)
                    finish()
                }
            }
        } else {
            showRestError(response)
        }
    }

    /**
     * A null result only hides loading and leaves the area as it was. A result fills the names,
     * adCode and coordinates of a new SelectAreaEntity.
     */
    fun requestLocation() {
        LocationLoader.create2(this, lifecycleScope, false) { locationResult ->
            showLoading(false)
            if (locationResult != null) {
                val mapEntity = locationResult.toMapEntity()
                val infoLocation = SelectAreaEntity().apply {
                    title = mapEntity.aoiName
                    district = mapEntity.district
                    provinceName = mapEntity.province
                    cityName = mapEntity.city
                    address = mapEntity.address
                    adCode = mapEntity.adCode
                    location = mapEntity.getLatLngDelegate()
                }
                viewModel.setSelectArea(infoLocation)
            }
        }
    }

    /**
     * Reads the location only when fine location is already granted. It never asks for the
     * permission.
     */
    @SuppressLint("CheckResult")
    fun requestLocationPermission() {
        if (SystemUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation()
        }
    }

    /**
     * Request code 200 carries a SelectAreaEntity under KEY_DATA, which is marked as manual before
     * being set. Picked images are uploaded with loading shown, and the upload results arrive
     * through the singleImage and imageList observers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val manualLocation = data?.extras?.getParcelable<SelectAreaEntity>("KEY_DATA")
            viewModel.setManualArea(true)
            viewModel.setSelectArea(manualLocation)
        } else if (requestCode == ImagePicker.imageRequestCode && resultCode == Activity.RESULT_OK) {
            val pickedImages = ImagePicker.getPickedImages(data)
            showLoading(true)
            uploadImageViewModel.uploadFiles(pickedImages, 555634, lifecycle, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-numeric type falls back to plate 1 for the binding and analytics.
        val plate = fragmentType.toIntOrNull() ?: 1
        val binding = ViewModelBinding(R.layout.activity_release_mac, BR.vm, viewModel)
            .putExtra(BR.plate, plate)
            .putExtra(BR.clickHandler, ClickActions())
            .putExtra(BR.typeAdapter, macTypeAdapter)
            .putExtra(BR.modelAdapter, modelAdapter)
            .putExtra(BR.unitAdapter, unitAdapter)
        // Must come before initViews, because initViews and the lazy views look up ids in the
        // layout bound here.
        BindViewMangerV2.bindView(this, binding)
        val binder: ICombinationUIBinder = viewModel.combinationUi
        binder.bind(this)
        binder.errorBinder.bindError(ErrorHandler())
        addViewModels(viewModel, notifyStore, uploadImageViewModel, contactUsViewModel)
        setToolbarTitle("发布" + MachineTypeHelper.getInfoTypeName(fragmentType))
        // Only types "2" and "3" get the device-list menu item. Its lambda returns true.
        if ("2" == fragmentType || "3" == fragmentType) {
            addMenuItem("选择我的设备") {
                DeviceListActivity.start(this@ReleaseMacActivity, UserManager.getInstance().userId, true)
                true
            }
        }
        initViews()
        observeViewModels()

        // The code, type and publish code are set before loading. Edit mode fetches the post,
        // while a new post triggers default details and a location read.
        viewModel.setSelectedCode(keyData)
        viewModel.setFragmentType(fragmentType)
        viewModel.setPublishCode(publishCode)
        if (InputValidator.isNotEmpty(keyData)) {
            viewModel.loadDetails(keyData)
        } else {
            viewModel.triggerDetails()
            requestLocationPermission()
        }

        Analytics.track(EventBuilder("enterPostInfoPage").addParam("from_page", fromPage).addParam("plate", plate))
    }

    /**
     * Hides loading, then picks a dialog by response code. 204 offers a jump to MyReleaseActivity,
     * 303 a recharge, 304 the coin guide, 10001 the paid-publish notice, 10702 a hint with finish
     * or call actions, and 14004 the refresh offer. Any other code uses the inherited handling.
     */
    override fun showRestError(response: ApiResponse<*>?) {
        showLoading(false)
        if ("204" == response?.code) {
            CommentDialogs.showTextDialog(this, response?.msg, CommentDialog.HINT_TYPE, "去置顶",
                { dialog -> dialog.hide() },
                { dialog ->
                    dialog.hide()
                    MyReleaseActivity.launch(this, fragmentType)
                })
        } else if ("303" == response?.code) {
            RechargeUtils.showRechargeDialog(this, supportFragmentManager, true, true)
        } else if ("304" == response?.code) {
            CoinGuideDialog().show(supportFragmentManager)
        } else if ("10001" == response?.code) {
            // The paid-publish notice; confirming publishes again with code 10001.
            showCommonDialog(this, PublishFailDialog(response, this))
        } else if ("10702" == response?.code) {
            CommentDialogs.showHintWithCallbacks(this, response?.msg,
                { dialog ->
                    dialog.hide()
                    finish()
                },
                {
                    // Dials the cached number when there is one. Otherwise it loads contact info,
                    // and onContactInfoLoaded then caches and dials it.
                    val phone = MachineCache.selectedLocation
                    if (!phone.isNullOrEmpty()) {
                        PhoneDialer.dial(this, phone)
                    } else {
                        showLoading(true)
                        contactUsViewModel.loadInfo()
                    }
                })
        } else if ("14004" == response?.code) {
            // No free edits left: pay coins to refresh the post, or leave.
            showCommonDialog(this, RefreshInfoDialog(response, this))
        } else {
            super.showRestError(response)
        }
    }

    /**
     * Registers every observer with this activity's lifecycle. onCreate calls it once, before
     * loadDetails or triggerDetails, so that load results reach the on* handlers.
     */
    fun observeViewModels() {
        viewModel.selectedUnit.observe(this) { onUnitSelected(it) }
        uploadImageViewModel.singleImage.observe(this) { onImageUploaded(it) }
        uploadImageViewModel.imageList.observe(this) { onImagesUploaded(it) }
        viewModel.submitSuccess.observe(this) { onCodeSent(it) }
        viewModel.selectedType.observe(this) { onMacTypeSelected(it) }
        viewModel.selectedModel.observe(this) { onMacInfoChanged(it) }
        contactUsViewModel.getInfo().observe(this) { it?.let { info -> onContactInfoLoaded(info) } }
        viewModel.checkFreeRelease.observe(this) { onFreePublishChecked(it) }
        viewModel.uuId.observe(this) { onPublishSuccess(it) }
        viewModel.macDetails.observe(this) { onDetailsLoaded(it) }
        viewModel.imageUrls.observe(this) { showMessageDialog(it) }
        viewModel.errorMsg.observe(this) { submitPhone(it) }
        viewModel.macDetailsLive.observe(this) { onMacDetailsLoaded(it) }
        EventBus.with(this).of(InfoHolder::class.java).observe { message ->
            message?.info?.let { viewModel.setInfoId(it) }
        }
    }

    /**
     * Limits work hours and price to two decimals for types "2" and "3". Work hours also get a cap
     * of 6 digits and a maximum of 999999.99. For new posts only, it intercepts finishing with an
     * exit confirmation.
     */
    fun initViews() {
        setupImageList()

        // 监听手机号变化
        bindObservable(TextObservables.observeText(findViewById<ClickGetFocusEditText>(R.id.etPhone))) { s -> onPhoneChanged(s) }

        // 工作小时和价格输入过滤
        if ("2" == fragmentType || "3" == fragmentType) {
            val etWorkHour = findViewById<ClickGetFocusEditText>(R.id.etWorkHour)
            EditTextHelpers.addFilter(etWorkHour, DecimalInputFilter(2))
            EditTextHelpers.addMaxLengthWatcher(etWorkHour, 6, 999999.99)
            val tvPrice = findViewById<ClickGetFocusEditText>(R.id.tvPrice)
            EditTextHelpers.addFilter(tvPrice, DecimalInputFilter(2))
            EditTextHelpers.addMaxLengthWatcher(tvPrice)
        }

        // 监听键盘弹起
        val contentView = findViewById<View>(android.R.id.content)
        // The keyboard height is the content height minus the visible frame. Above 400 px, the
        // form is raised if a focused EditText's top plus 116 dp would be hidden. Example: screen
        // 2000, field at y=1500, 116 dp=348 px gives diff=152; with an 800 px keyboard the form
        // moves up by 648 px.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect().apply {
                contentView.getWindowVisibleDisplayFrame(this)
            }
            val visibleHeight = rect.bottom - rect.top
            val totalHeight = contentView.height
            val keypadHeight = totalHeight - visibleHeight
            if (keypadHeight > 400) {
                val focusedView = currentFocus
                if (focusedView !is EditText) return@addOnGlobalLayoutListener
                val location = IntArray(2)
                focusedView.getLocationOnScreen(location)
                val diff = ScreenUtils.getScreenHeight() - (location[1] + ScreenUtils.dp2px(116f))
                if (diff < keypadHeight) {
                    findViewById<LinearLayout>(R.id.llContent)?.animate()?.translationY(-(keypadHeight - diff).toFloat())?.start()
                }
            }
        }

        // 键盘状态监听
        KeyboardUtils.addKeyboardListener(this@ReleaseMacActivity) { isVisible, _ ->
            if (!isVisible) {
                currentFocus?.clearFocus()
                findViewById<LinearLayout>(R.id.llContent)?.animate()?.translationY(0f)?.start()
            }
        }

        // 关闭拦截
        if (!InputValidator.isNotEmpty(keyData)) {
            // This listener returns true. The "下次再来" button first swaps in installFinishListener's
            // listener, which returns false, then calls finish(), so the dialog does not appear
            // again.
            setOnActivityFinishListener {
                val dialog = ConfirmDialog.createWithText(
                    "温馨提示",
                    "您还未完善机械信息，确定要退出吗?",
                    false
                )
                if (dialog != null) {
                    dialog.updateNegative("下次再来") {
                        installFinishListener()
                        finish()
                    }
                    dialog.updatePositive("继续完善") {}
                    dialog.show(supportFragmentManager)
                }
                true
            }
        }
    }

    /**
     * The grid is attached only for types "2" and "3": three columns with 8 dp spacing.
     */
    fun setupImageList() {
        if ("2" == fragmentType || "3" == fragmentType) {
            findViewById<RecyclerView>(R.id.rvSelectImage).apply {
                addItemDecoration(GridSpacingDecoration(3, ScreenUtils.dp2px(8f)))
                adapter = imageAdapter
            }
        }
    }

    /**
     * Passed to the layout as clickHandler. Its methods change the view model directly or open the
     * picker screens, whose results return through the three launchers.
     */
    inner class ClickActions {
        fun clearDetails() {
            findViewById<MyEditText>(R.id.etDetails).setText("")
        }

        /**
         * Clears the brand and unhighlights every brand chip, then clears the model.
         */
        fun resetTypeSelection() {
            viewModel.setSelectedBrand(null)
            modelAdapter.data.forEach { it.select = false }
            modelAdapter.notifyItemRangeChanged(0, modelAdapter.data.size)
            viewModel.setSelectedModel(null)
        }

        fun clearBrandSelection() {
            viewModel.setSelectedModel(null)
        }

        /**
         * Clears the type and its chips, then runs resetTypeSelection so brand and model go too.
         */
        fun resetAllSelection() {
            viewModel.setSelectedType(null)
            macTypeAdapter.data.forEach { it.select = false }
            macTypeAdapter.notifyItemRangeChanged(0, macTypeAdapter.data.size)
            resetTypeSelection()
        }

        fun clearUnit() {
            viewModel.setSelectedUnit(null)
        }

        /**
         * Clears the manufacture date, not the model.
         */
        fun clearModel() {
            viewModel.setManufactureDate(null)
        }

        /**
         * Passes the current type id, brand id and model so the picker can filter and preselect.
         * The result arrives in onModelPicked.
         */
        fun openModelPicker() {
            modelLauncher.launch(MacModelActivity.createIntent(this@ReleaseMacActivity, viewModel.selectedType.value?.id, viewModel.selectedBrand.value?.id, viewModel.selectedModel.value))
        }

        fun openTypePicker() {
            typeLauncher.launch(MacTypeActivity.createIntent(this@ReleaseMacActivity, viewModel.selectedType.value))
        }

        fun openBrandPicker() {
            brandLauncher.launch(MacBrandActivity.createIntent(this@ReleaseMacActivity, viewModel.selectedType.value?.id, viewModel.selectedBrand.value))
        }

        fun openDatePicker() {
            // Calendar months start at 0, so this earliest date is 1 January 1970. The dialog
            // opens on the stored manufacture date.
            val minDate = Calendar.getInstance().apply { set(1970, 0, 1) }
            PickerDialogs.showDatePicker(
                this@ReleaseMacActivity,
                minDate,
                DateUtils2.toCalendar(viewModel.manufactureDate.value),
                { date -> viewModel.setManufactureDate(date) }
            )
        }

        @SuppressLint("CheckResult")
        fun openMap() {
            EMMapActivity.start(this@ReleaseMacActivity, viewModel.selectArea.value)
        }

        /**
         * Type "2" offers rent units and all other types offer sale units. Both set the choice
         * through setSelectedUnit, which the selectedUnit observer then reflects in the chips.
         */
        fun openPaymentPicker() {
            if ("2" == fragmentType) {
                UnitSelectDialog.show(supportFragmentManager, viewModel.rentUnits, viewModel.selectedRentUnit.value, null) { unit ->
                    viewModel.setSelectedUnit(unit)
                }
            } else {
                UnitSelectDialog.show(supportFragmentManager, viewModel.saleUnits, viewModel.selectedSaleUnit.value, null) { unit ->
                    viewModel.setSelectedUnit(unit)
                }
            }
        }

        fun requestVerificationCode(phone: String?) {
            showLoading(true)
            viewModel.sendSms(phone)
        }

        /**
         * The first failing check shows its message and stops. The order is: area, province and
         * city ids, an 11-digit phone, then (when the phone differs from the account phone) a
         * non-empty, valid code. After those come type, photos for types "2" and "3", a
         * description of at least 5 characters ("abcd" fails), and a pay type when editing type
         * "1".
         */
        fun submitPublish() {
            val context = this@ReleaseMacActivity
            when {
                viewModel.selectArea.value == null -> ToastBuilder(context).show("请选择发布地区")
                // An area without province or city id, for example one from the location path,
                // opens the cached city picker.
                viewModel.selectArea.value?.provinceId.isNullOrBlank() || viewModel.selectArea.value?.cityId.isNullOrBlank() -> {
                    ToastBuilder(context).show("请选择发布地区")
                    showAreaPickerNow()
                }
                !InputValidator.isValidPhone(viewModel.accountId.value) -> ToastBuilder(context).show("请输入11位手机号")
                viewModel.freeReleaseFlag.value == true -> {
                    val code = viewModel.remark.value
                    when {
                        !InputValidator.isNotEmpty(code) -> ToastBuilder(context).show("请输入验证码")
                        !InputValidator.isValidCode(code) -> ToastBuilder(context).show("验证码格式错误")
                        viewModel.selectedType.value == null -> ToastBuilder(context).show("请选择机械类型")
                        ("2" == fragmentType || "3" == fragmentType) && viewModel.images.isEmpty() -> ToastBuilder(context).show("请上传机械照片")
                        viewModel.desc.value.isNullOrBlank() || viewModel.desc.value.orEmpty().length < 5 -> ToastBuilder(context).show("发布内容不能少于5个字")
                        InputValidator.isNotEmpty(keyData) && "1" == fragmentType && viewModel.selectedPayType == null -> showErrorDialog("请选择支付方式")
                        else -> {
                            viewModel.trackPostClick(fromPage)
                            showLoading(true)
                            // An edited post is resubmitted, while a new post goes through
                            // navigateToFragment. Loading stays on until an observer or error
                            // handler hides it.
                            if (InputValidator.isNotEmpty(keyData)) {
                                viewModel.submitRelease()
                            } else {
                                viewModel.navigateToFragment(fragmentType)
                            }
                        }
                    }
                }
                viewModel.selectedType.value == null -> ToastBuilder(context).show("请选择机械类型")
                ("2" == fragmentType || "3" == fragmentType) && viewModel.images.isEmpty() -> ToastBuilder(context).show("请上传机械照片")
                viewModel.desc.value.isNullOrBlank() || viewModel.desc.value.orEmpty().length < 5 -> ToastBuilder(context).show("发布内容不能少于5个字")
                InputValidator.isNotEmpty(keyData) && "1" == fragmentType && viewModel.selectedPayType == null -> showErrorDialog("请选择支付方式")
                else -> {
                    viewModel.trackPostClick(fromPage)
                    showLoading(true)
                    if (InputValidator.isNotEmpty(keyData)) {
                        viewModel.submitRelease()
                    } else {
                        viewModel.navigateToFragment(fragmentType)
                    }
                }
            }
        }

        fun openVoiceInput() {
            val editText = findViewById<MyEditText>(R.id.etDetails)
            startVoiceInput(editText as EditText)
        }
    }

    /**
     * Without microphone permission, an explanation dialog appears first, and its confirm button
     * runs RecordAudioPermissionAction for the same field.
     */
    @SuppressLint("CheckResult")
    fun startVoiceInput(editText: EditText) {
        if (SystemUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            VoiceInputDialog.showDialog(this@ReleaseMacActivity, editText)
        } else {
            showCommonDialog(this) {
                setTitle("麦克风权限使用说明")
                setContent("用于发布信息的时候使用语音识别功能录入描述说明，我们将收集您在上述场景中的音视频信息。若您拒绝授权，将影响上述功能的使用，但不会影响发布信息的基本功能使用。")
                setNegativeText("取消")
                setNegativeAction {}
                setPositiveText("确定")
                setPositiveAction(RecordAudioPermissionAction(this@ReleaseMacActivity, editText))
            }
        }
    }

    /**
     * The first callback opens the gallery and asks for READ_EXTERNAL_STORAGE below API 33 or
     * READ_MEDIA_IMAGES from 33 on. The second opens the camera, or first shows the camera
     * permission dialog.
     */
    fun openImageSource() {
        PhotoPickerDialog.show(supportFragmentManager,
            {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionAndPick(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    requestPermissionAndPick(Manifest.permission.READ_MEDIA_IMAGES)
                }
            },
            {
                if (SystemUtils.hasPermission(this@ReleaseMacActivity, Manifest.permission.CAMERA)) {
                    launchCamera()
                } else {
                    showCommonDialog(this@ReleaseMacActivity, CameraPermissionDialog(this@ReleaseMacActivity))
                }
            })
    }

    fun launchCamera() {
        // Uses ImagePicker.imageRequestCode, the same code as the gallery picker.
        openCamera2(null, ImagePicker.imageRequestCode, false, true)
    }

    /**
     * When permission is missing, an explanation dialog comes first. Its grant runs the system
     * request, and a denial is passed to the settings helper callback. The picker opens only when
     * permission is granted.
     */
    fun requestPermissionAndPick(permission: String) {
        if (SystemUtils.hasPermission(this, permission)) {
            openImagePickerNow()
        } else {
            requireMediaPermission {
                SystemUtils.swipeDismissForActivity(this)
                    .permission(permission)
                    .onDenied(PermissionSettingsHelper.createCallback(this))
                    .request { granted, _, _ ->
                        if (granted) {
                            openImagePickerNow()
                        }
                    }
            }
        }
    }

    fun requireMediaPermission(onGranted: () -> Unit) {
        showCommonDialog(this, StoragePermissionDialogBuilder(onGranted))
    }

    fun openImagePickerNow() {
        // Asks only for the free slots out of 6. For example, with 4 images already added, the
        // picker allows 2 more.
        val remaining = 6 - imageAdapter.images.size
        ImagePicker.pickImages(this, remaining, ImagePicker.imageRequestCode)
    }

    /**
     * Does nothing when the cached city list is empty or null, or is not an ArrayList of
     * AreaMacEntity.
     */
    fun showAreaPickerNow() {
        val areaList = MachineCache.getInstance().cityList
        if (!areaList.isNullOrEmpty()) {
            val list = areaList as? ArrayList<AreaMacEntity>
            list?.let { showAreaSelector(it) }
        }
    }

    /**
     * On finish, the id of the last selected item is looked up among each province's children. The
     * first match becomes the area, with province and city names and ids and adCode. A match that
     * is not an AreaMacEntity ends the search without a change.
     */
    fun showAreaSelector(areas: ArrayList<out SelectTypeEntity>) {
        SelectorBuilder.create(
            supportFragmentManager,
            SelectTypeEntity.entity2ItemData(areas),
            arrayListOf(),
            1, 2
        ).onFinishSelect { selected ->
            val selectedItem = selected.lastOrNull() ?: return@onFinishSelect
            for (province in areas) {
                val city = province.children.firstOrNull { it.id == selectedItem.data.id } ?: continue
                val cityEntity = city as? AreaMacEntity ?: return@onFinishSelect
                val location = SelectAreaEntity().apply {
                    provinceName = cityEntity.parentName
                    provinceId = cityEntity.pid
                    cityName = cityEntity.name
                    cityId = cityEntity.id
                    adCode = cityEntity.adcode
                }
                viewModel.setSelectArea(location)
                return@onFinishSelect
            }
        }.setOnDismiss {}.showDialog()
    }

    /**
     * Converts the selected area and stores it as the user's selection. A null conversion leaves
     * the selection as it was.
     */
    fun openAreaDetailNow() {
        val areaEntity = AreaHelper.convertToMac(viewModel.selectArea.value)
        areaEntity?.let {
            UserManager.getInstance().setSelection(it)
        }
    }

    /**
     * Replaces any exit-confirmation listener with one that returns false. Callers run it just
     * before finish() so the confirmation does not appear.
     */
    fun installFinishListener() {
        setOnActivityFinishListener { false }
    }
}
