/*
 * Runs three LiveData chains that each call the same fetch lambda. Two of them re-run when refresh
 * fires and the third when obMore fires. handleResource turns each result into a loadState code (0
 * empty, 1 failure, 2 success), sets hasMore on success and moves the page back on failure.
 * requestData must be called before any chain is observed, or getFetchFunc throws.
 */
package com.daltato.machine.machine.usercenter.coin_record.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.livedata.mapWhen
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.list.api.daltato.IListUIFuc
import network.result.ListHolder
import network.result.observeState
import network.result.successDataOrNull

/**
 * Page-number list driver. refresh() and restart() go back to page one, loadMore() moves to the
 * next page, and a failed fetch steps the page back.
 */
class IListUIFucImplSpec<T, R : ListHolder<T>> : IListUIFuc<T, R>() {

    private val refresh = MediatorLiveData<Boolean>()
    private val obMore = MutableLiveData<Boolean>()
    private var page =1
    private val refreshData = refresh.switchMap {
        getFetchFunc()().mapWhen(onChanged =  {
            handleResource(it)
            it is Resource.Success
        }) {
            it?.successDataOrNull()?.listData
        }
    }
    /**
     * Exposed as getMoreData, but it is driven by the refresh trigger, not by loadMore.
     */
    private val data = refresh.switchMap {
        getFetchFunc()().mapWhen(onChanged =  {
            handleResource(it)
            it is Resource.Success
        }) {
            it?.successDataOrNull()?.listData
        }
    }
    /**
     * Exposed as getListData and re-fetched each time loadMore sets obMore.
     */
    private val listData: LiveData<List<T>?> = obMore.switchMap {
        getFetchFunc()().mapWhen(onChanged = {
            handleResource(it)
            it is Resource.Success
        }) {
            it?.successDataOrNull()?.listData
        }
    }

    override fun getListData(): LiveData<List<T>?> = listData

    override fun getMoreData(): LiveData<List<T>?> = data

    /**
     * Returns the current page number, not a count of items.
     */
    override fun getItemCount(): Int {
        return page
    }

    override fun loadMore() {
        page++
        obMore.value = true
    }

    override fun refresh() {
        hasMore = false
        page = 1
        refresh.value = true
    }

    override fun addSource(resource: LiveData<*>, isOneTime: Boolean?) {
        // Each emission from the added source fires refresh again without resetting page. A
        // one-time source is detached after its first emission.
        refresh.addSource(resource){
            refresh.value = true
            if (isOneTime == true){
                refresh.removeSource(resource)
            }
        }
    }

    private var fetchFunc: (() -> LiveData<Resource<R>>)? = null

    override fun requestData(fuc: () -> LiveData<Resource<R>>) {
        fetchFunc = fuc
    }

    override fun onDestroy() {

    }

    private var hasMore = false

    private val loadState = MediatorLiveData<Int>()

    override fun getPageIndex(): LiveData<Int> {
        return loadState
    }

    fun getFetchFunc() = fetchFunc ?: throw Exception("请先调用 setFetchData")

    fun isHasMore() = hasMore



    /**
     * A failure undoes the page step. If loadMore raised the page from 2 to 3 and the fetch fails,
     * the page drops back to 2, so the next loadMore asks for 3 again. A failed first page goes to
     * 0, and the next loadMore asks for 1.
     */
    private fun handleResource(res: Resource<R>?) {
        res?.observeState(onEmpty = {
            // 没有数据
            notifyEmpty()
        }, onSuccess = {
            // 有数据
            notifySuccess()

        }, onFailure = {
            // 失败
            page--
            notifyFailure()
        })
    }

    fun notifyFailure() {
        loadState.value = 1
    }

    fun notifySuccess() {
        // Only refresh sets hasMore back to false.
        hasMore = true
        loadState.value = 2
    }

    fun notifyEmpty() {
        loadState.value = 0
    }

    fun restart(){
        // Unlike refresh(), this sets hasMore to true, so the fetch lambda keeps the selected
        // month.
        hasMore = true
        page = 1
        refresh.value = true
    }
}
