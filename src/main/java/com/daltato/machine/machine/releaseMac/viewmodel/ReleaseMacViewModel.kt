package com.daltato.machine.machine.releaseMac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import ads.AreaHelper
import analytics.Analytics
import app.analytics3.EventBuilder
import app.api.MacPublishApi
import app.api.MachineRequests
import app.api.UserManager
import app.base3.RequestViewModel
import app.model.ModifyEvent
import app.pointer.PointerState
import bus.EventBus
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.unit.UnitEntity
import com.daltato.machine.machine.model.entity.CheckFreeReleaseEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.SelectAreaEntity
import date.CollectionUtils
import date.DateUtils2
import livedata.mapNullableSource
import machine.repository.MachineRepository
import net.jalvovia.ApiResponse
import network.result.successDataOrNull
import solberia.MacParentRepository
import java.util.Date

/**
 * Form of a machine post (types 1-4): type, brand and model, area, phone and SMS code,
 * description, photos, hours, price and unit, manufacture date. Publishes a new post or edits an
 * existing one (KEY_DATA).
 */
class ReleaseMacViewModel(
    private val macTypeRep: MacParentRepository,
    private val rep: MachineRepository,
    commonUi: ICombinationUIBinder,
) : RequestViewModel() {

    /** Loading and error display of the repository requests. */
    val combinationUi = commonUi

    private var fragmentType: String = "1"

    /** Id of the post being edited; empty for a new post. */
    private var selectedCode: String? = null
    private var publishCode: String? = ""
    private var manualArea = false

    val selectedType = MutableLiveData<MacTypeEntityV2?>()
    val selectedBrand = MutableLiveData<MacTypeEntityV2?>()
    val selectedModel = MutableLiveData<MacTypeEntityV2?>()

    val rentUnits: MutableList<UnitEntity> = mutableListOf(UnitEntity("1", "元/月"), UnitEntity("2", "元/天"))
    val saleUnits: MutableList<UnitEntity> = mutableListOf(UnitEntity("1", "元"))
    val selectedRentUnit = MutableLiveData<UnitEntity?>(rentUnits.first())
    val selectedSaleUnit = MutableLiveData<UnitEntity?>(saleUnits.first())

    /** Unit of the price field: the rent unit for type "2", the sale unit otherwise. */
    val selectedUnit = MutableLiveData<UnitEntity?>()

    /** Units offered for the price field. */
    val units: List<UnitEntity> get() = if (isRent()) rentUnits else saleUnits

    val selectArea = MutableLiveData<SelectAreaEntity?>()
    val desc = MutableLiveData<String>()

    /** Contact phone; a number other than the account's own needs an SMS code. */
    val accountId = MutableLiveData<String>(UserManager.getInstance().userTel)

    /** SMS code for a phone other than the account's own. */
    val remark = MutableLiveData<String>()

    /** True while the contact phone differs from the account's, so a code is required. */
    val freeReleaseFlag = MutableLiveData(false)
    val manufactureDate = MutableLiveData<String?>()
    val workedHour = MutableLiveData<String?>()
    val price = MutableLiveData<String?>()

    /** The SMS code was sent. */
    val submitSuccess = MutableLiveData<Boolean>()
    val checkFreeRelease = MutableLiveData<CheckFreeReleaseEntity>()

    /** Id of the published post. */
    val uuId = MutableLiveData<String?>()

    /** Details of the edited post as loaded. */
    val macDetails = MutableLiveData<MacDetailsUpdateEntity>()

    /** Details that fill the form: the edited post, or the device picked from "my devices". */
    val macDetailsLive = MutableLiveData<MacDetailsUpdateEntity?>()

    /** A message shown in a dialog that closes the page. */
    val imageUrls = MutableLiveData<String>()

    /** The edit was saved; its message starts the review step. */
    val errorMsg = MutableLiveData<String>()

    /** Server urls of the photos, index-aligned with the adapter's display urls. */
    val images: MutableList<String> = mutableListOf()
    var selectedPayType: SelectTypeEntity? = null

    /** City (or province) name that starts the generated description. */
    val areaSummary: String
        get() = selectArea.value?.let { it.cityName ?: it.provinceName }.orEmpty()

    private val typeTrigger = MutableLiveData<Boolean>()

    /** Hot machine types offered as chips. */
    val typeHots: LiveData<List<MacTypeEntityV2>?> = typeTrigger.switchMap {
        val source = macTypeRep.fetchParentFiltered(bid = fragmentType, lvl = "1")
        combinationUi.bind(source)
        source.mapNullableSource { resource ->
            val data = resource?.successDataOrNull()?.hots ?: mutableListOf()
            data.forEach { it.select = it.id == selectedType.value?.id }
            data
        }
    }

    private val parentId = MutableLiveData<String?>()

    /** Hot brands of the selected type, offered as chips. */
    val brandHots: LiveData<List<MacTypeEntityV2>?> = parentId.switchMap { id ->
        val source = macTypeRep.fetchParentFiltered(bid = fragmentType, lvl = "2", queryId = id)
        combinationUi.bind(source)
        source.mapNullableSource { resource ->
            val data = resource?.successDataOrNull()?.hots ?: mutableListOf()
            data.forEach { it.select = it.id == selectedBrand.value?.id }
            data
        }
    }

    private fun isRent() = "2" == fragmentType

    fun setFragmentType(type: String?) {
        fragmentType = type ?: "1"
        selectedUnit.value = if (isRent()) selectedRentUnit.value else selectedSaleUnit.value
    }

    fun setSelectedCode(code: String?) {
        selectedCode = code
    }

    fun setPublishCode(code: String?) {
        publishCode = code
    }

    fun setSelectedType(type: MacTypeEntityV2?) {
        selectedType.value = type
    }

    fun setSelectedBrand(brand: MacTypeEntityV2?) {
        selectedBrand.value = brand
    }

    fun setSelectedModel(model: MacTypeEntityV2?) {
        selectedModel.value = model
    }

    fun setParentId(id: String?) {
        if (parentId.value != id) parentId.value = id
    }

    fun setSelectedUnit(unit: UnitEntity?) {
        if (isRent()) selectedRentUnit.value = unit else selectedSaleUnit.value = unit
        selectedUnit.value = unit
    }

    fun setRentUnit(unit: UnitEntity?) {
        selectedRentUnit.value = unit
        if (isRent()) selectedUnit.value = unit
    }

    fun setSaleUnit(unit: UnitEntity?) {
        selectedSaleUnit.value = unit
        if (!isRent()) selectedUnit.value = unit
    }

    /** Province and city ids are filled from the area cache when the entity lacks them. */
    fun setSelectArea(area: SelectAreaEntity?) {
        selectArea.value = AreaHelper.resolveAdCode(area)
    }

    fun setManualArea(manual: Boolean) {
        manualArea = manual
    }

    fun setManufactureDate(date: Date) {
        setManufactureDate(DateUtils2.formatDate(date.time, "yyyy-MM"))
    }

    /** yyyy-MM, or null to clear. */
    fun setManufactureDate(date: String?) {
        manufactureDate.value = date
    }

    fun setImageList(list: List<String>) {
        images.clear()
        images.addAll(list)
    }

    fun addImage(url: String?) {
        if (!url.isNullOrBlank()) images.add(url)
    }

    fun removeImage(position: Int) {
        if (position in images.indices) images.removeAt(position)
    }

    /** Brand and model names, or the type name when no brand is chosen. */
    fun buildBrandModelName(): String {
        val brand = selectedBrand.value?.name.orEmpty()
        val model = selectedModel.value?.name.orEmpty()
        return if (brand.isEmpty() && model.isEmpty()) selectedType.value?.name.orEmpty() else brand + model
    }

    fun loadDetails(infoId: String?) {
        requestCallback(MacPublishApi.queryMacDetails(infoId, fragmentType)) { response ->
            val details = response?.content
            if (response != null && response.isSuccess() && details != null) {
                macDetails.value = details
            } else {
                handleError(response)
            }
        }
    }

    /** Hands the loaded details (none for a new post) to the form and loads the type chips. */
    fun triggerDetails() {
        macDetailsLive.value = macDetails.value
        typeTrigger.value = true
    }

    /** Fills the form from a post or device: type, brand, model, area, phone, texts, units. */
    fun fillFormFromDetails(data: MacDetailsUpdateEntity) {
        data.class_id?.firstOrNull()?.let { selectedType.value = it }
        data.brand_id?.takeIf { !it.id.isNullOrEmpty() && it.id != "0" }?.let { selectedBrand.value = it }
        data.model_id?.takeIf { !it.id.isNullOrEmpty() && it.id != "0" }?.let { selectedModel.value = it }
        if (!data.province_id.isNullOrEmpty() && data.province_id != "0") {
            selectArea.value = SelectAreaEntity().apply {
                provinceId = data.province_id
                cityId = data.city_id
                address = data.address
                cityName = data.area
                val lat = data.latitude?.toDoubleOrNull()
                val lng = data.longitude?.toDoubleOrNull()
                if (lat != null && lng != null) location = LatLngDelegate(lat, lng)
            }
        }
        if (!data.tel.isNullOrEmpty()) accountId.value = data.tel
        if (!data.desc.isNullOrEmpty()) desc.value = data.desc
        data.manufacture_date?.let { manufactureDate.value = it }
        data.worked_hour?.let { workedHour.value = it }
        if (isRent()) {
            data.rent_price?.let { price.value = it }
            rentUnits.firstOrNull { it.type == data.rent_unit }?.let { setRentUnit(it) }
        } else {
            data.sold_price?.let { price.value = it }
            saleUnits.firstOrNull { it.type == data.sold_unit }?.let { setSaleUnit(it) }
        }
        selectedPayType = data.paymentMethodSelect
    }

    /** Prefills the form from one of the user's devices. */
    fun setInfoId(deviceId: String) {
        val source = rep.getMacDetailsUpdate(deviceId)
        combinationUi.bind(source)
        source.observeForever(object : androidx.lifecycle.Observer<com.daltato.data.protocol.Resource<MacDetailsUpdateEntity>> {
            override fun onChanged(value: com.daltato.data.protocol.Resource<MacDetailsUpdateEntity>) {
                val data = value.successDataOrNull() ?: return
                source.removeObserver(this)
                macDetailsLive.value = data
            }
        })
    }

    fun sendSms(phone: String?) {
        requestCallback(MacPublishApi.requestPhoneVerify(phone)) { response ->
            if (response != null && response.isSuccess()) {
                submitSuccess.value = true
            } else {
                handleError(response)
            }
        }
    }

    /** Asks whether this post is free; the answer goes to checkFreeRelease. */
    fun navigateToFragment(type: String?) {
        requestCallback(MacPublishApi.isFreePublish(type)) { response ->
            val data = response?.content
            if (response != null && response.isSuccess() && data != null) {
                checkFreeRelease.value = data
            } else {
                handleError(response)
            }
        }
    }

    fun publish() = releaseMachine()

    fun releaseMachine() {
        val area = selectArea.value
        val rent = isRent()
        val code = if (freeReleaseFlag.value == true) remark.value else null
        requestCallback(
            MacPublishApi.fastPublishSave(
                tel = accountId.value,
                province_id = area?.provinceId,
                city_id = area?.cityId,
                class_id = selectedType.value?.id,
                user_name = UserManager.getInstance().userName,
                mode = fragmentType,
                detail = desc.value,
                code = code,
                images = CollectionUtils.join(images),
                payCode = publishCode,
                coin = null,
                brand_id = selectedBrand.value?.id,
                model_id = selectedModel.value?.id,
                longitude = area?.location?.longitude?.toString(),
                latitude = area?.location?.latitude?.toString(),
                address = area?.address,
                manufacture_date = manufactureDate.value,
                manufacture_limit = null,
                wanted_num = null,
                worked_hour = workedHour.value,
                rent_days = null,
                rent_price = if (rent) price.value else null,
                rent_unit = if (rent) selectedRentUnit.value?.type else null,
                sold_price = if (rent) null else price.value,
                sold_unit = if (rent) null else selectedSaleUnit.value?.type
            )
        ) { response ->
            if (response != null && response.isSuccess()) {
                uuId.value = response.content?.uu_id
            } else {
                handleError(response)
            }
        }
    }

    /** Saves the edited post; on success errorMsg starts the review step (requestDelete). */
    fun submitRelease() {
        val area = selectArea.value
        val rent = isRent()
        requestCallback(
            MacPublishApi.editMacInfo(
                selectedCode,
                null,
                selectedType.value?.id,
                area?.provinceId,
                area?.cityId,
                UserManager.getInstance().userName,
                accountId.value,
                desc.value,
                if (freeReleaseFlag.value == true) remark.value else null,
                images.firstOrNull(),
                CollectionUtils.join(images),
                selectedPayType?.id,
                fragmentType,
                brand_id = selectedBrand.value?.id,
                model_id = selectedModel.value?.id,
                longitude = area?.location?.longitude?.toString(),
                latitude = area?.location?.latitude?.toString(),
                address = area?.address,
                manufacture_date = manufactureDate.value,
                worked_hour = workedHour.value,
                rent_price = if (rent) price.value else null,
                rent_unit = if (rent) selectedRentUnit.value?.type else null,
                sold_price = if (rent) null else price.value,
                sold_unit = if (rent) null else selectedSaleUnit.value?.type
            )
        ) { response ->
            if (response != null && response.isSuccess()) {
                errorMsg.value = response.msg
            } else {
                handleError(response)
            }
        }
    }

    /** Pays [coin] to refresh the edited post; the server's message is shown before closing. */
    fun submitPayment(type: String?, info: String?, coin: String?) {
        PointerState.shared.state = 4
        requestCallback(MachineRequests.refreshSave(type, info, coin)) { response ->
            if (response != null && response.isSuccess()) {
                imageUrls.value = response.msg
            } else {
                handleError(response)
            }
        }
    }

    /**
     * Submits the saved edit of [id] for review: [ok] on success, [err] with the answer otherwise
     * (8639: in review, offer set-top).
     */
    fun requestDelete(id: String?, ok: (Boolean?) -> Unit, err: (ApiResponse<*>?) -> Unit) {
        requestCallback(MachineRequests.modifyInfo(id, fragmentType)) { response ->
            if (response != null && response.isSuccess()) {
                EventBus.with(null).of(ModifyEvent::class.java).post(ModifyEvent())
                ok(true)
            } else {
                err(response)
            }
        }
    }

    fun trackPostClick(fromPage: Int) {
        Analytics.track(
            EventBuilder("clickPostInfo").addParam("from_page", fromPage).addParam("plate", fragmentType)
                .addParam("is_edit", !selectedCode.isNullOrEmpty())
        )
    }

    // The recruit form's names (ReleaseMacBindingImpl2): contact phone, SMS code, description,
    // and whether the code row shows.
    val name: MutableLiveData<String> get() = accountId
    val model: MutableLiveData<String> get() = remark
    val text: MutableLiveData<String> get() = desc
    val flag: MutableLiveData<Boolean> get() = freeReleaseFlag
}
