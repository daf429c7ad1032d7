/*
 * Creates a device, or updates the one whose uuid arrives in KEY_DATA, and keeps every field in
 * DeviceCreateOrModifiedViewModel. Type, brand and model come from the two inline adapters or from
 * picker screens whose results return through activity-result launchers. Picking a type or a brand
 * clears the levels under it. Area and photos return through onActivityResult, where photos are
 * uploaded and each success is added both to the view model's server urls and to the image
 * adapter's display urls. In edit mode the loaded details fill the same state. submit checks the
 * required fields and then updates or creates; a success dialog posts a refresh event and closes
 * the page.
 */
package com.daltato.machine.machine.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import ads.ImagePicker
import ads.PickerDialogs
import app.binding.DataBindingConfigV2
import app.databinding.DeviceCreateOrModifiedBinding
import app.density.ScreenUtils
import app.device2.MacTypeAdapter
import app.dialog4.showCommonDialog
import app.errors.ErrorHandler
import app.viewmodel.UploadImageViewModel
import bus.EventBus
import com.base.entity.ImageAllInfoEntity
import com.daltato.machine.R
import com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel
import com.daltato.machine.machine.macBrand.MacBrandActivity
import com.daltato.machine.machine.macModel.MacModelActivity
import com.daltato.machine.machine.macType.MacTypeActivity
import com.daltato.machine.machine.map.view.EMMapActivity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.releaseMac.adapter.SelectImageAdapter
import com.daltato.map.model.SelectAreaEntity
import com.daltato.scafold.binding.BindViewMangerV2
import dagger.hilt.android.AndroidEntryPoint
import date.DateUtils2
import date.ToastBuilder
import event.RefreshEvent
import navigation.ActivityNavigator
import unitdialog.UnitSelectDialog
import java.util.Calendar

/**
 * 添加设备 / 编辑设备: type, brand and model, area, working status, rent and/or sale with prices
 * and units, manufacture date, hours, photos and remark. KEY_DATA holds the uuid of the device to
 * edit; without it a new device is created.
 */
@AndroidEntryPoint
class DeviceCreateOrModifiedActivity : Hilt_DeviceCreateOrModifiedActivity() {

    companion object {
        /**
         * A null context starts nothing. With a null or blank uuid the page opens in create mode,
         * since isEdit reads the same KEY_DATA extra.
         */
        fun start(context: Context?, uuid: String? = null) {
            if (context == null) {
                return
            }
            ActivityNavigator.from(context, DeviceCreateOrModifiedActivity::class.java)
                .putString("KEY_DATA", uuid)
                .startActivity()
        }
    }

    private val viewModel by viewModels<DeviceCreateOrModifiedViewModel>()
    private val uploadImageViewModel by lazy { UploadImageViewModel() }
    private val uuid by lazy { intent?.getStringExtra("KEY_DATA") }
    /**
     * isEdit is computed on each read, but uuid is lazy and is read from the intent only once, so
     * the mode stays fixed for the life of the page.
     */
    private val isEdit get() = !uuid.isNullOrBlank()

