/*
 * Drives a paged request for a single value of type T from one fetch function. refresh resets page
 * to 1 and fires reloadTrigger, which feeds refreshData. loadMore raises page and fires
 * loadMoreTrigger, which feeds loadMoreData, and both getListData and getMoreData return
 * loadMoreData. Each fetch result goes through mapWhen with two lambdas: a predicate that first
 * calls handleResource, writing 0, 1 or 2 into _state for loading, error and success, then tests
 * for Resource.Success; and a mapper to the success data. requestData must supply the fetch
 * function before a trigger reaches an observed stream, or requireFetchFunction throws.
 */
package com.daltato.feature_common.list.impl.mac

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.livedata.mapWhen
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import network.result.observeState
import network.result.successDataOrNull

class MacListUIFucImpl<T> : MacIListUIFuc<T>(){


    var fetchFunction: (() -> LiveData<Resource<T>>)? = null

    //内部执行的刷新触发
    private val reloadTrigger = MediatorLiveData<Boolean>()

    //内部执刷新页码+1加载更多
    private val loadMoreTrigger = MutableLiveData<Boolean>()
    /**
     * Page number read by getItemCount; refresh resets it to 1 and an error steps it back, never
     * below 1.
     */
    private var page = 1
    private val reloadData = reloadTrigger.switchMap {
        requireFetchFunction().invoke().mapWhen(
            {handleResource(it)
                it is Resource.Success}
        ){
            it?.successDataOrNull()
        }
    }

    private fun requireFetchFunction(): () -> LiveData<Resource<T>> {
        return fetchFunction ?: throw Exception("请先调用 setFetchData")
    }

    private fun handleResource(it: Resource<T>?) {
        it?.observeState(
            onLoading = {
                showLoading()
            },
            onSuccess = {
                showSuccess()
            },
            onError = {
                // 加载失败时回退页码
                if (page > 1) page--
                showError()
            },
        )
    }

    private val refreshData = reloadTrigger.switchMap {
        requireFetchFunction().invoke().mapWhen(
            {   handleResource(it)
                it is Resource.Success}
        ){
            it?.successDataOrNull()
        }
    }
    private val loadMoreData = loadMoreTrigger.switchMap {
        requireFetchFunction().invoke().mapWhen(
            {   handleResource(it)
                it is Resource.Success}
        ){
            it?.successDataOrNull()
        }
    }
    //派生一个状态，用于判断是这次request的网络状态
    private val _state = MediatorLiveData<Int>()


    fun showError() {
        _state.value = 1
    }

    fun showSuccess() {
        _state.value = 2
    }

    fun showLoading() {
        _state.value = 0
    }

    /**
     * 添加绑定，让内部将其变成刷新信号
     */
    override fun addSource(resource: LiveData<*>, isOneTime: Boolean?) {
        reloadTrigger.addSource(resource) {
            reloadTrigger.value = true
            // With isOneTime true the source is detached after its first emission, so it triggers
            // exactly one refresh; null or false keeps it attached.
            if (isOneTime == true) reloadTrigger.removeSource(resource)
        }
    }

    override fun onDestroy() {

    }

    override fun getPageIndex(): LiveData<Int> = _state

    override fun getListData(): LiveData<T?> = loadMoreData

    override fun getMoreData(): LiveData<T?> = loadMoreData

    override fun getRefreshData(): LiveData<T?> = refreshData

    override fun getItemCount(): Int {
        return page
    }

    override fun loadMore() {
        // The page changes before the trigger, so a fetch function reading getItemCount() sees the
        // new value.
        page++
        loadMoreTrigger.value = true
    }

    override fun refresh() {
        page=1
        reloadTrigger.value = true
    }

    override fun requestData(fetchData: (() -> LiveData<Resource<T>>)?) {
        // A null argument clears the fetch function, so later observed triggers make
        // requireFetchFunction throw.
        fetchFunction = fetchData
    }

}
