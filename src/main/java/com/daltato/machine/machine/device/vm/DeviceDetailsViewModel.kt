/*
 * Backs a machine details screen. refresh() and requestContact() push values into trigger
 * LiveData, and switchMap turns each push into a new repository request, reduced to its success
 * data, that feeds detailEntity or contactPhone. Most other fields are maps or MediatorLiveData
 * derived from detailEntity, so they update together on each load. deviceId is read when a trigger
 * fires, not at construction, so it must be set before refresh() or requestContact().
 * loadMachineList() and collectDevice() start separate requests for a related machine list and a
 * collect action.
 */
package com.daltato.machine.machine.device.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import ui.base.BaseViewModel
import app.machine.repository3.MachineRepository as CollectRepository
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import machine.info.InfoRepository
import livedata.mapNullableSource
import app.machine.MachineCache
import machine.repository.MachineRepository
import network.result.successDataOrNull

class DeviceDetailsViewModel(
    val rep: MachineRepository,
    private val contactRep: InfoRepository,
    private val collectRep: CollectRepository,
    val commonUi: ICombinationUIBinder
) : BaseViewModel() {

    var deviceId: String? = null

    private val _darkMode = MutableLiveData(false)
    val darkMode: LiveData<Boolean>
        get() = _darkMode

    /**
     * The Boolean itself is ignored, and every assignment, even a repeated true, re-runs the
     * switchMap below and issues a new details request.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    /**
     * switchMap drops the previous request's source when a new trigger arrives, so only the latest
     * load feeds detailEntity; errors are routed through errorBinder before mapping.
     */
    val detailEntity: LiveData<MacDetailsEntity?> = refreshTrigger.switchMap {
        val data = rep.getMacDetails(deviceId)
        commonUi.errorBinder.bind(data)
        data.mapNullableSource { it?.successDataOrNull() }
    }

    private val contactTrigger = MutableLiveData<Boolean>()
    val contactPhone: LiveData<String?> = contactTrigger.switchMap {
        val data = contactRep.loadInfo(deviceId, "6")
        commonUi.bind(data)
        data.mapNullableSource { it?.successDataOrNull() }
    }

    /**
     * The source that emits last wins. A details load sets this from getPhone, and a contact load
     * sets it to true only for a non-blank phone. For example, getPhone true followed by a blank
     * contact result leaves false.
     */
    val hasContactPhone = MediatorLiveData<Boolean>().apply {
        addSource(detailEntity) {
            value = it?.getPhone
        }
        addSource(contactPhone) {
            value = !it.isNullOrBlank()
        }
    }
    /**
     * Any contactPhone emission, even null, sets the first label. A details load picks the second
     * label only when neither hasFree() nor getPhone is true.
     */
    val contactButtonText = MediatorLiveData<String>().apply {
        addSource(contactPhone) {
            value = "免费拨打"
        }
        addSource(detailEntity) {
            value = if (it?.hasFree() == true) {
                "免费拨打"
            } else {
                if (it?.getPhone == true) {
                    "免费拨打"
                } else {
                    "联系老板"
                }
            }
        }
    }

    val detailMissing: LiveData<Boolean> = detailEntity.map { it == null }
    /**
     * True when both prices are blank, or the type's own price is blank. A null entity makes both
     * checks blank, so it also counts as missing.
     */
    val priceMissing: LiveData<Boolean> = detailEntity.map {
        (it?.labels?.rent_price?.value.isNullOrBlank() && it?.labels?.sold_price?.value.isNullOrBlank())
                || (it?.isMacRentType() == true && it.labels?.rent_price?.value.isNullOrBlank())
                || (it?.isMacSoldType() == true && it.labels?.sold_price?.value.isNullOrBlank())
    }
    /**
     * A rent price is shown only for rent or rent-or-sold types. A blank price on a rent-or-sold
     * type shows the negotiable label, while a blank price on a rent-only type, or any sold-only
     * type, gives "".
     */
    val rentPriceText: LiveData<String?> = detailEntity.map {
        if (!it?.labels?.rent_price?.value.isNullOrBlank()
            && (it?.isMacRentType() == true
                    || it?.isMacRentOrSoldType() == true)
        ) {
            it?.labels?.rent_price?.value
        } else {
            if (it?.labels?.rent_price?.value.isNullOrBlank() && it?.isMacRentOrSoldType() == true) {
                "面议"
            } else {
                ""
            }
        }
    }
    /**
     * Mirrors rentPriceText for the sold price: a sold-only type with a blank price gives "", not
     * the negotiable label.
     */
    val soldPriceText: LiveData<String?> = detailEntity.map {
        if (!it?.labels?.sold_price?.value.isNullOrBlank()
            && (it?.isMacSoldType() == true
                    || it?.isMacRentOrSoldType() == true)
        ) {
            it?.labels?.sold_price?.value
        } else {
            if (it?.labels?.sold_price?.value.isNullOrBlank() && it?.isMacRentOrSoldType() == true) {
                "面议"
            } else {
                ""
            }
        }
    }
    val hasValidLocation: LiveData<Boolean?> =
        detailEntity.map { it?.labels?.isValidLatLng() }
    /**
     * True only when is_author is explicitly false. A null entity or null flag yields false, which
     * hides the bottom bar and status bound through the aliases below.
     */
    val notAuthor: LiveData<Boolean> = detailEntity.map {
        it?.is_author == false
    }
    val hasImages: LiveData<Boolean> = detailEntity.map {
        it?.images?.isNotEmpty() == true
    }
    /**
     * Each details load resets this to "1/n", for example "1/3" for three images, or "1/1" when
     * there are none. updateImageIndex() overwrites it between loads.
     */
    val imageCounter = MediatorLiveData<String>().apply {
        addSource(detailEntity) {
            value = "1/" + (it?.images?.size ?: 1)
        }
    }
    val classNames: LiveData<String?> = detailEntity.map {
        // Null class names become empty segments, so names A, null, C join as "A//C".
        it?.`class`?.joinToString("/") { it.name ?: "" }
    }
    val brandName: LiveData<String?> = detailEntity.map {
        it?.labels?.brand_name?.value
    }
    val modelName: LiveData<String?> = detailEntity.map {
        it?.labels?.model_name?.value
    }
    val address: LiveData<String?> = detailEntity.map {
        // Falls back to area only when the label value is null; an empty string is kept.
        it?.labels?.address?.value ?: it?.area
    }
    val workedHours: LiveData<String?> = detailEntity.map {
        it?.labels?.worked_hour?.value
    }
    val manufactureDate: LiveData<String?> = detailEntity.map {
        it?.labels?.manufacture_date?.value
    }

    // Holds the request to run; each new value reloads machineList.
    private val machineListTrigger = MutableLiveData<() -> LiveData<Resource<List<MachineInfoEntity>>>>()
    /**
     * Invoking the stored lambda here makes each trigger value start its own request, with the
     * previous one's source dropped.
     */
    val machineList: LiveData<List<MachineInfoEntity>?> = machineListTrigger.switchMap {
        val data = it()
        commonUi.errorBinder.bind(data)
        data.mapNullableSource { it?.successDataOrNull() }
    }
    val hasMachines: LiveData<Boolean> = machineList.map {
        !it.isNullOrEmpty()
    }

    private val _collectResult = MediatorLiveData<Any?>()
    val collectResult: LiveData<Any?>
        get() = _collectResult

    // Names the details layouts bind (DeviceDetailsBinding2 and the user info include).
    val details: LiveData<MacDetailsEntity?> get() = detailEntity
    val showDefault: LiveData<Boolean> get() = detailMissing
    val showBottom: LiveData<Boolean> get() = notAuthor
    val showStatus: LiveData<Boolean> get() = notAuthor
    val toolbarOpaque: LiveData<Boolean> get() = darkMode
    val actionText: MediatorLiveData<String> get() = contactButtonText
    val statusText: MediatorLiveData<String> get() = contactButtonText
    val showBanner: LiveData<Boolean> get() = hasImages
    val showIcon: MediatorLiveData<Boolean> get() = hasContactPhone
    val showList: LiveData<Boolean> get() = hasMachines
    val indexText: MediatorLiveData<String> get() = imageCounter

    fun setDarkMode(value: Boolean) {
        _darkMode.value = value
    }

    fun collectDevice(id: String?, mode: String?, type: String?) {
        val data = collectRep.updateMode(id, mode, type)
        commonUi.bind(data)
        // Each call adds a new source to _collectResult, and earlier ones stay attached, so
        // collectResult receives emissions from every collect request made.
        _collectResult.addSource(data.mapNullableSource { it?.successDataOrNull() }) { _collectResult.value = it }
    }

    fun refresh() {
        refreshTrigger.value = true
    }

    fun requestContact() {
        contactTrigger.value = true
    }

    /**
     * index is written as given, with no offset. The total uses the currently loaded images, or 1
     * when none are loaded.
     */
    fun updateImageIndex(index: Int?) {
        val total = detailEntity.value?.images?.size ?: 1
        imageCounter.value = "$index/$total"
    }

    fun loadMachineList(
        categoryId: String?,
        brandId: String?,
        modelId: String?,
        typeId: String?,
        workHour: String?
    ) {
        // A blank or null brand skips the request and leaves the previous list and hasMachines
        // unchanged.
        if (brandId.isNullOrBlank()) return
        // The area coordinates are read when switchMap runs the lambda, not when this method is
        // called.
        machineListTrigger.value = {
            rep.listMachines(
                categoryId,
                brandId,
                modelId,
                typeId,
                workHour,
                MachineCache.currentArea?.latitude,
                MachineCache.currentArea?.longitude
            )
        }
    }
}
