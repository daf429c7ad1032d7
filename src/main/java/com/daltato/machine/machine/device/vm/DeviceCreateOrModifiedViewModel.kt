/*
 * Holds the form state for creating or editing a machine listing and turns it into repository
 * requests. The UI binds to its LiveData fields, some directly and some through the alias getters
 * near the end. Each request fires when a value is set on its trigger LiveData: the switchMap
 * reads the form values at that moment, binds the source to combinationUi, and maps the result to
 * its success data. The detail request returns data that fillFromDetails writes back into the
 * form. The edit-only fields are filled only while detailTrigger is true, so triggerDetail must
 * run before the details arrive.
 */
package com.daltato.machine.machine.device.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import livedata.mapNullableSource
import app.util.text.TextStyleUtils
import ads.AreaHelper
import date.CollectionUtils
import date.DateUtils2

import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.dialogfragment.unit.UnitEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.ReleaseSuccessEntity
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.SelectAreaEntity

import machine.repository.MachineRepository
import solberia.MacParentRepository
import network.result.successDataOrNull
import ui.base.BaseViewModel

/**
 * 发布设备ViewModel
 */
class DeviceCreateOrModifiedViewModel(
    rep: MachineRepository,
    macTypeRep: MacParentRepository,
    commonUi: ICombinationUIBinder,
) : BaseViewModel() {

    /** 公共UI处理绑定代理 */
    val combinationUi = commonUi

    //租赁状态
    //出租
    //出售
    //租售
    val radioRent: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * The three flags are read in a fixed order when a request is built, so if more than one is
     * true the earlier one wins.
     */
    val radioSold: MutableLiveData<Boolean> = MutableLiveData(false)
    val radioAll: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The list stays null until an image is added or set; getImages treats null as an empty list.
     */
    private val images: MutableLiveData<MutableList<String>?> = MutableLiveData()

    /** 选择的出售地区（具体开发区） */
    val selectedArea: MutableLiveData<SelectAreaEntity?> = MutableLiveData()
    /**
     * Besides choosing the areaTitle branch, this value is sent as the id of releaseMachine,
     * createMachine and getMacDetailsUpdate.
     */
    private var areaName: String? = null
    /**
     * This flag is read only when areaTitle recomputes, which happens when selectedArea changes,
     * so changing it alone does not refresh the title.
     */
    private var customAddress = false

    /** 地区信息（根据选择地区及具体开发区合成） */
    val areaTitle: LiveData<String?> = selectedArea.map {
        // A cleared area shows an empty string rather than null.
        if (it == null) {
            ""
        } else {
            // With no areaName, or with a custom address, the text is city, then district, then
            // title, each joined with no separator; for example, city "A", district "B" and title
            // "C" give "ABC", and blank parts are skipped.
            if (areaName.isNullOrBlank() || customAddress) {
                var result = it.cityName
                //有选择具体开发区
                if (it.district?.isNotBlank() == true) {
                    result += it.district
                }
                if (it.title?.isNotBlank() == true) {
                    result += it.title
                }
                result
            } else {
                // Otherwise the title alone is shown, with province plus city as the fallback when
                // the title is blank.
                if (it.title.isNullOrBlank()) {
                    it.provinceName + it.cityName
                } else {
                    it.title
                }
            }
        }
    }

    /** 快速编辑页地址栏绑定的名称（QuickDeviceFormBinding） */
    val typeName: LiveData<String?> get() = areaTitle

    /** 当前已选机器类型实体（null 表示尚未选择） */
    val selectedType = MutableLiveData<MacTypeEntityV2?>()
    /** 是否已选择机器类型 */
    val hasSelectedType: LiveData<Boolean> = selectedType.map { it != null }

    /**
     * Brand and model are shown by typeHots marking and sent as bid and mid.
     */
    val selectedBrand = MutableLiveData<MacTypeEntityV2?>()
    val selectedModel = MutableLiveData<MacTypeEntityV2?>()
    //日期
    val manufactureDate = MutableLiveData<String?>()

    /** 格式化日期 */
    val formattedDate: LiveData<String?> = manufactureDate.map {
        DateUtils2.toChineseMonth(it)
    }

    val workedHours = MutableLiveData<String?>()
    //价格 出租
    val rentPrice = MutableLiveData<String?>()
    //价格 出售
    val soldPrice = MutableLiveData<String?>()

    //出租价格单位
    val rentUnitList: List<UnitEntity> by lazy {
        // The type codes "1" and "2" are what gets sent as rent_unit, and fillFromDetails matches
        // stored units against them.
        listOf(
            UnitEntity("1", "元/月"),
            UnitEntity("2", "元/天")
        ).toMutableList()
    }
    /**
     * Starting from the first unit means a rent unit is always set, even if the user never picks
     * one.
     */
    val selectedRentUnit: MutableLiveData<UnitEntity> =
        MutableLiveData(rentUnitList.first())

    //出售价格单位
    val soldUnitList: List<UnitEntity> by lazy {
        listOf(
            UnitEntity("1", "元"),
        ).toMutableList()
    }
    val selectedSoldUnit: MutableLiveData<UnitEntity> =
        MutableLiveData(soldUnitList.first())

    /** 聚合后的标题（品牌 机器名称 型号） */
    val combinedTitle = MediatorLiveData<String?>().apply {
        // The title is rebuilt whenever type, brand or model changes, so a value written directly
        // into combinedTitle lasts only until one of them emits again.
        addSource(selectedType) { value = buildTitle() }
        addSource(selectedBrand) { value = buildTitle() }
        addSource(selectedModel) { value = buildTitle() }
    }

    /**
     * The order is brand, type, model, joined by single spaces, and missing names become empty
     * strings; for example, only a type "X" gives " X ".
     */
    fun buildTitle(): String {
        val brand = selectedBrand.value?.name ?: ""
        val type = selectedType.value?.name ?: ""
        val model = selectedModel.value?.name ?: ""
        return "$brand $type $model"
    }

    fun setCustomAddress(custom: Boolean) {
        customAddress = custom
    }

    fun isCustomAddress(): Boolean = customAddress

    //作业状态
    val unitOptions: List<UnitEntity> by lazy {
        listOf(
            UnitEntity("1", "闲置中"),
            UnitEntity("2", "工作中")
        ).toMutableList()
    }
    /**
     * The work status defaults to the first option and is sent as status.
     */
    val selectedUnit: MutableLiveData<UnitEntity?> =
        MutableLiveData<UnitEntity?>(unitOptions.first())


    val remark = MutableLiveData<String?>()

    // ****** 接口请求 *******

    /**
     * 热门搜索
     */
    private val brandTrigger = MutableLiveData<Boolean>()

    /**
     * Each value set on brandTrigger starts a new level-1 fetch, and switchMap drops the previous
     * source. Items whose id equals the selected type's id are flagged as selected, and a failed
     * or empty response yields an empty list.
     */
    val brandHots: LiveData<List<MacTypeEntityV2>?> =
        brandTrigger.switchMap {
            val source = macTypeRep.fetchParentFiltered(bid = "6", lvl = "1")
            combinationUi.bind(source)
            source.mapNullableSource {
                val data = it?.successDataOrNull()?.hots ?: mutableListOf()
                //标记选中数据
                selectedType.value?.let { selectedType ->
                    data.forEach { brand ->
                        brand.select = brand.id == selectedType.id
                    }
                }
                data
            }
        }

    /**
     * 按父级 id 查询
     */
    val typeQueryId = MutableLiveData<String?>()

    /**
     * The level-2 list is refetched for each queryId set, and items matching the selected brand's
     * id are flagged as selected.
     */
    val typeHots: LiveData<List<MacTypeEntityV2>?> =
        typeQueryId.switchMap { queryId ->
            val source = macTypeRep.fetchParentFiltered(bid = "6", lvl = "2", queryId = queryId)
            combinationUi.bind(source)
            source.mapNullableSource {
                val data = it?.successDataOrNull()?.hots ?: mutableListOf()
                //标记选中数据
                selectedBrand.value?.let { selectedBrand ->
                    data.forEach { brand ->
                        brand.select = brand.id == selectedBrand.id
                    }
                }
                data
            }
        }

    /**
     * Any value set here, true or not, starts a submit while submitResult is observed.
     */
    internal val submitTrigger = MutableLiveData<Boolean>()
    /**
     * All form values are read at trigger time. Images are joined by CollectionUtils.join, and an
     * empty list is sent as an empty string.
     */
    val submitResult: LiveData<Any?> = submitTrigger.switchMap {
        val source = rep.saveMachineDetails(
            title = combinedTitle.value,
            remark = remark.value,
            imgs = if (getImages().isEmpty()) "" else CollectionUtils.join(getImages()),
            cid = selectedType.value?.id,
            province_id = selectedArea.value?.provinceId,
            city_id = selectedArea.value?.cityId,
            area = selectedArea.value?.address,
            status = selectedUnit.value?.type,
            bid = selectedBrand.value?.id,
            mid = selectedModel.value?.id,
            latitude = selectedArea.value?.location?.latitude?.toString(),
            longitude = selectedArea.value?.location?.longitude?.toString(),
            manufacture_date = manufactureDate.value,
            worked_hour = workedHours.value,
            rent_price = rentPrice.value,
            rent_unit = selectedRentUnit.value?.type,
            sold_price = soldPrice.value,
            sold_unit = selectedSoldUnit.value?.type,
            cat_type = when {
                // The listing type follows the flags: rent only gives "1", sold only gives "2",
                // and neither (the combined case) gives "3"; when rent is also true, the result is
                // "1".
                radioRent.value == true -> "1"
                radioSold.value == true -> "2"
                else -> "3"
            }
        )
        combinationUi.bind(source)
        source.mapNullableSource {
            it?.successDataOrNull()
        }
    }

    /**
     * 修改出售
     */
    internal val updateTrigger = MutableLiveData<Boolean>()
    /**
     * This sends the same full form as submit, plus areaName as the id of the listing being
     * changed.
     */
    val updateResult: LiveData<ReleaseSuccessEntity?> = updateTrigger.switchMap { _ ->
        val source = rep.releaseMachine(
            id = areaName,
            title = combinedTitle.value,
            remark = remark.value,
            imgs = if (getImages().isEmpty()) "" else CollectionUtils.join(getImages()),
            cid = selectedType.value?.id,
            province_id = selectedArea.value?.provinceId,
            city_id = selectedArea.value?.cityId,
            area = selectedArea.value?.address,
            status = selectedUnit.value?.type,
            bid = selectedBrand.value?.id,
            mid = selectedModel.value?.id,
            latitude = selectedArea.value?.location?.latitude?.toString(),
            longitude = selectedArea.value?.location?.longitude?.toString(),
            manufacture_date = manufactureDate.value,
            worked_hour = workedHours.value,
            rent_price = rentPrice.value,
            rent_unit = selectedRentUnit.value?.type,
            sold_price = soldPrice.value,
            sold_unit = selectedSoldUnit.value?.type,
            cat_type = when {
                radioRent.value == true -> "1"
                radioSold.value == true -> "2"
                else -> "3"
            }
        )
        combinationUi.bind(source)
        source.mapNullableSource { it?.successDataOrNull() }
    }

    internal val saveTrigger = MutableLiveData<Boolean>()
    /**
     * Unlike submit and update, this sends only the location, status, price and listing-type
     * fields.
     */
    val saveResult: LiveData<Any?> = saveTrigger.switchMap { _ ->
        val source = rep.createMachine(
            id = areaName,
            pid = selectedArea.value?.provinceId,
            city_id = selectedArea.value?.cityId,
            area = selectedArea.value?.address,
            status = selectedUnit.value?.type,
            latitude = selectedArea.value?.location?.latitude?.toString(),
            longitude = selectedArea.value?.location?.longitude?.toString(),
            rent_price = rentPrice.value,
            rent_unit = selectedRentUnit.value?.type,
            sold_price = soldPrice.value,
            sold_unit = selectedSoldUnit.value?.type,
            cat_type = when {
                radioRent.value == true -> "1"
                radioSold.value == true -> "2"
                else -> "3"
            },
        )
        combinationUi.bind(source)
        source.mapNullableSource {
            it?.successDataOrNull()
        }
    }

    /** 单条详情（详情 & 编辑） */
    internal val detailTrigger = MutableLiveData<Boolean>()
    /**
     * The switchMap ignores the trigger's value, so setting false through clearDetailTrigger also
     * starts a fetch.
     */
    val detailResult: LiveData<MacDetailsUpdateEntity?> = detailTrigger.switchMap {
        val source = rep.getMacDetailsUpdate(areaName)
        combinationUi.bind(source)
        source.mapNullableSource {
            it?.successDataOrNull()
        }
    }

    // ****** 表单绑定（DeviceCreateOrModifiedBinding 按这些名字读取） *******
    val primaryChecked get() = radioRent
    val secondaryChecked get() = radioSold
    val tertiaryChecked get() = radioAll
    /** Hot classes (level 1). */
    val typeList get() = brandHots
    /** Hot brands of the selected class (level 2). */
    val brandList get() = typeHots
    /**
     * These getters return the same LiveData instances, so writes from the layout land directly in
     * the fields above.
     */
    val typeChoice get() = selectedType
    val brandChoice get() = selectedBrand
    val thirdRowChoice get() = selectedModel
    val primaryRowVisible get() = hasSelectedType
    val fourthRowText get() = areaTitle
    val fifthRowUnit get() = selectedRentUnit
    val sixthRowUnit get() = selectedSoldUnit
    val seventhRowText get() = formattedDate
    val eighthRowUnit get() = selectedUnit
    val nameText get() = remark
    val codeText get() = workedHours
    val searchText get() = combinedTitle
    val editTextOneText get() = rentPrice
    val editTextTwoText get() = soldPrice

    /** 获取当前已有的图片集合 */
    fun getImages(): List<String> = images.value ?: mutableListOf()
    /** 触发热门列表请求 */
    fun triggerBrandRequest() {
        // Setting true again refetches, because every set reaches the switchMap.
        brandTrigger.value = true
    }

    fun setTypeQueryId(queryId: String?) {
        typeQueryId.value = queryId
    }

    fun triggerSave() {
        saveTrigger.value = true
    }

    /**
     * The steps run in order: area, status, prices, type, units, listing flags, then the edit-only
     * fields.
     */
    fun fillFromDetails(data: MacDetailsUpdateEntity?) {
        if (data == null) {
            return
        }
        fillAreaFromDetails(data)

        // 作业状态：按 status 匹配选项
        val unitOption = unitOptions.firstOrNull { it.type == data.status }
        // An unknown or null status falls back to the first option instead of leaving the
        // selection empty.
        setSelectedUnit(unitOption ?: unitOptions.first())

        // 出租/出售价格及单位
        rentPrice.value = TextStyleUtils.nullToEmptyIfZero(data.rent_price)
        soldPrice.value = TextStyleUtils.nullToEmptyIfZero(data.sold_price)
        // Only the first class entry is used as the selected type.
        setSelectedType(data.class_id?.firstOrNull())

        val rentUnitOption = rentUnitList.firstOrNull { it.type == data.rent_unit }
        setSelectedRentUnit(rentUnitOption ?: rentUnitList.first())

        val soldUnitOption = soldUnitList.firstOrNull { it.type == data.sold_unit }
        // This writes the LiveData directly, unlike the rent unit, with the same first-option
        // fallback.
        selectedSoldUnit.value = soldUnitOption ?: soldUnitList.first()

        //租赁状态
        //出租
        radioRent.value = data.radioRent
        //出售
        radioSold.value = data.radioSold
        //租售
        radioAll.value = data.radioAll

        // 编辑页：填充品牌、型号、工时、出厂日期、标题、备注
        if (detailTrigger.value == true) {
            // Brand and model are set before combinedTitle is overwritten, because each set makes
            // the mediator rebuild the title; reversing the order would replace the stored title
            // with the rebuilt one.
            setSelectedBrand(data.brand_id)
            setSelectedModel(data.model_id)
            workedHours.value = TextStyleUtils.nullToEmptyIfZero(data.worked_hour)

            val manufacture = data.manufacture_date
            // A blank date becomes null, and a full date is trimmed to year and month by
            // setManufactureDate.
            setManufactureDate(manufacture?.takeIf { it.isNotBlank() })

            // 标题直接回填
            combinedTitle.value = data.title
            remark.value = data.desc

        }
    }

    /**
     * 填充选中地区
     */
    fun fillAreaFromDetails(macDetailsUpdateEntity: MacDetailsUpdateEntity?) {
        if (macDetailsUpdateEntity != null) {
            // When the ids do not resolve to an area, selectedArea keeps its previous value.
            AreaMacEntity.getDataByIds(
                macDetailsUpdateEntity.province_id.toString(),
                macDetailsUpdateEntity.city_id
            )?.let { areaMaoEntity ->
                selectedArea.value = SelectAreaEntity().also {
                    // The stored address fills both title and address, and a coordinate that is
                    // missing or fails to parse becomes 0.0.
                    it.title = macDetailsUpdateEntity.address
                    it.district = macDetailsUpdateEntity.area
                    it.address = macDetailsUpdateEntity.address
                    it.location = LatLngDelegate(
                        latitude = macDetailsUpdateEntity.latitude?.toDoubleOrNull() ?: 0.0,
                        longitude = macDetailsUpdateEntity.longitude?.toDoubleOrNull() ?: 0.0
                    )

                    // Province and city names and ids come from the lookup result, not from the
                    // details entity.
                    it.provinceName = areaMaoEntity.parentName
                    it.provinceId = areaMaoEntity.pid
                    it.cityName = areaMaoEntity.name
                    it.cityId = areaMaoEntity.id
                    it.adCode = areaMaoEntity.adcode
                }
            }
        }
    }

    fun addImage(server: String?) {
        // Null or blank uploads are ignored.
        if (server.isNullOrBlank()) {
            return
        }
        val current = images.value ?: mutableListOf()
        // The existing list is changed in place and then set again so that observers are notified.
        current.add(server)
        images.value = current
    }

    fun setImages(list: MutableList<String>) {
        images.value = list
    }

    fun removeImage(index: Int) {
        val current = images.value ?: mutableListOf()
        // An index outside the list, including any index when the list is empty, throws
        // IndexOutOfBoundsException.
        current.removeAt(index)
        images.value = current
    }

    fun setSelectedArea(entity: SelectAreaEntity?) {
        selectedArea.value = AreaHelper.resolveAdCode(entity)
    }

    fun setAreaName(s: String?) {
        areaName = s
    }

    fun getAreaName(): String? = areaName

    fun setManufactureDate(date: String?) {
        //格式 yyyy-MM-dd 时只保留年月
        if (date?.count { it == '-' } == 2) {
            // A value with two dashes, like yyyy-MM-dd, keeps only yyyy-MM; values with any other
            // dash count are stored unchanged.
            manufactureDate.value = date.substringBeforeLast("-")
        } else {
            manufactureDate.value = date
        }
    }

    fun setSelectedUnit(item: UnitEntity) {
        selectedUnit.value = item
    }

    fun setSelectedRentUnit(item: UnitEntity) {
        selectedRentUnit.value = item
    }

    fun setSelectedBrand(item: MacTypeEntityV2?) {
        selectedBrand.value = item
    }

    fun setSelectedModel(item: MacTypeEntityV2?) {
        selectedModel.value = item
    }

    fun setSelectedType(item: MacTypeEntityV2?) {
        selectedType.value = item
    }

    fun submit() {
        submitTrigger.value = true
    }

    fun triggerDetail() {
        detailTrigger.value = true
    }

    /** 触发修改出售（更新） */
    fun triggerUpdate() {
        updateTrigger.value = true
    }

    /** 重置详情触发器 */
    fun clearDetailTrigger() {
        // Clearing stops fillFromDetails from filling the edit-only fields, but it also fires one
        // more detail fetch.
        detailTrigger.value = false
    }
}
