/*
 * Turns a class id into brand data for the UI. setClassId pushes the id into a trigger, and
 * switchMap passes each new id to BrandSwitchFunction. That function fetches from the repository,
 * gives the raw resource LiveData to the shared UI binder, and returns a mapped LiveData that
 * carries only the entity, extracted by ParentEntityExtractor. Each new id swaps out the source
 * from the previous id.
 */
package com.daltato.machine.machine.macBrand.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.base3.RequestViewModel
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.MacParentEntity
import livedata.mapNullableSource
import solberia.MacParentRepository
import network.result.successDataOrNull

class MacBrandViewModel(rep: MacParentRepository, commonUi: ICombinationUIBinder) :
    RequestViewModel() {
    val commonUi = commonUi
    /**
     * parentsResult emits nothing until this trigger gets its first value.
     */
    private val classIdTrigger = MutableLiveData<String?>()

    /**
     * 根据分类 id 加载品牌数据，取出成功结果中的 MacParentEntity 用于 UI 显示
     */
    val parentsResult: LiveData<MacParentEntity?> = classIdTrigger.switchMap { BrandSwitchFunction(rep, this).apply(it) }

    fun setClassId(classId: String?) {
        // Uses setValue, so it must be called on the main thread; a null id still starts a fetch,
        // with null passed to the repository.
        classIdTrigger.value = classId
    }

    internal object ParentEntityExtractor :
        Function<Resource<MacParentEntity>?, MacParentEntity?> {
        fun extractEntity(resource: Resource<MacParentEntity>?): MacParentEntity? {
            // A null resource gives null straight away, without calling successDataOrNull.
            return resource?.successDataOrNull<MacParentEntity>()
        }

        override fun apply(resource: Resource<MacParentEntity>?): MacParentEntity? {
            return extractEntity(resource)
        }
    }

    internal class BrandSwitchFunction(
        private val rep: MacParentRepository,
        private val viewModel: MacBrandViewModel
    ) :
        Function<String?, LiveData<MacParentEntity?>> {
        override fun apply(classId: String?): LiveData<MacParentEntity?> {
            val liveData = rep.fetchParent(classId)
            // The binder gets the unmapped resource LiveData, while callers of apply only see the
            // extracted entity.
            viewModel.commonUi.bindResource(liveData)
            return liveData.mapNullableSource(
                ParentEntityExtractor
            )
        }
    }
}
