/*
 * Loads the model list for a chosen class and brand. setSelectedIds stores the two ids, and
 * requestLoad fires a trigger whose switchMap calls the repository with whatever ids are stored at
 * that moment. Each fetch result is handed to commonUi for binding, then reduced to its models
 * list, which callers read through models. The ids must be set before requestLoad, because
 * changing them later does not start a new fetch.
 */
package com.daltato.machine.machine.macModel.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.base3.RequestViewModel
import livedata.mapNullableSource
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.MacParentEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import solberia.MacParentRepository
import network.result.successDataOrNull

class MacModelViewModel(rep: MacParentRepository, val commonUi: ICombinationUIBinder) : RequestViewModel() {

    private val classIdLiveData = MutableLiveData<String>()
    private val brandIdLiveData = MutableLiveData<String>()

    //触发事件
    private val triggerLiveData = MutableLiveData<Boolean>()

    /**
     * The ids are read here, not observed, and this switchMap only runs while models has an
     * observer.
     */
    private val modelsLiveData = triggerLiveData.switchMap {
        rep.fetchParentChildren(classIdLiveData.value, brandIdLiveData.value)
            .also { data: LiveData<Resource<MacParentEntity>> ->
                commonUi.bindData(data)
            }.mapNullableSource(ModelsMapper)
    }

    val models: LiveData<List<MacTypeEntityV2>?>
        get() = modelsLiveData

    private object ModelsMapper : Function<Resource<MacParentEntity>, List<MacTypeEntityV2>?> {
        override fun apply(resource: Resource<MacParentEntity>?): List<MacTypeEntityV2>? {
            // A null resource, or one for which successDataOrNull gives null, yields a null list
            // rather than an empty one.
            return resource?.successDataOrNull()?.models
        }
    }

    fun requestLoad() {
        triggerLiveData.value = true
    }

    fun setSelectedIds(classId: String?, brandId: String?) {
        classIdLiveData.value = classId
        brandIdLiveData.value = brandId
    }

}
