/*
 * Quick device-edit screen: the launcher passes one string under "KEY_DATA", which onCreate hands
 * to the view model through setAreaName before binding the layout, price filters and observers.
 * The publish area reaches the view model from three places: the map screen's result, a one-shot
 * location lookup after details arrive, and a province/city picker built from cached areas.
 * Confirming needs an area with both province and city ids before triggerSave runs. Each save
 * result shows a dialog whose button posts a RefreshEvent and closes the screen.
 */
package com.daltato.machine.machine.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel
import com.daltato.machine.machine.map.view.EMMapActivity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.map.model.SelectAreaEntity
import com.daltato.scafold.binding.BindViewMangerV2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_deivce_create_new.*
import app.binding.DataBindingConfigV2
import app.machine.MachineCache
import app.dialog4.showCommonDialog
import app.errors.ErrorHandler
import bus.EventBus
import event.RefreshEvent
import navigation.ActivityNavigator
import app.permission.SystemUtils
import date.ToastBuilder
import unitdialog.UnitSelectDialog
import ads.DecimalInputFilter
import ads.EditTextHelpers
import ads.LocationLoader

/**
 * 快速编辑设备页
 */

@AndroidEntryPoint
class QuickDeviceActivity : Hilt_QuickDeviceActivity() {

    /**
     * Activity-scoped view model shared by the click handlers, observers and async callbacks; it
     * holds the selected area and units.
     */
    private val viewModel by viewModels<DeviceCreateOrModifiedViewModel>()
    /**
     * Read lazily once; null when the activity has no intent or the extra is absent.
     */
    private val intentData by lazy { intent?.getStringExtra("KEY_DATA") }

