/*
 * Drives the release list and the info text: callers set the filter fields, then call refresh() or
 * requestInfo(). Each trigger makes switchMap start a new repository request, hand it to the
 * shared UI binder, and expose only the unwrapped payload. The filter values are read when the
 * trigger fires, so they must be set beforehand.
 */
package com.daltato.machine.machine.releaseDriver

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity

import common.app.core.livedata.mapValue
import common.app.feature.machine.repository.ReleaseRepository
import common.base.util.PreferenceProperty

class ReleaseDriverViewModel(
    val repository: ReleaseRepository,
    private val commonUi: ICombinationUIBinder
) : ViewModel() {
    val areaName = ObservableField("所有地区")
    val typeName = ObservableField<String>()
    /**
     * Sent with both the list and the info requests; only this class can change it.
     */
    var typeCode: String? = "5"
        private set
    var sortType = 1

    // Stored location id, used when no area is selected
    private var location: String by PreferenceProperty("locationid", "")

    var macType: MacTypeEntity? = null
    var areaMac: AreaMacEntity? = null
    var locationId: String? = null
    var page: Int = 0

    private val refreshTrigger = MutableLiveData<Boolean>()
    /**
     * Each refresh() replaces the previous source, so only the newest request feeds the list;
     * macType falls back from id to pid, and with no selected area the saved location preference
     * is used.
     */
    val releaseInfoList = Transformations.switchMap(refreshTrigger) {
        val data = repository.getReleaseList(
            typeCode,
            sortType,
            macType?.id ?: macType?.pid,
            areaMac?.useId ?: location,
            locationId,
            page
        )
        commonUi.bind2Ui(data)
        Transformations.map(data, ListUnwrapper())
    }

    private val infoIdTrigger = MutableLiveData<String>()
    val infoName = Transformations.switchMap(infoIdTrigger) {
        val data = repository.fetchInfoText(infoIdTrigger.value, typeCode)
        commonUi.bind2Ui(data)
        data.mapValue(StringUnwrapper)
    }

    val isLoading = MutableLiveData<Boolean>(false)

    fun refresh() {
        refreshTrigger.value = true
    }

    fun requestInfo(infoId: String) {
        infoIdTrigger.value = infoId
    }

    fun getCommonUi(): ICombinationUIBinder {
        return commonUi
    }

    fun setSilent(silent: Boolean) {
    }
}
