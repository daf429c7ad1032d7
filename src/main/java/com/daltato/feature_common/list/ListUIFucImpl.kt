/*
 * Builds list LiveData from a fetch provider. Any emission from an added source fires loadTrigger,
 * and each switchMap below then calls the provider again and maps the returned Resource to its
 * list data. refreshSignal drives its own fetch chain in the same way. The refresh mappers also
 * hand each Resource to dispatchResult, which writes a status code into stateLiveData.
 */
package com.daltato.feature_common.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.daltato.feature_common.list.api.IListUIFuc
import network.result.ListHolder
import com.daltato.data.protocol.Resource
import core.data.resource.ResourceExt

class ListUIFucImpl<T, R : ListHolder<T>> : IListUIFuc<T, R>() {

    private var fetchDataProvider: (() -> LiveData<Resource<R>>)? = null


    private val refreshSignal = MutableLiveData<Boolean>()

    private val loadTrigger = MediatorLiveData<Boolean>()

    /**
     * Every value from the source, whatever it is, sets the trigger to true.
     */
    override fun <S> addSource(resource: LiveData<S>, refreshFlag: Boolean?) {
        loadTrigger.addSource(resource) {
            loadTrigger.value = true
        }
    }

    /**
     * Throws a plain Exception when no provider is stored, so a fetch chain can fail when it
     * fires.
     */
    private fun getFetchFunction(): () -> LiveData<Resource<R>> =
        fetchDataProvider ?: throw Exception("请先调用 setFetchData")

    private val list = Transformations.switchMap(loadTrigger) {
        Transformations.map(getFetchFunction().invoke() as LiveData<Any?>, ListDataMapper())
    }

    private val listRefresh = Transformations.switchMap(loadTrigger) {
        Transformations.map(getFetchFunction().invoke() as LiveData<Any?>, ListDataRefreshMapper(this))
    }
    private val refreshList = Transformations.switchMap(refreshSignal) {
        Transformations.map(getFetchFunction().invoke() as LiveData<Any?>, RefreshListMapper(this))
    }

    /**
     * Holds 0 for success, 1 for error and 2 for empty, as written by the three setters below.
     */
    private val stateLiveData = MediatorLiveData<Int>()


    fun dispatchResult(result: Resource<*>?) {
        result?.let {
            ResourceExt.handle(it, { setSuccessState() }, { setEmptyState() }, { setErrorState() })
        }
    }

    override fun onDestroy() {

    }

    private fun setErrorState() {
        stateLiveData.value = 1
    }

    private fun setEmptyState() {
        stateLiveData.value = 2
    }

    private fun setSuccessState() {
        stateLiveData.value = 0
    }
}
