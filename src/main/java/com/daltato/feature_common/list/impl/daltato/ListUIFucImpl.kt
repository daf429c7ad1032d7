/*
 * Turns one fetch function into a paged list feed. refresh resets page to 1 and fires
 * reloadTrigger, and loadMore raises page and fires loadMoreTrigger. Each trigger is switch-mapped
 * to a fresh fetch call whose Resource values are reduced to list data, or to null when not
 * successful. Along the way handleResource writes 0, 1 or 2 into _state for loading, error and
 * success. A fetch function must be set before a trigger value reaches an observed stream, or
 * requireFetchFunction throws.
 */
package com.daltato.feature_common.list.impl.daltato

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.list.api.daltato.IListUIFuc
import network.result.ListHolder
import network.result.observeState
import network.result.successDataOrNull

class ListUIFucImpl<T, R : ListHolder<T>> : IListUIFuc<T, R>() {
    var fetchFunction: (() -> LiveData<Resource<R>>)? = null
    private val reloadTrigger: MediatorLiveData<Boolean> = MediatorLiveData()
    private val loadMoreTrigger = MutableLiveData<Boolean>()
    /**
     * Current page number, reset by refresh, raised by loadMore and returned by getItemCount so
     * the fetch function can read which page to request.
     */
    private var page = 1

    private fun requireFetchFunction(): () -> LiveData<Resource<R>> {
        return fetchFunction ?: throw Exception("请先调用 setFetchData")
    }

    private val moreData: LiveData<List<T>?> =
        reloadTrigger.switchMap {
            requireFetchFunction().invoke().map { resource -> resource.successDataOrNull()?.listData }
        }

    /**
     * Each reload signal calls the fetch function again; switchMap drops the previous call's
     * LiveData, so only the latest request's results arrive here.
     */
    val getRefreshState: LiveData<List<T>?> =
        reloadTrigger.switchMap { requireFetchFunction().invoke().map { resource ->
            handleResource(resource)
            resource.successDataOrNull()?.listData } }

    private val loadMoreData: LiveData<List<T>?> = loadMoreTrigger.switchMap {
        requireFetchFunction().invoke().map { resource ->
            handleResource(resource)
            resource.successDataOrNull()?.listData
        }
    }

    //派生一个状态，用于判断是这次request的网络状态
    private val _state = MediatorLiveData<Int>()
    override fun getPageIndex(): LiveData<Int> = _state

    override fun getMoreData(): LiveData<List<T>?> = getRefreshState

    override fun getListData(): LiveData<List<T>?> = loadMoreData


    /**
     * An error steps the page back, so a retried load more asks for the same page again.
     */
    private fun handleResource(resource: Resource<R>?) {
        resource?.observeState(
            onLoading = {
                showLoading()
            },
            onSuccess = {
                showSuccess()
            },
            onError = {
                if (page > 1) page--
                showError()
            }
        )
    }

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
     * For example, refresh followed by two loadMore calls gives 3, and an error in the last fetch
     * steps it back to 2.
     */
    override fun getItemCount(): Int = page

    override fun loadMore() {
        page++
        loadMoreTrigger.value = true
    }

    override fun refresh() {
        page = 1
        reloadTrigger.value = true
    }

    override fun requestData(fuc: () -> LiveData<Resource<R>>) {
        fetchFunction = fuc
    }

    /**
     * 添加绑定，让内部将其变成刷新信号
     */
    override fun addSource(resource: LiveData<*>, isOneTime: Boolean?) {
        reloadTrigger.addSource(resource) {
            reloadTrigger.value = true
        }
    }

    override fun onDestroy() {

    }
}