    private val typeAdapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val type = adapter.getItem(position) as MacTypeEntityV2
                // Tapping the type that is already selected does nothing, so brand and model
                // survive a repeated tap.
                if (viewModel.selectedType.value?.id != type.id) onTypePicked(type)
            }
        }
    }

    private val brandAdapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val brand = adapter.getItem(position) as MacTypeEntityV2
                // The same guard applies to brands: only a different brand clears the model.
                if (viewModel.selectedBrand.value?.id != brand.id) onBrandPicked(brand)
            }
        }
    }

    /** Display urls; the view model keeps the server urls at the same positions. */
    private val imageAdapter by lazy {
        // The tile width fits three tiles across the screen less 48dp of margins. For example, at
        // 1080px wide and density 3, (1080 - 144) / 3 gives 312px.
        val width = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(48f)) / 3f).toInt()
        // The grid holds at most 6 photos, the same 6 that pickImages counts against.
        SelectImageAdapter(6, width).apply {
            setOnSelectImageClickListener(object : SelectImageAdapter.OnSelectImageClickListener {
                override fun onAddClick() = pickImages()

                override fun onImageClick(position: Int) {
                    ImagePicker.showImages(this@DeviceCreateOrModifiedActivity, images, position)
                }

                // The view model drops the server url at the position the adapter reports.
                override fun onImageDelete(position: Int) = viewModel.removeImage(position)
            })
        }
    }

    /**
     * The result is ignored unless the picker returned RESULT_OK with a MacTypeEntityV2 under
     * KEY_DATA; otherwise the current type stays.
     */
    private val typeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { onTypePicked(it) }
    }

    /**
     * The picked brand is rebuilt from its id and name alone before it is stored.
     */
    private val brandLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { onBrandPicked(MacTypeEntityV2(id = it.id, name = it.name)) }
    }

    /**
     * A picked model is stored as it is, and type and brand stay unchanged.
     */
    private val modelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { viewModel.setSelectedModel(it) }
    }

    /** A new type loads its brands; brand and model belong to the old type and are cleared. */
    private fun onTypePicked(type: MacTypeEntityV2) {
        viewModel.setSelectedType(type)
        viewModel.setSelectedBrand(null)
        viewModel.setSelectedModel(null)
        viewModel.setTypeQueryId(type.id)
    }

    private fun onBrandPicked(brand: MacTypeEntityV2) {
        viewModel.setSelectedBrand(brand)
        viewModel.setSelectedModel(null)
    }

    private fun pickImages() {
        // The picker asks only for the free slots. For example, with 4 photos shown, 6 - 4 lets 2
        // more be picked.
        ImagePicker.pickImages(this, 6 - imageAdapter.images.size, ImagePicker.imageRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 200) {
            // 地图选点返回
            viewModel.setCustomAddress(true)
            // The area is marked as picked by hand before the map's SelectAreaEntity, which may be
            // null, is stored.
            viewModel.setSelectedArea(data?.extras?.getParcelable<SelectAreaEntity>("KEY_DATA"))
        } else if (requestCode == ImagePicker.imageRequestCode) {
            // This spinner is hidden again in onImagesUploaded when the upload results arrive.
            showLoading(true)
            uploadImageViewModel.uploadFiles(ImagePicker.getPickedImages(data), 555634, lifecycle, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding ids are raw numbers from BR: 33 is vm, 3 is click, 19 is macBrandHotAdapter
        // and 21 is macTypeHotAdapter.
        BindViewMangerV2.bindView(
            this,
            DataBindingConfigV2(R.layout.activity_device_create_or_modified, 33, viewModel)
                .addBindingParam(3, DeviceEventHandler())
                .addBindingParam(19, typeAdapter)
                .addBindingParam(21, brandAdapter)
        )
        with(viewModel.combinationUi) {
            bind(this@DeviceCreateOrModifiedActivity)
            // Errors from the view model's requests are shown through ErrorHandler.
            errorBinder.bindError(ErrorHandler())
        }
        // Both view models are registered with the page, including the upload one, which is built
        // directly rather than through viewModels.
        addViewModels(viewModel, uploadImageViewModel)
        setToolbarTitle(if (isEdit) "编辑设备" else "添加设备")
        // The photo grid is the RecyclerView with id scroll_view; if the layout has no such view,
        // no adapter is attached.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scroll_view)?.adapter = imageAdapter
        observeViewModel()
        // Brand data is requested in both create and edit mode.
        viewModel.triggerBrandRequest()
        // In edit mode the uuid is handed to the view model before triggerDetail, and the details
        // come back through detailResult to onDetailsLoaded.
        if (isEdit) {
            viewModel.setAreaName(uuid)
            viewModel.triggerDetail()
        }
    }

    private fun observeViewModel() {
        viewModel.detailResult.observe(this) { onDetailsLoaded(it) }
        // A null result shows no dialog; creating and updating differ only in the message.
        viewModel.submitResult.observe(this) { if (it != null) onSaved("添加成功") }
        viewModel.updateResult.observe(this) { if (it != null) onSaved("修改成功") }
        // A single upload and a batch upload both go through onImagesUploaded.
        uploadImageViewModel.singleImage.observe(this) { onImagesUploaded(listOf(it)) }
        uploadImageViewModel.imageList.observe(this) { onImagesUploaded(it) }
    }

    private fun onDetailsLoaded(data: MacDetailsUpdateEntity?) {
        // A null detail leaves the form as it is.
        if (data == null) return
        viewModel.fillFromDetails(data)
        // The device's first class id becomes the type query, so the brands of its type load. With
        // no class ids, the query is left as it was.
        data.class_id?.firstOrNull()?.id?.let { viewModel.setTypeQueryId(it) }
        // Server urls go to the view model and display urls go to the adapter, both built from
        // image_arr in its order, so position i names the same photo in both lists. The adapter's
        // old list is cleared first so that photos are not doubled.
        viewModel.setImages(MacDetailsUpdateEntity.ImageEntity.getServerUrls(data.image_arr).toMutableList())
        imageAdapter.images.clear()
        imageAdapter.addImages(MacDetailsUpdateEntity.ImageEntity.getNetUrls(data.image_arr))
        imageAdapter.notifyDataSetChanged()
    }

    private fun onImagesUploaded(images: List<ImageAllInfoEntity>?) {
        // The spinner hides even when the result is null or empty.
        showLoading(false)
        images?.forEach {
            // A photo is added only when both its server url and its local path are present, so
            // the two lists grow together and stay aligned.
            if (!it.server.isNullOrBlank() && !it.value.isNullOrBlank()) {
                viewModel.addImage(it.server)
                imageAdapter.addImage(it.value)
            }
        }
    }

    private fun onSaved(message: String) {
        showCommonDialog {
            setContent(message)
            setPositiveAction {
                // The device list reloads before this page closes.
                EventBus.get(null).channel(RefreshEvent::class.java).post(RefreshEvent())
                finish()
            }
        }
    }

    private fun submit() {
        val area = viewModel.selectedArea.value
        when {
            // The checks run in order and the first miss shows its toast: a type, then an area
            // with both province and city ids, then at least one photo.
            viewModel.selectedType.value == null -> ToastBuilder(this).show("请选择机械类型")
            area == null || area.provinceId.isNullOrBlank() || area.cityId.isNullOrBlank() ->
                ToastBuilder(this).show("请选择设备所在地区")
            viewModel.getImages().isEmpty() -> ToastBuilder(this).show("请上传设备照片")
            // isEdit decides between an update and a create.
            isEdit -> viewModel.triggerUpdate()
            else -> viewModel.submit()
        }
    }

    /**
     * The layout calls these methods, since it receives this object under id 3; several rows share
     * the same handler.
     */
    inner class DeviceEventHandler {
        /** 更多类型 */
        fun onPrimaryIconClick() {
            // The current type, which may be null, goes to the type screen, and its result returns
            // to typeLauncher.
            typeLauncher.launch(MacTypeActivity.createIntent(this@DeviceCreateOrModifiedActivity, viewModel.selectedType.value))
        }

        /** 已选类型 */
        fun onSecondaryRowClick() = onPrimaryIconClick()

        /** 更多品牌 */
        fun onEleventhRowIconClick() {
            // The brand screen is scoped by the selected type's id, which is null when no type is
            // picked.
            brandLauncher.launch(
                MacBrandActivity.createIntent(this@DeviceCreateOrModifiedActivity, viewModel.selectedType.value?.id, viewModel.selectedBrand.value)
            )
        }

        /** 型号 */
        fun onThirdRowClick() {
            // The model screen gets both the type and brand ids, each possibly null, plus the
            // current model.
            modelLauncher.launch(
                MacModelActivity.createIntent(
                    this@DeviceCreateOrModifiedActivity, viewModel.selectedType.value?.id,
                    viewModel.selectedBrand.value?.id, viewModel.selectedModel.value
                )
            )
        }

        /**
         * Clears only the model; type and brand stay.
         */
        fun onThirdRowIconClick() = viewModel.setSelectedModel(null)

        /** 所在地区 */
        fun onFourthRowClick() {
            EMMapActivity.start(this@DeviceCreateOrModifiedActivity, viewModel.selectedArea.value)
        }

        /**
         * Clears the area, so submit asks for it again.
         */
        fun onFourthRowIconClick() = viewModel.setSelectedArea(null)

        /** 租金单位（出租价格行） */
        fun onFifthRowLabelClick() {
            // The chosen rent unit is stored; a null from the dialog changes nothing.
            UnitSelectDialog.show(supportFragmentManager, viewModel.rentUnitList.toMutableList(), viewModel.selectedRentUnit.value, null) {
                it?.let { unit -> viewModel.setSelectedRentUnit(unit) }
            }
        }

        /** 提交（底部按钮的外框） */
        fun onLayoutThreeClick() = submit()

        /** 作业状态（与出租价格同显） */
        fun onEighthRowClick() {
            // The same dialog runs over unitOptions for the working status, and a null keeps the
            // current choice.
            UnitSelectDialog.show(supportFragmentManager, viewModel.unitOptions.toMutableList(), viewModel.selectedUnit.value, null) {
                it?.let { unit -> viewModel.setSelectedUnit(unit) }
            }
        }

        /** 出厂日期 */
        fun onSeventhRowClick() {
            // The earliest date that can be picked is 1 January 1970, because Calendar months
            // start at 0. The picked date is kept as year and month only; for example, March 2019
            // is stored as 2019-03.
            val minDate = Calendar.getInstance().apply { set(1970, 0, 1) }
            PickerDialogs.showDatePicker(
                this@DeviceCreateOrModifiedActivity, minDate, DateUtils2.toCalendar(viewModel.manufactureDate.value),
                { date -> viewModel.setManufactureDate(DateUtils2.formatDate(date.time, "yyyy-MM")) }
            )
        }

        /** 设备照片 */
        fun onNinthRowValueClick() = pickImages()

        /** 品牌行 */
        fun onTenthRowClick() = onEleventhRowIconClick()

        /** 提交 */
        fun onTenthRowValueClick() = submit()
    }
}
