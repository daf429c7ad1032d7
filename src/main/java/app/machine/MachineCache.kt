/*
 * Holds app-wide cached data in the companion object, with one lazily created instance for the
 * address lists. That instance's init parses a bundled JSON asset into a flat area list, a
 * province tree and a city tree. Each get*List call reloads all three lists when its own list is
 * empty. The companion also builds machine-type trees from server lists and publishes them through
 * separate LiveData fields. It keeps plain values too, such as version info, current area,
 * selected location, token and a timestamp used by getElapsedTime.
 */
package app.machine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.UserManager
import app.hash.HashUtil
import app.log.AuthLogger
import date.CollectionUtils
import bus.SubjectBus
import com.alibaba.fastjson.JSON
import com.base.application.BaseApplication
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.VersionInfoEntity
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import stream.StreamUtils
import kotlinx.coroutines.Dispatchers

class MachineCache {
    /**
     * Only the first construction finds the lists empty and loads them. runBlocking blocks the
     * constructing thread until loading on the IO dispatcher finishes.
     */
    init {
        if (CollectionUtils.isEmpty(MachineCache.provinceList)) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    loadAddressData()
                }
            }
        }
    }

    /**
     * Fills all three companion lists from one asset read. Each list is cleared before it is
     * refilled, so calling this again rebuilds the lists instead of adding duplicates.
     */
    private fun loadAddressData() {
        val provinceList = arrayListOf<AreaMacEntity>()
        val cityList = arrayListOf<AreaMacEntity>()

        try {
            val assets = BaseApplication.getInstance().assets
            val inputStream = assets.open("MechanicAddress.json")
            val addressJson = StreamUtils.readToString(inputStream, "utf-8")

            MachineCache.areaList.clear()
            JSON.parseArray(addressJson, AreaMacEntity::class.java).apply {
                MachineCache.areaList.addAll(this)
            }

            // The same JSON is parsed again for each tree so that province and city entries are
            // separate objects. Children added in one tree then do not appear in the other tree or
            // in areaList.
            JSON.parseArray(addressJson, AreaMacEntity::class.java).apply {
                provinceList.addAll(this)
            }
            JSON.parseArray(addressJson, AreaMacEntity::class.java).apply {
                cityList.addAll(this)
            }

            buildProvinceTree(provinceList)
            buildCityTree(cityList)

        } catch (e: IOException) {
            AuthLogger.error("初始化加载地址异常：" + e.message)
        }
    }

    /**
     * Index 0 is skipped, and entries 1 to 31 become the province roots. The method needs at least
     * 32 parsed entries, or the first loop goes out of bounds.
     */
    private fun buildProvinceTree(data: ArrayList<AreaMacEntity>) {
        MachineCache.provinceList.clear()
        for (x in 1..31) {
            MachineCache.provinceList.add(data[x])
        }
        // Entries 32 and later are attached as children of the root that getParentPosition finds.
        // Because only roots are searched, an entry whose parent is not a root is dropped.
        for (x in 32..data.size - 1) {
            val provinceItem = data[x]
            val provinceIndex = provinceItem.getParentPosition(MachineCache.provinceList)

            if (provinceIndex != -1) {
                val item = data[x] as SelectTypeEntity
                item.setParentName(MachineCache.provinceList[provinceIndex].name)
                MachineCache.provinceList[provinceIndex].children.add(item)
            }
        }
    }

    /**
     * Unlike the province tree, entries 0 to 31 are all roots here, including index 0. The later
     * entries are attached through getParentItem, and entries with no matching root are skipped.
     */
    private fun buildCityTree(data: ArrayList<AreaMacEntity>) {
        MachineCache.cityList.clear()
        for (x in 0..31) {
            MachineCache.cityList.add(data[x])
        }
        for (x in 32..data.size - 1) {
            val parentItem = data[x].getParentItem(MachineCache.cityList)
            if (parentItem != null) {
                val item = data[x] as SelectTypeEntity
                item.setParentName(parentItem.name)
                parentItem.children.add(item)
            }
        }

        // For roots 1 to 31, an "all" entry is placed at index 0 of the children list. data[x] is
        // the same object as cityList[x], since the roots were copied from data. Root 0 gets no
        // such entry.
        for (x in 1..MachineCache.cityList.size - 1) {
            val cityItem = data[x]
            val allCityItem = AreaMacEntity()
            // For example, a root with id "110000" gets a child with id "-1_110000", pid "110000",
            // and its name prefixed with 全.
            allCityItem.id = "-1_" + cityItem.id
            allCityItem.name = "全" + cityItem.name
            allCityItem.isAllArea = true
            allCityItem.setParentName(cityItem.name)
            allCityItem.setPid(cityItem.id)
            cityItem.children.add(0, allCityItem)
        }
    }

    /**
     * Returns the companion's live mutable list as a read-only view. Later reloads change what
     * callers already hold.
     */
    fun getProvinceList(): List<AreaMacEntity> {
        if (MachineCache.provinceList.isEmpty()) {
            loadAddressData()
        }
        return MachineCache.provinceList
    }

    fun getCityList(): List<AreaMacEntity> {
        if (MachineCache.cityList.isEmpty()) {
            loadAddressData()
        }
        return MachineCache.cityList
    }

    fun getAreaList(): List<AreaMacEntity> {
        if (MachineCache.areaList.isEmpty()) {
            loadAddressData()
        }
        return MachineCache.areaList
    }

    /**
     * The JvmName lets this property coexist with getProvinceList() on the JVM, because both would
     * otherwise compile to the same getter signature. Java callers use provinceListValue().
     */
    val provinceList: List<AreaMacEntity>
        @JvmName("provinceListValue") get() = getProvinceList()

    val cityList: List<AreaMacEntity>
        @JvmName("cityListValue") get() = getCityList()

    val areaList: List<AreaMacEntity>
        @JvmName("areaListValue") get() = getAreaList()

    /** The areas a place picker lists: the provinces with their cities. */
    fun getLocalAreas(): List<AreaMacEntity> {
        return getProvinceList()
    }

    /**
     * This is false when typeTreeV2LiveData has no value or an empty list. Only setTypeV2List
     * fills it.
     */
    fun hasTypeTreeV2(): Boolean {
        return typeTreeV2LiveData.value?.isNotEmpty() ?: false
    }

    companion object CacheAccessor {
        /**
         * SYNCHRONIZED ensures that concurrent first callers share one instance. The first caller
         * also waits for the blocking asset load in init.
         */
        private val instanceLazy: Lazy<MachineCache> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MachineCache() }

        var versionInfo: VersionInfoEntity? = null
            @JvmName("versionInfoValue") get
            @JvmName("versionInfoUpdate") set
        var currentArea: AreaMacEntity? = null
            @JvmName("currentAreaValue") get
            @JvmName("currentAreaUpdate") set
        private var isLoadEnabled: Boolean = true

        private val locationLiveData = MutableLiveData<String>()

        private var enabled: Boolean? = null

        val keywordSubject = SubjectBus<String>()
            @JvmName("keywordSubjectValue") get

        private val typeLiveData = MutableLiveData<List<MacTypeEntity>>()

        private val typeTreeLiveData = MutableLiveData<List<MacTypeEntity>>()

        private val typeV2LiveData = MutableLiveData<List<MacTypeEntityV2>>()

        private val typeTreeV2LiveData = MutableLiveData<List<MacTypeEntityV2>>()

        var selectedLocation: String? = null
            @JvmName("selectedLocationValue") get
            @JvmName("selectedLocationUpdate") set

        private var timestamp: Long? = null

        private val areaList: MutableList<AreaMacEntity> = mutableListOf()

        private val provinceList: MutableList<AreaMacEntity> = mutableListOf()

        private val cityList: MutableList<AreaMacEntity> = mutableListOf()

        var userToken: String = ""
            @JvmName("userTokenValue") get
            @JvmName("userTokenUpdate") set

        fun getMachineCache(): MachineCache {
            return instanceLazy.value
        }

        val instance: MachineCache
            @JvmName("instanceValue") get() = getMachineCache()

        val machineCache: MachineCache
            @JvmName("machineCacheValue") get() = getMachineCache()

        fun getInstance(): MachineCache {
            return getMachineCache()
        }

        fun getStore(): MachineCache {
            return getMachineCache()
        }

        /** The customer-service phone, given by the start info with the contact notice. */
        val servicePhone: String?
            @JvmName("servicePhoneValue") get() = selectedLocation

        fun getServicePhone(): String? {
            return selectedLocation
        }

        fun servicePhone(): String? {
            return selectedLocation
        }

        fun getTypeList(): List<MacTypeEntity>? {
            return typeLiveData.value
        }

        fun getCurrentArea(): AreaMacEntity? {
            return currentArea
        }

        fun setCurrentArea(entity: AreaMacEntity?) {
            currentArea = entity
        }

        /**
         * The setter is renamed so that it does not clash with the setLoadEnabled function on the
         * JVM. All three accessors share isLoadEnabled, which defaults to true.
         */
        var loadEnabled: Boolean
            get() = isLoadEnabled
            @JvmName("loadEnabledUpdate") set(value) { isLoadEnabled = value }

        fun setLoadEnabled(loadEnabled: Boolean) {
            isLoadEnabled = loadEnabled
        }

        fun isLoadEnabled(): Boolean {
            return isLoadEnabled
        }

        /** Whether a user is logged in, as the home contact notice shows it. */
        fun getLoginState(): Boolean? {
            return UserManager.instance.isLoggedIn()
        }

        fun getLocationLiveData(): MutableLiveData<String> {
            return locationLiveData
        }

        /**
         * This is a three-state flag that stays null until a value is set. With JvmStatic, Java
         * can call it directly on MachineCache.
         */
        @JvmStatic
        fun getEnabled(): Boolean? {
            return enabled
        }

        @JvmStatic
        fun setEnabled(value: Boolean?) {
            enabled = value
        }

        fun getVersionInfo(): VersionInfoEntity? {
            return versionInfo
        }

        fun setVersionInfo(entity: VersionInfoEntity?) {
            versionInfo = entity
        }

        /**
         * Entries with pid "0" become roots, and all others attach to a root already collected. A
         * child listed before its parent is dropped, as is any child whose parent has null
         * children. Only two levels are built.
         */
        fun buildTypeTree(data: List<MacTypeEntity>) {
            val typeTree = mutableListOf<MacTypeEntity>() // 最终的树
            for (item in data) {
                if (item?.getPid() == "0") {
                    // 1. 一级类型
                    typeTree.add(item)
                } else {
                    // 2. 二级类型，从一级类型中找
                    val parent = item?.getParent(typeTree) ?: continue
                    // 添加
                    val children = parent.getChildren() ?: continue
                    children.add(item)
                }
            }

            // Assigning value on a MutableLiveData must happen on the main thread. This method and
            // the other builders are therefore main-thread only.
            typeLiveData.value = typeTree
        }

        fun buildTypeTreeWithAll(data: List<MacTypeEntity>) {
            val typeTree = mutableListOf<MacTypeEntity>() // 最终的树
            for (item in data) {
                if (item?.getPid() == "0") {
                    // 1. 一级类型
                    typeTree.add(item)
                } else {
                    // 2. 二级类型，从一级类型中找
                    val parent = item?.getParent(typeTree) ?: continue
                    // 添加
                    val children = parent.getChildren() ?: continue
                    children.add(item)
                }
            }

            // Each root gets a 不限 child at index 0, with isAllType set and pid equal to the root's
            // id. Roots whose children list is null are left without one.
            if (!CollectionUtils.isEmpty(typeTree)) {
                for (item in typeTree) {
                    val allItem = MacTypeEntity()
                    allItem.setPid(item?.getId())
                    allItem.setName("不限")
                    allItem.setParentName(item?.getName())
                    allItem.isAllType = true
                    val children = item?.getChildren() ?: continue
                    children.add(0, allItem)
                }
            }

            // A 全部 root with an empty id and pid "-1" is always put first, even when data is
            // empty. That case publishes a one-item list.
            var allItem = MacTypeEntity()
            allItem.setId("")
            allItem.setPid("-1")
            allItem.setName("全部")
            typeTree.add(0, allItem)

            typeTreeLiveData.value = typeTree
        }

        /**
         * A root is any entry with pid "0". Only two levels are linked, and roots are not nested
         * under other roots.
         */
        fun buildTypeV2Tree(data: List<MacTypeEntityV2>) {
            val typeTree = mutableListOf<MacTypeEntityV2>() // 最终的树
            data.forEach { item ->
                if (item.pid == "0") {
                    // 1. 一级类型
                    typeTree.add(item)
                }
            }
            // Because there are two passes, the order of children in data does not matter, unlike
            // buildTypeTree. A matching root gets has_children = 1 even when its children list is
            // null and nothing is added.
            data.forEach { item ->
                typeTree.forEach { item2 ->
                    if (item2.id == item.pid) {
                        item2.has_children = 1
                        item2.children?.add(item)
                    }
                }
            }

            // The result goes to typeV2LiveData. hasTypeTreeV2 reads typeTreeV2LiveData, which
            // this method leaves unchanged.
            getTypeV2LiveData().value = typeTree
        }

        /**
         * The value is exposed as read-only LiveData, so observers cannot post to it.
         */
        fun getTypeTreeLiveData(): LiveData<List<MacTypeEntity>> {
            return typeTreeLiveData
        }

        fun getTypeV2LiveData(): MutableLiveData<List<MacTypeEntityV2>> {
            return typeV2LiveData
        }

        fun getTypeTreeV2LiveData(): MutableLiveData<List<MacTypeEntityV2>> {
            return typeTreeV2LiveData
        }

        fun setTypeV2List(data: List<MacTypeEntityV2>) {
            getTypeTreeV2LiveData().value = data
        }

        fun getKeywordSubject(): SubjectBus<String> {
            return keywordSubject
        }

        fun getTypeListValue(): List<MacTypeEntity>? {
            return typeLiveData.value
        }

        fun getTypeTreeValue(): List<MacTypeEntity>? {
            return typeTreeLiveData.value
        }

        fun getSelectedLocation(): String? {
            return selectedLocation
        }

        fun setSelectedLocation(str: String?) {
            selectedLocation = str
        }

        fun getTimestamp(): Long? {
            return timestamp
        }

        fun setTimestamp(time: Long?) {
            timestamp = time
        }

        /**
         * Returns "0" when no timestamp is set. Otherwise it takes the seconds elapsed since the
         * timestamp, SHA-1 hashes that decimal string, keeps the first 18 characters and MD5
         * hashes them. The return inside let exits the whole function.
         */
        fun getElapsedTime(): String {
            return getTimestamp()?.toLong()?.let {
                // The stored timestamp is treated as seconds. For example, a timestamp of 1000 at
                // a current time of 1060 s hashes "60".
                val elapsedTime = System.currentTimeMillis() / 1000 - it
                val shaStr = HashUtil.sha1(elapsedTime.toString()).substring(0, 18)
                return HashUtil.md5(shaStr)
            } ?: 0.toString()
        }

        fun getUserToken(): String {
            return userToken
        }

        fun setUserToken(str: String) {
            userToken = str
        }
    }
}
