/*
 * Holds the state of a map place search. A selected area and a marked location both feed
 * displayName, which then scopes keyword tips and nearby place searches. The Inputtips and
 * PoiSearch clients are created on first use with their listeners and reused afterwards with new
 * queries. Both deliver results asynchronously into searchResults. Tip results get province and
 * city copied from the mark, or else from the selected area, before they are published.
 */
package com.daltato.machine.machine.map.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import app.map.convert.toLatLng
import app.map.convert.toLatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.base.application.BaseApplication
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.map.model.LatLonPointDelegate
import com.daltato.map.model.SelectAreaEntity

class EMapViewModel(val commonUi: ICombinationUIBinder) : RequestViewModel() {
    private val selectedArea = MutableLiveData<AreaMacEntity?>()
    private val markLocation = MutableLiveData<SelectAreaEntity?>()
    /**
     * Whichever source changed last sets the value. Selecting an area shows its name, while
     * setting a mark shows resolveDisplayName of the mark, which may fall back to the area name.
     */
    val displayName = MediatorLiveData<String>().apply {
        addSource(selectedArea) { area ->
            value = area?.name.orEmpty()
        }
        addSource(markLocation) { area ->
            value = resolveDisplayName(area)
        }
    }
    var searchResults = MutableLiveData<List<SelectAreaEntity>>()
    // Names the map layout binds (MapBinding): the city text and the result list.
    val cityName: MediatorLiveData<String> get() = displayName
    val areaList: MutableLiveData<List<SelectAreaEntity>> get() = searchResults
    private var poiSearch: PoiSearch? = null
    private var inputTips: Inputtips? = null


    fun clearSearchResults() {
        // An empty list rather than null, so observers of the result list always receive a list.
        searchResults.value = ArrayList()
    }

    /** Clears the places listed for the previous mark. */
    fun clearSelection() = clearSearchResults()

    /** Lists the places around the current mark location. */
    fun refreshMarkLocation() = searchPoi()

    /**
     * Checks run in order. A null mark gives the placeholder; a province containing 台湾 turns the
     * fallback into that name. Next comes the city name with 市 removed if not blank, then the
     * selected area name, then the district. A null city, area name or district returns the
     * fallback at once and skips the later steps.
     */
    private fun resolveDisplayName(area: SelectAreaEntity?): String {
        var fallback = "选择发布地点"
        if (area == null) {
            return fallback
        }
        if (area.provinceName.contains("台湾")) {
            fallback = "台湾"
        }

        val cityName = area.cityName?.replace("市", "") ?: return fallback
        if (cityName.isNotBlank()) {
            return cityName
        }

        val selectedName = selectedArea.value?.name ?: return fallback
        if (selectedName.isNotBlank()) {
            return selectedName
        }

        val district = area.district ?: return fallback
        return if (district.isNotBlank()) district else fallback
    }

    fun requestInputTips(key: String?) {
        // displayName serves as the city for the query and is also prefixed to the keyword. When
        // it is empty, the city limit is switched off.
        val cityCode = displayName.value.orEmpty()
        val inputTipsQuery = InputtipsQuery(cityCode + key, cityCode)
        inputTipsQuery.cityLimit = cityCode.isNotEmpty()//限制在当前城市
        if (inputTips == null) {
            inputTips = Inputtips(
                BaseApplication.getContext(),
                inputTipsQuery
            )
            // The listener is attached only once, and later calls just swap the query. The result
            // code is ignored, so every reply goes through getByTip and applyAreaInfo.
            inputTips?.setInputtipsListener { list, rCode ->
                val areaInfo = SelectAreaEntity.getByTip(list)
                applyAreaInfo(areaInfo)
            }
        } else {
            inputTips?.setQuery(inputTipsQuery)
        }
        inputTips?.requestInputtipsAsyn()
    }

    fun searchPoi(keyword: String? = "") {
        // The city scope comes from displayName, and the type argument is left empty.
        val query = PoiSearch.Query(keyword, "", this.displayName.value)
        query.pageSize = 10//设置每页返回的最多条数
        query.pageNum = 1//设置查询页码
        if (poiSearch == null) {
            poiSearch = PoiSearch(BaseApplication.getContext(), query)
            poiSearch?.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(poiResult: PoiResult, rCode: Int) {
                    // Only result code 1000 publishes places. Any other code clears the list, so a
                    // failure looks the same as no matches.
                    if (rCode == 1000) {
                        searchResults.value = SelectAreaEntity.get(poiResult.pois)
                    } else {
                        searchResults.value = ArrayList()
                    }
                }

                override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {

                }
            })
        } else {
            poiSearch?.query = query
        }
        //设置周边搜索的中心点以及半径

        markLocation.value?.let {
            // A bound is set only when a mark with a convertible location exists. Otherwise the
            // bound from an earlier search stays on the reused client.
            val location = it.location
            location?.toLatLng()?.let {
                val latLonPoint: LatLonPointDelegate =
                    LatLonPointDelegate(it.latitude, it.longitude)
                poiSearch?.bound = PoiSearch.SearchBound(latLonPoint.toLatLonPoint(), 20000)//20公里
            }
        }
        poiSearch?.searchPOIAsyn()
    }

    fun setSelectedArea(areaMacEntity: AreaMacEntity?) {
        selectedArea.value = areaMacEntity
    }

    fun setMarkLocation(markLocation: SelectAreaEntity?) {
        this.markLocation.value = markLocation
    }

    /**
     * Mark fields take precedence. Only without a mark does the selected area supply pid,
     * parentName, id and name. The entities are changed in place, and a null result publishes an
     * empty list.
     */
    private fun applyAreaInfo(result: List<SelectAreaEntity>?) {
        val current = markLocation.value
        if (current != null) {
            result?.forEach { area ->
                area.provinceId = current.provinceId
                area.provinceName = current.provinceName
                area.cityId = current.cityId
                area.cityName = current.cityName
            }
        } else {
            val selected = selectedArea.value
            if (selected != null && result != null) {
                result.forEach { area ->
                    area.provinceId = selected.pid
                    area.provinceName = selected.parentName
                    area.cityId = selected.id
                    area.cityName = selected.name
                }
            }
        }
        searchResults.value = result ?: ArrayList()
    }

}
