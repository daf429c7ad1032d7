/*
 * Loads driver release listings, an info text, driver types and member status through
 * DriverRepository. Each query is a trigger or source LiveData behind a switchMap, which calls the
 * repository, hands the resulting LiveData to commonUi.bind and unwraps each Resource. The paging,
 * keyword and selection fields are read only when a trigger fires, so callers set them before
 * calling refresh().
 */
package com.daltato.machine.machine.common.driver.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.common.driver.entity.DriverTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity

import common.app.core.feature.settings.AppSettings
import lib.app.machine.core.data.repository.driver.DriverRepository
import com.daltato.data.protocol.Resource
import resource.ResourceUtils
import common.base.util.PreferenceProperty

class DriverViewModel(val repository: DriverRepository, val commonUi: ICombinationUIBinder) :
    ViewModel() {
    var pageNum: Int = 0
    var pageSize: Int = 0
    var keyword: String? = null
    var selectedArea: MutableLiveData<AreaMacEntity> = MutableLiveData()
    var selectedType: MutableLiveData<DriverTypeEntity> = MutableLiveData()
    var categoryId = "5"

    private var location: String by PreferenceProperty("locationid", "")

    /**
     * Only the assignment matters, not the Boolean: setting the value dispatches even when it is
     * already true, so every refresh() re-runs the query.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()

    fun refresh() {
        refreshTrigger.value = true
    }

    val releaseInfoList: LiveData<List<ReleaseInfoEntity>> =
        refreshTrigger.switchMap {
            // The type filter is the selected type's id, or its pid when id is null; with no
            // selected type both are null and null is passed.
            val data = repository.fetchReleaseList(
                categoryId, pageNum,
                selectedType.value?.id
                    ?: selectedType.value?.pid,
                // falls back to the saved location when no area is selected
                selectedArea.value?.useId
                    ?: location,
                keyword, pageSize
            )
            commonUi.bind(data)
            data.map { ResourceUtils.unwrap(it) }
        }

    private val infoSource = MutableLiveData<LiveData<Resource<String>>>()

    /**
     * Switching on the outer LiveData drops the previous info request, so only the latest loadInfo
     * result reaches infoText.
     */
    val infoText: LiveData<String> = infoSource.switchMap {
        it.map { resource -> ResourceUtils.unwrap(resource) }
    }

    fun loadInfo(infoId: String, infoType: String) {
        infoSource.value = repository.fetchInfo(infoId, infoType).apply { commonUi.bind(this) }
    }

    private val memberTrigger = MutableLiveData<Boolean>()

    fun requestMemberCheck() {
        memberTrigger.value = true
    }

    /**
     * Each requestMemberCheck() call fetches the driver type list again.
     */
    val driverTypes: LiveData<List<DriverTypeEntity>> = memberTrigger.switchMap {
        val data = repository.fetchDriverTypes()
        commonUi.bind(data)
        data.map { ResourceUtils.unwrap(it) }
    }

    fun loadMemberStatus() {
        val data = repository.fetchMemberStatus()
        commonUi.bind(data)
        // Every unwrapped status is written into the app-wide AppSettings memberStatus rather than
        // into a field of this view model.
        data.observeForever { AppSettings.instance.memberStatus.value = ResourceUtils.unwrap(it) }
    }

}