    companion object Launcher {
        /**
         * 入口统一
         */
        fun start(context: Context?, infoId: String?) {
            if (context == null) {
                return
            }
            // infoId may be null; it is stored under the same "KEY_DATA" key that intentData reads
            // back.
            ActivityNavigator.create(context, QuickDeviceActivity::class.java)
                .putExtra("KEY_DATA", infoId)
                .startActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 is handled; any other result is passed to super and otherwise
        // ignored.
        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // map页面选择地址后返回
                    val selectAreaEntity =
                        data?.extras?.getParcelable<SelectAreaEntity>("KEY_DATA")
                    // The custom-address flag is set before the area. A result without extras
                    // still reaches setSelectedArea as null.
                    viewModel.setCustomAddress(true)
                    viewModel.setSelectedArea(selectAreaEntity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout receives the view model as BR.vm and a ClickProxy as BR.click, which its
        // click bindings call.
        BindViewMangerV2.bindView(
            this,
            DataBindingConfigV2(R.layout.activity_device_quick_edit, BR.vm, viewModel)
                .addBindingParam(BR.click, ClickProxy())
        )
        val binder: ICombinationUIBinder = viewModel.combinationUi
        binder.bindOwner(this)
        binder.errorBinder.bindError(ErrorHandler())
        viewModel.setAreaName(intentData)
        addViewModels(viewModel)
        setToolbarTitle("快速编辑设备")
        setupPriceInputs()
        observeViewModel()
        // Called last, after the observers are attached.
        viewModel.clearDetailTrigger()
    }

    inner class ClickProxy {

        /**
         * 地址选择
         */
        @SuppressLint("CheckResult")
        fun onTypeClick() {
            // Passes the current area, possibly null; the chosen address returns through
            // onActivityResult.
            EMMapActivity.start(this@QuickDeviceActivity, viewModel.selectedArea.value)
        }

        /**
         * 单位选择
         */
        fun onUnitClick() {
            // A null selection is ignored, so closing the dialog without choosing keeps the
            // previous unit.
            UnitSelectDialog.show(
                supportFragmentManager,
                viewModel.unitOptions.toMutableList(),
                viewModel.selectedUnit.value,
                onSelect = { it?.let { unit -> viewModel.setSelectedUnit(unit) } }
            )
        }

        /**
         * 其他单位选择
         */
        fun onRentUnitClick() {
            UnitSelectDialog.show(
                supportFragmentManager,
                viewModel.rentUnitList.toMutableList(),
                viewModel.selectedRentUnit.value,
                onSelect = {
                    it?.let { unit -> viewModel.setSelectedRentUnit(unit) }
                }
            )
        }

        fun onConfirmClick() {
            //发布
            if (viewModel.selectedArea.value == null) {
                ToastBuilder(this@QuickDeviceActivity).show("请选择发布地区")
                return
            }
            // Both sides are evaluated, since or is not short-circuiting. An area from
            // locateCurrentPosition gets neither id assigned there, so it lands here: with
            // provinceId "" and cityId "12", blank is true, the toast shows and the cached picker
            // opens.
            if (viewModel.selectedArea.value?.provinceId.isNullOrBlank().or(viewModel.selectedArea.value?.cityId.isNullOrBlank())) {
                ToastBuilder(this@QuickDeviceActivity).show("请选择发布地区")
                loadLocalAreas()
                return
            }
            viewModel.triggerSave()
        }
    }

    /**
     * 价格设备限制 保留两位小数
     */
    private fun setupPriceInputs() {
        // 价格输入框限制两位小数
        EditTextHelpers.addFilter(tvPrice, DecimalInputFilter(2))
        // Each price field gets the two-decimal filter plus a max-length watcher; both fields are
        // set up identically.
        EditTextHelpers.addMaxLengthWatcher(tvPrice)
        EditTextHelpers.addFilter(tvSoldPrice, DecimalInputFilter(2))
        EditTextHelpers.addMaxLengthWatcher(tvSoldPrice)
    }

    private fun observeViewModel() {
        // The detail may be null; onMacDetailsUpdated still passes it to fillFromDetails.
        viewModel.detailResult.observe(this) { detail ->
            onMacDetailsUpdated(detail)
        }
        viewModel.saveResult.observe(this) { saved ->
            showModifySuccessDialog(saved)
        }
    }

    /**
     * 请求定位
     */
    private fun locateCurrentPosition() {
        // The callback hides the loading state first; a null result leaves the selected area
        // unchanged.
        LocationLoader.create2(
            this,
            lifecycleScope,
            false
        ) { result ->
            showLoading(false)
            result?.let {
                val mapEntity = it.toMapEntity()
                // setSelectedArea is called inside apply, so it receives the fully filled entity.
                SelectAreaEntity().apply {
                    title = mapEntity.aoiName
                    district = mapEntity.district
                    provinceName = mapEntity.province
                    cityName = mapEntity.city
                    address = mapEntity.address
                    adCode = mapEntity.adCode
                    location = mapEntity.getLatLngDelegate()
                    viewModel.setSelectedArea(this)
                }
            }
        }
    }

    /**
     * 区域选择
     */
    private fun loadLocalAreas() {
        // A failed cast or an empty cache shows nothing, so the user sees only the earlier toast.
        val areaList = MachineCache.getInstance().cityList as? ArrayList<AreaMacEntity>
        if (!areaList.isNullOrEmpty()) {
            showAreaSelector(areaList)
        }
    }

    private fun showAreaSelector(areaList: ArrayList<AreaMacEntity>) {
        SelectorBuilder.create(
            supportFragmentManager, SelectTypeEntity.entity2ItemData(areaList as List<SelectTypeEntity>), ArrayList(),
            1, 2
        ).onFinishSelect { data ->
            areaList.forEach { provinceEntity ->
                val selectArea = data.lastOrNull() ?: return@onFinishSelect
                // The last picked item's id is searched among each province's children, in cache
                // order. For the picks [province P, city C], C is found in P.children; the first
                // match sets the area and ends the whole callback.
                provinceEntity.children.firstOrNull { it.id == selectArea.data.id }?.let {
                    // A matching child that is not an AreaMacEntity ends the callback without
                    // changing the area.
                    val cityEntity = it as? AreaMacEntity ?: return@onFinishSelect
                    val result = SelectAreaEntity().apply {
                        provinceName = cityEntity.parentName
                        provinceId = cityEntity.pid
                        cityName = cityEntity.name
                        cityId = cityEntity.id
                        adCode = cityEntity.adcode
                    }
                    viewModel.setSelectedArea(result)
                    return@onFinishSelect
                }
            }
        }.setOnDismiss { }.showDialog()
    }

    /**
     * 获取详情后填充数据，未选择地区且有定位权限时请求定位
     */
    private fun onMacDetailsUpdated(it: MacDetailsUpdateEntity?) {
        viewModel.fillFromDetails(it)
        // fillFromDetails runs first, so an area taken from the details skips location; the null
        // sent while the details load locates nothing. Location is only requested when
        // fine-location permission is already granted; it is never asked for here.
        if (it != null && viewModel.selectedArea.value == null && SystemUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locateCurrentPosition()
        }
    }

    private fun showModifySuccessDialog(o: Any?) {
        showCommonDialog {
            setContent("修改成功，请返回查看...")
            setPositiveText("确定")
            setPositiveAction {
                // The refresh event is posted before finish, so listeners are told of the edit
                // while this screen closes.
                EventBus.get(null).channel(RefreshEvent::class.java).post(RefreshEvent())
                finish()
            }
        }
    }
}
