/*
 * Backs a machine-information detail page with LiveData. Public methods set trigger LiveData such
 * as detailRequest, phoneRequest, loadRequest, refreshTrigger and inviteRequest. Each trigger's
 * switchMap starts a repository call, binds the result to commonUi, and reduces the Resource to
 * its data through a small Function mapper. Most displayed fields are derived from `detail`, and
 * the list-type string in _typeData chooses the wording. machineId, typeFilter and setType should
 * be set before requestDetail or requestPhone, because the switchMaps read them only when they
 * fire. triggerRefresh reads inviteInfo's current value, so requestInvite should come first.
 */
package com.daltato.machine.machine.macInfoDetails.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.machine.MachineCache
import app.base3.RequestViewModel
import app.machine.repository3.MachineRepository as CollectRepository
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.ClassEntity
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import machine.info.InfoRepository
import ads.MachineTypeHelper
import home.cache.InfoIdsCache
import livedata.mapNullableSource
import network.result.successDataOrNull
import app.pointer.PointerState
import machine.repo.MachineRepository

class MacInfoDetailsNewViewModel(
    val rep: MachineRepository,
    private val contactRep: InfoRepository,
    private val collectRep: CollectRepository,
    val commonUi: ICombinationUIBinder
) : RequestViewModel() {

    /**
     * Read each time a request trigger fires. Changing it later does not refetch until that
     * trigger is set again.
     */
    var machineId: String? = null
    var typeFilter: String? = null

    // 列表类型
    private val _typeData = MutableLiveData<String>()
    /**
     * Raw list-type string such as "1" to "5". pageIndex, backHint, isFull and isMacInfo derive
     * from it.
     */
    val typeData: LiveData<String> get() = _typeData

    /**
     * 列表类型对应的数值，无法解析时为 1
     */
    val pageIndex: LiveData<Int> = _typeData.mapNullableSource(StringToIntMapper())

    //返回提示
    val backHint: LiveData<String> = _typeData.map {
        "返回${MachineTypeHelper.getInfoTypeName(typeData.value)}列表查看更多信息"
    }

    // 暗黑模式
    private val _darkMode = MutableLiveData(false)
    val darkMode: LiveData<Boolean> get() = _darkMode

    //信息详情
    private val detailRequest = MutableLiveData<Boolean>()
    /**
     * The emitted Boolean is ignored. Each set of detailRequest drops the previous source and
     * calls getMacDetails with the machineId and typeData values current at that moment.
     */
    val detail: LiveData<MacDetailsEntity?> = detailRequest.switchMap {
        val data = rep.getMacDetails(machineId, typeData.value)
        // Only the error binder is attached here, so detail loading does not use the full commonUi
        // binding that the phone and share requests get.
        commonUi.errorBinder.bind(data)
        data.mapNullableSource(DetailsResourceMapper())
    }

    //手机号
    private val phoneRequest = MutableLiveData<Boolean>()
    /**
     * Uses typeFilter as well as the type. This request is started only by requestPhone, not by
     * loading the detail.
     */
    val phoneLiveData: LiveData<String?> = phoneRequest.switchMap {
        val data = contactRep.loadInfo(machineId, typeData.value, typeFilter)
        commonUi.bind(data)
        data.mapNullableSource(StringResourceMapper())
    }

    //是否可以点击电话
    val canCallPhone = MediatorLiveData<Boolean>().apply {
        // Both sources write the same value, so the latest emission wins. A detail emission copies
        // getPhone as is, which may be null. A phone emission is true only for a non-blank number.
        addSource(detail) { details ->
            value = details?.getPhone
        }
        addSource(phoneLiveData) { phone ->
            value = !phone.isNullOrBlank()
        }
    }

    //信息详情是否不存在
    val entityMissing = detail.mapNullableSource(IsEntityNullMapper())

    //是否可编辑：不是作者，不是敲定

    val canEdit = detail.mapNullableSource(NotAuthorNotOfferMapper())

    //经纬度是否有效
    val hasValidLatLng = detail.mapNullableSource(ValidLatLngMapper())

    // 是否是其他用户接的单
    val offeredByOthers = detail.mapNullableSource(OfferedNotAuthorMapper())

    //是否没有被敲定
    val notOffered = detail.mapNullableSource(NotOfferMapper())

    //是否不是作者
    val notAuthor = detail.mapNullableSource(NotAuthorMapper())


    // 联系按钮文案
    val actionLabel = MediatorLiveData<String>().apply {
        // Any phone emission, even a null number, forces the label to "免费拨打". A later detail
        // emission recomputes it through updateActionLabel.
        addSource(phoneLiveData) {
            value = "免费拨打"
        }
        addSource(detail) { updateActionLabel(it) }
    }

    //信息详情，唯一标识
    val uuid = detail.mapNullableSource(DetailUuidMapper())

    //信息详情，标题内容
    val title = detail.map {
        "${MachineTypeHelper.getInfoTypeName(typeData.value)}详情"
    }

    //信息详情，描述内容
    val description = detail.map {
        "[${MachineTypeHelper.getInfoTypeName(typeData.value)}] ${it?.desc}"
    }

    // 是否有图片
    val hasImages = detail.mapNullableSource(HasImagesMapper())

    //当前多少张图到第几张
    val pageLabel = MediatorLiveData<String>().apply {
        // Resets to the first page on every detail emission. For example, 3 images give "1/3", and
        // null images give "1/1".
        addSource(detail) { detail ->
            value = "1/${detail?.images?.size ?: 1}"
        }
    }
    // 类型
    val classNameText = detail.mapNullableSource(ClassListJoinMapper())
    //终端信息：分类
    val classNameSummary = detail.mapNullableSource(ClassListJoinAltMapper())

    //列表类型是否为 5
    val isFull = _typeData.mapNullableSource(IsFullStatusMapper())
    //服务信息：品牌
    val brandName = detail.mapNullableSource(BrandNameMapper())
    //服务信息：型号
    val modelName = detail.mapNullableSource(ModelNameMapper())
    // 详细地址
    val address = detail.mapNullableSource(AddressOrAreaMapper())
    //服务信息：人数
    val wantedNum = detail.mapNullableSource(WantedNumMapper())
    //服务信息：小时
    val workedHours = detail.mapNullableSource(WorkedHourMapper())
    //终端信息：manufacture_limit 标签的值
    val manufactureLimit = detail.mapNullableSource(ManufactureLimitMapper())
    //终端信息：制造日期
    val manufactureDate = detail.mapNullableSource(ManufactureDateMapper())
    //终端信息：天数
    val rentDays = detail.mapNullableSource(RentDaysMapper())
    //终端价格
    val price = detail.map {
        // Only types "2" and "3" carry a price: "2" uses rent_price and "3" uses sold_price. Other
        // types, or a missing label, give "".
        var price = ""
        when (typeData.value) {
            "2" -> {
                price = it?.labels?.rent_price?.value ?: ""
            }


            "3" -> {
                price = it?.labels?.sold_price?.value ?: ""
            }
        }
        return@map price
    }
    //所有终端信息
    private val loadRequest = MutableLiveData<() -> LiveData<Resource<List<MachineInfoEntity>>>>()
    /**
     * Holds a lambda rather than arguments, so every loadMachines call produces a fresh request
     * even when the arguments repeat.
     */
    val machineList: LiveData<List<MachineInfoEntity>?> = loadRequest.switchMap { load ->
        val data = load.invoke()
        commonUi.errorBinder.bind(data)
        data.mapNullableSource(MachineListResourceMapper())
    }
    /**
     * False while the list is null, and also when the load returned an empty list.
     */
    val hasMachines = machineList.mapNullableSource(NonEmptyListMapper())

    private val refreshTrigger = MutableLiveData<Boolean>()
    /**
     * machineId.toString() turns a null id into the text "null", and a null type becomes "".
     */
    var shareInfo: LiveData<ShareEntity?> = refreshTrigger.switchMap {
        val data = rep.getShare(machineId.toString(), typeData.value ?: "")
        commonUi.bind(data)
        // The mapper gets this ViewModel so it can read inviteInfo at mapping time.
        data.mapNullableSource(ShareContentMapper(this))
    }
        private set

    private val inviteRequest = MutableLiveData<Boolean>()
    var inviteInfo: LiveData<InviteEntity?> = inviteRequest.switchMap {
        // Always requests the invite with true. Each requestInvite call replaces the previous
        // source.
        val data = rep.getInvite(true)
        commonUi.bind(data)
        // A single shared object, because the mapper holds no state.
        data.mapNullableSource(InviteResourceMapper)
    }
        private set

    // 详情，供页面各块绑定
    val details: LiveData<MacDetailsEntity?> get() = detail

    // 是否显示联系电话：电话已查看
    val contactPhoneOrNeedLogin: LiveData<Boolean> get() = canCallPhone

    // 非发布者才可联系
    val canCall2: LiveData<Boolean> get() = notAuthor

    // 机械信息（1-4 类）而非招聘
    @get:JvmName("getIsMacInfo")
    val isMacInfo: LiveData<Boolean> = _typeData.map { it != "5" }

    /**
     * Alias of darkMode for binding.
     */
    val darked: LiveData<Boolean> get() = darkMode

    // 发布时间
    val timeText: LiveData<String?> = detail.map { it?.getTimeStr() }

    // 发布者的设备
    val actInfo: LiveData<String?> = detail.map { if (it?.hasDevice() == true) "设备编号：${it.device_num}" else null }
    /**
     * When a device exists, showActInfo and hasOtherAct are opposites based on is_author. Both are
     * false when there is no device or no detail.
     */
    val showActInfo: LiveData<Boolean> = detail.map { it?.hasDevice() == true && !it.is_author }
    val hasOtherAct: LiveData<Boolean> = detail.map { it?.hasDevice() == true && it.is_author }

    /**
     * Starts true and turns false on the first detail emission, even a null one. Later
     * requestDetail calls do not set it back to true.
     */
    val loading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(detail) { value = false }
    }

    // 基本信息各行
    val type: LiveData<Int> get() = pageIndex
    val itemLayout1Visible: LiveData<Boolean> get() = isFull
    val itemText2: LiveData<String?> get() = classNameText
    val itemText4: LiveData<String?> get() = brandName
    val itemText6: LiveData<String?> get() = modelName
    val itemText8: LiveData<String?> get() = manufactureDate
    val itemText10: LiveData<String?> get() = manufactureLimit
    val itemText12: LiveData<String?> get() = workedHours
    val itemText14: LiveData<String?> get() = rentDays
    val itemText16: LiveData<String?> get() = wantedNum
    val itemText18: LiveData<String?> get() = classNameSummary
    val itemText21: LiveData<String?> get() = address

    /**
     * Receives the mapped LiveData itself rather than a plain value, so observers must observe
     * what it contains.
     */
    private val _collectResult = MutableLiveData<Any?>()
    val collectResult: LiveData<Any?> get() = _collectResult


    /**
     * 加载所有终端信息
     */
    fun loadMachines(type: String?, id: String?, classId: String?, areaId: String?, page: String?,) {
        // The area coordinates are read when switchMap runs the lambda, not when loadMachines is
        // called.
        loadRequest.value = {
            rep.getMachineInfoList(
                type,
                id,
                classId,
                areaId,
                page,
                MachineCache.currentArea?.latitude,
                MachineCache.currentArea?.longitude
            )
        }
    }

    /**
     * Each call refetches share content, because setting true again still emits.
     */
    fun triggerRefresh() { refreshTrigger.value = true }

    fun requestPhone() {
        // Sets the shared pointer state before the phone request starts.
        PointerState.shared.state = 1
        phoneRequest.value = true
    }

    fun updatePageIndicator(position: Int?) {
        // Shows position as given, so callers pass a 1-based index. For example, 2 with 5 images
        // gives "2/5", and a null position prints "null".
        pageLabel.value = "${position}/${detail.value?.images?.size ?: 1}"
    }

    fun setType(type: String?) {
        // title, description, price and backHint read typeData.value, but the first three
        // recompute only when detail emits again.
        _typeData.value = type
    }

    fun collectMachine(
        id: String?,
        mode: String?,
        type: String?
    ) {
        // Every call starts a new request and replaces _collectResult with its mapped LiveData.
        collectRep.updateMode(id, mode, type)
            .let {
                commonUi.bind(it)
                _collectResult.value = it.mapNullableSource { r ->
                    r?.successDataOrNull()
                }
            }
    }

    fun setDarkMode(dark: Boolean) {
        _darkMode.value = dark
    }

    fun requestDetail() {
        detailRequest.value = true
    }

    fun requestInvite() {
        inviteRequest.value = true
    }

    /**
     * These private extensions sit in the companion so the nested mapper classes can share the
     * same unwrapping through successDataOrNull.
     */
    companion object {
        private fun Resource<MacDetailsEntity?>?.mapDetails(): MacDetailsEntity? {
            return this?.successDataOrNull()
        }

        private fun Resource<String?>?.mapString(): String? {
            return this?.successDataOrNull()
        }

        private fun Resource<List<MachineInfoEntity>?>?.mapMachines(): List<MachineInfoEntity>? {
            return this?.successDataOrNull()
        }

        private fun Resource<InviteEntity>?.mapInvite(): InviteEntity? {
            return this?.successDataOrNull()
        }
    }

    /**
     * Checks run in priority order: an offered detail first, then hasFree, then getPhone, and
     * finally "联系老板".
     */
    private fun updateActionLabel(details: MacDetailsEntity?) {
        when {
            details?.isOffer() == true -> {
                // An offered detail with a type outside "1" to "5" leaves the label unchanged.
                when (typeData.value) {

                    "1" -> {
                        actionLabel.value = "已租到"
                    }

                    "2" -> {
                        actionLabel.value = "已出租"
                    }

                    "3" -> {
                        actionLabel.value = "已完成"
                    }

                    "4" -> {
                        actionLabel.value = "已完成"
                    }

                    "5" -> {
                        actionLabel.value = "已招满"
                    }
                }


            }
            details?.hasFree() == true -> actionLabel.value = "免费拨打"
            details?.getPhone == true -> actionLabel.value = "免费拨打"
            else -> actionLabel.value = "联系老板"
        }
    }


    /**
     * True while no detail is available, including before the first load.
     */
    class IsEntityNullMapper : Function<MacDetailsEntity?, Boolean> {
        override fun apply(input: MacDetailsEntity?): Boolean {
            return input == null
        }
    }


    class StringResourceMapper :
        Function<Resource<String>?, String?> {
        override fun apply(input: Resource<String>?): String? {
            return input.mapString()
        }
    }


    class DetailsResourceMapper :
        Function<Resource<MacDetailsEntity>?, MacDetailsEntity?> {
        override fun apply(input: Resource<MacDetailsEntity>?): MacDetailsEntity? {
            return input.mapDetails()
        }
    }


    /**
     * False when detail is null. Otherwise true only when the user is neither the author nor
     * looking at an offered detail.
     */
    class NotAuthorNotOfferMapper : Function<MacDetailsEntity?, Boolean> {
        override fun apply(input: MacDetailsEntity?): Boolean {
            return if (input == null) false else !input.is_author && !input.isOffer()
        }
    }

    /**
     * Null, not false, when the detail or its labels are missing.
     */
    class ValidLatLngMapper : Function<MacDetailsEntity?, Boolean?> {
        override fun apply(input: MacDetailsEntity?): Boolean? {
            return input?.labels?.isValidLatLng()
        }
    }

    class MachineListResourceMapper : Function<Resource<List<MachineInfoEntity>>?, List<MachineInfoEntity>?> {
        override fun apply(input: Resource<List<MachineInfoEntity>>?): List<MachineInfoEntity>? {
            return input.mapMachines()
        }
    }


    /**
     * For example, "3" maps to 3, while null or a non-numeric string such as "abc" maps to 1.
     */
    class StringToIntMapper : Function<String?, Int> {
        override fun apply(input: String?): Int {
            return input?.toIntOrNull() ?: 1
        }
    }

    /**
     * Replaces the share entity's content with text and color pairs taken from the invite dialog
     * body, skipping null entries. If invite data has not arrived yet, content becomes an empty
     * list. The entity returned by the repository is changed in place.
     */
    class ShareContentMapper(private val model: MacInfoDetailsNewViewModel) : Function<Resource<ShareEntity>?, ShareEntity?> {
        override fun apply(input: Resource<ShareEntity>?): ShareEntity? {
            // An unsuccessful or null resource yields null before any content is built.
            val entity = input?.successDataOrNull() ?: return null
            val colorList = arrayListOf<ShareEntity.ColorStr?>()
            val list = model.inviteInfo.value?.dialog_body?.content
            list?.forEach {
                it ?: return@forEach
                colorList.add(ShareEntity.ColorStr(it.text, it.color))
            }
            entity.content = colorList
            return entity
        }
    }

    /**
     * True only for a detail that is present, not authored by the user, and offered.
     */
    class OfferedNotAuthorMapper : Function<MacDetailsEntity?, Boolean> {
        override fun apply(input: MacDetailsEntity?): Boolean {
            return input != null && !input.is_author && input.isOffer()
        }
    }

    class NotOfferMapper : Function<MacDetailsEntity?, Boolean> {
        override fun apply(input: MacDetailsEntity?): Boolean {
            // A null detail gives false, not true.
            return input != null && !input.isOffer()
        }
    }

    object InviteResourceMapper :
        Function<Resource<InviteEntity>?, InviteEntity?> {
        override fun apply(input: Resource<InviteEntity>?): InviteEntity? {
            return input.mapInvite()
        }
    }

    /**
     * A null detail gives false, because null compared with false is not equal.
     */
    class NotAuthorMapper : Function<MacDetailsEntity?, Boolean> {
        override fun apply(input: MacDetailsEntity?): Boolean {
            return input?.is_author == false
        }
    }

    /**
     * Emits the uuid only when InfoIdsCache reports it newly added. When the same id is already
     * present, for example on a second load of the same detail, it emits null.
     */
    class DetailUuidMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return if (InfoIdsCache.addIdIfAbsent(input?.getUUID()) && input != null) {
                input.getUUID()
            } else {
                null
            }
        }
    }


    /**
     * False for a null detail, null images or an empty image list.
     */
    class HasImagesMapper : Function<MacDetailsEntity?, Boolean> {
        override fun apply(input: MacDetailsEntity?): Boolean {
            return !(input == null || input.images.isNullOrEmpty())
        }
    }

    /**
     * Names are joined with "/" and a null name becomes empty. For example, A, null and B give
     * "A//B".
     */
    class ClassListJoinMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.`class`?.joinToString("/") { item: ClassEntity -> item.name ?: "" }
        }
    }

    /**
     * Produces the same text as ClassListJoinMapper and backs the separate classification row.
     */
    class ClassListJoinAltMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.`class`?.joinToString("/") { it.name ?: "" }
        }
    }

    /**
     * True only for exactly "5". Null, blank and every other value give false.
     */
    class IsFullStatusMapper : Function<String?, Boolean> {
        override fun apply(input: String?): Boolean {
            return input.isNullOrBlank() != true && input == "5"
        }
    }

    /**
     * Null when the labels, the brand label or its value is missing. The label mappers below
     * behave the same way.
     */
    class BrandNameMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.brand_name?.value
        }
    }

    class ModelNameMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.model_name?.value
        }
    }

    /**
     * Falls back to the detail's area when the address label or its value is null.
     */
    class AddressOrAreaMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.address?.value ?: input?.area
        }
    }

    class WantedNumMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.wanted_num?.value
        }
    }

    class WorkedHourMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.worked_hour?.value
        }
    }

    class ManufactureLimitMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.manufacture_limit?.value
        }
    }

    class ManufactureDateMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.manufacture_date?.value
        }
    }

    class RentDaysMapper : Function<MacDetailsEntity?, String?> {
        override fun apply(input: MacDetailsEntity?): String? {
            return input?.labels?.rent_days?.value
        }
    }

    /**
     * True only for a non-null list with at least one machine.
     */
    class NonEmptyListMapper : Function<List<MachineInfoEntity>?, Boolean> {
        override fun apply(input: List<MachineInfoEntity>?): Boolean {
            return !(input == null || input.isEmpty())
        }
    }
}
