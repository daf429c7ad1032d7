/*
 * Holds the filter state for a machine search screen as separate LiveData fields, each written
 * through its setter and exposed read-only. Setters assign value directly, so they must be called
 * on the main thread. No setter changes another field, and observers decide what to reload.
 * triggerLoad is a plain signal to start a load.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.HomeCacheFilterEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2

/**
 * Description:查找设备筛选
 */
class MacFilterViewModel : RequestViewModel() {

    private val areaData = MutableLiveData<AreaMacEntity>()

    private val keywordData = MutableLiveData<String>()

    private val pageData = MutableLiveData<Int>()

    private var filterData: MutableLiveData<HomeCacheFilterEntity> = MutableLiveData()

    private val viewPatternData = MutableLiveData<Int>()

    private val macTypeData = MutableLiveData<MacTypeEntityV2>()

    private val patternData = MutableLiveData<Int>()

    private val loadTriggerData = MutableLiveData<Boolean>()

    val loadTrigger: LiveData<Boolean>
        get() = loadTriggerData

    val pattern: LiveData<Int>
        get() = patternData

    val macType: LiveData<MacTypeEntityV2>
        get() = macTypeData

    val keyword: LiveData<String>
        get() = keywordData

    val page: LiveData<Int>
        get() = pageData

    // 结果列表据此刷新：1 地区/类型等筛选，2 关键字搜索，3 排序
    val tabState: LiveData<Int>
        get() = pageData

    val area: LiveData<AreaMacEntity>
        get() = areaData

    val filter: LiveData<HomeCacheFilterEntity>
        get() = filterData

    val viewPattern: LiveData<Int>
        get() = viewPatternData

    fun triggerLoad(){
        // Observers are notified on every call, even though the value is always true.
        loadTriggerData.value = true
    }

    //筛选条件
    fun getFilterOrDefault(): HomeCacheFilterEntity {
        // When nothing is set, a new default is returned each time, and it is not stored in
        // filterData.
        return filter.value ?: HomeCacheFilterEntity()
    }

    fun setPage(page: Int) {
        pageData.value = page
    }

    fun setPattern(pattern: Int?) {
        // A null pattern is stored as 0, and setViewPattern does the same.
        patternData.value = pattern ?: 0
    }

    fun setKeyword(keyword: String?) {
        keywordData.value = keyword
    }

    //展示模式
    fun setViewPattern(pattern: Int?) {
        viewPatternData.value = pattern ?: 0
    }

    //地区
    fun setArea(area: AreaMacEntity?) {
        // A null argument is stored as-is and clears the value for observers, as it also does in
        // setKeyword, setMacType and setFilter.
        areaData.value = area
    }

    //当前选择类型
    fun setMacType(entity: MacTypeEntityV2? = null) {
        macTypeData.value = entity
    }

    fun setFilter(entity: HomeCacheFilterEntity?) {
        filterData.value = entity
    }
}
