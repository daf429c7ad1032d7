/*
 * Drives a two-level type picker. Setting a tree id fetches a parent entity through the repository
 * and publishes its classes as the parent list. The child list comes from whichever parent matches
 * the current selection. ParentTypeLoader binds each fetched resource to commonUi and maps it
 * through ClassesExtractor, so a missing resource yields an empty list. childTypes recomputes only
 * when parentTypes emits, so setSelectedType must come before setTreeId for the selection to show.
 * It also writes select flags onto the shared entities and records selectedIndex.
 */
package com.daltato.machine.machine.macType.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import app.base4.RiskInterceptViewModel
import livedata.mapNullableSource
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.MacParentEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import solberia.MacParentRepository
import network.result.successDataOrNull

class MacTypeViewModel(rep: MacParentRepository, val commonUi: ICombinationUIBinder) :
    RiskInterceptViewModel() {
    val selectedType = MutableLiveData<MacTypeEntityV2>()
    private val treeId = MutableLiveData<String>()

    /**
     * Each new tree id replaces the previous source with a fresh repository fetch, and nothing
     * loads until setTreeId has been called once.
     */
    val parentTypes: LiveData<List<MacTypeEntityV2>> =
        treeId.switchMap { ParentTypeLoader(rep, this).apply(it) }


    class ParentTypeLoader(
        private val repository: MacParentRepository,
        private val viewModel: MacTypeViewModel
    ) :
        Function<String?, LiveData<List<MacTypeEntityV2>>> {

        override fun apply(tree: String?): LiveData<List<MacTypeEntityV2>> {
            val parentsResource = repository.fetchParentById(tree)
            // The same resource is bound to commonUi and also mapped into the list, so the shared
            // UI state and the parent list follow one request.
            viewModel.commonUi.bindResource(parentsResource)
            return parentsResource.mapNullableSource(
                ClassesExtractor.extractor
            )
        }
    }

    class ClassesExtractor : Function<Resource<MacParentEntity>?, List<MacTypeEntityV2>> {
        override fun apply(resource: Resource<MacParentEntity>?): List<MacTypeEntityV2> {
            return extractClasses(resource)
        }

        /**
         * Returns an empty list when the resource is null, when successDataOrNull gives null, or
         * when its classes are null.
         */
        fun extractClasses(parentsResource: Resource<MacParentEntity>?): List<MacTypeEntityV2> =
            parentsResource?.successDataOrNull()?.classes
                ?: ArrayList()

        companion object {
            val extractor = ClassesExtractor()
        }
    }

    /**
     * Position of the parent that holds the selection. It is written only inside childTypes and
     * keeps its old value when no parent matches or nothing is selected.
     */
    var selectedIndex = 0

    val childTypes: LiveData<List<MacTypeEntityV2>> = parentTypes.map { entities ->
        val children = ArrayList<MacTypeEntityV2>()
        val selected = selectedType.value
        // With a pid, the parent is matched by id equal to pid; without one, by having a child
        // whose id equals the selected id. Example: selected {id=7, pid=null} with parents A
        // (children 3, 5) and B (children 7) marks B and its child 7, sets selectedIndex to 1 and
        // lists B's children.
        if (null != selected) {
            entities?.forEachIndexed { index, entity ->
                if (!selected.pid.isNullOrBlank()) {
                    if (entity.id == selected.pid) {
                        selectedIndex = index
                        entity.select = true
                        entity.children?.firstOrNull { it.id == selected.id }?.select = true
                        children.addAll(entity.children ?: ArrayList())
                    }
                } else {
                    val itemS: MacTypeEntityV2? = entity.children?.firstOrNull { it.id == selected.id }
                    if (itemS != null) {
                        selectedIndex = index
                        entity.select = true
                        itemS.select = true
                        children.addAll(entity.children ?: ArrayList())
                    }
                }

            }
        } else {
            // Without a selection the first parent is marked and its children are shown, and
            // selectedIndex is left unchanged.
            val find = entities?.firstOrNull()
            find?.select = true
            children.addAll(find?.children ?: ArrayList())
        }
        children
    }

    // Names the type page binds (MacTypeBindingImpl): parents on the left, children on the right.
    val firstList: LiveData<List<MacTypeEntityV2>> get() = parentTypes
    val secondList: LiveData<List<MacTypeEntityV2>> get() = childTypes

    fun setSelectedType(entity: MacTypeEntityV2?) {
        selectedType.value = entity
    }


    fun setTreeId(tree: String?) {
        treeId.value = tree
    }
}
