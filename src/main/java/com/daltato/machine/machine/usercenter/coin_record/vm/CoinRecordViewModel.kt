/*
 * Drives a paged coin-record list through an IListUIFucImplSpec whose fetch lambda, registered in
 * init, calls rep.loadCoinRecords with the current keyword and type. The list's page number and
 * hasMore flag decide whether the repository's month list and month are reset. Each fetch is bound
 * to commonUi for state display. The month is held as a Date, and setMonth and notifyMonth push it
 * into rep.monthTime as a Calendar. The filter options are built only after requestFilter sets
 * requestFlag.
 */
package com.daltato.machine.machine.usercenter.coin_record.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import livedata.mapNullableSource as mapNullable
import coinrecord2.CoinRecordViewModel2
import com.daltato.data.net.daltato.BaseListData
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.feature_common.list.api.daltato.IListUIFuc
import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterOption
import machinebase.MachineService
import network.result.successDataOrNull
import sticky.StickyHeaderDecoration
import java.util.Calendar
import java.util.Date

class CoinRecordViewModel(
    private val rep: CoinRecordViewModel2,
    val commonUi: ICombinationUIBinder
) : ViewModel() {

    /**
     * Declared as the concrete spec type so that init and restart can reach isHasMore and restart.
     */
    val listUi: IListUIFuc<MachineService, BaseListData<MachineService>> =
        IListUIFucImplSpec<MachineService, BaseListData<MachineService>>()

    //sticky header
    val pager = StickyHeaderDecoration(100)

    init {
        listUi.requestData {
            // getItemCount returns the page number, so a value of 1 means the first page is being
            // fetched.
            if (listUi.getItemCount() == 1) {
                rep.months.clear()
            }
            // hasMore stays false after refresh() until a page succeeds, so a fresh load falls
            // back to the current month.
            if (listUi is IListUIFucImplSpec<*, *> && !listUi.isHasMore()) {
                setMonth(null)
            }
            // The first flag is true only for page one. The second flag is true until some page
            // has succeeded since the last refresh.
            loadMore(listUi.getItemCount() == 1, listUi is IListUIFucImplSpec<*, *> && !listUi.isHasMore())
        }

        listUi.refresh()
    }

    private var month: Date? = null

    var keyword: String? = null
    var type: String? = null

    private val requestFlag = MutableLiveData<Boolean>()

    /**
     * Emits nothing until requestFilter sets the flag, and then follows rep.coinTypes. A result
     * without success data maps to null.
     */
    val filterItems = requestFlag.switchMap {
        rep.coinTypes
    }.mapNullable { res ->
        val list = ArrayList<FilterOption>()
        res?.successDataOrNull()?.let {
            // A header option with a null key and itemType 1, placed before the income-type
            // entries.
            list.add(object : FilterOption {
                override val key: String? = null

                override val text: String = "收入"

                override val itemType: Int = 1

                override val groupId: String? = null

                override var selected = false

            })
            // Tags every add-type entry with group "1" and every sub-type entry with group "2", so
            // each option can be grouped under its header.
            it.add_type_list?.apply {
                forEach { k ->
                    k?.groupId = "1"
                }
            }?.also { re ->
                list.addAll(re)
            }
            list.add(object : FilterOption {
                override val key: String? = null

                override val text: String = "消耗"

                override val itemType: Int = 1

                override val groupId: String? = null

                override var selected = false

            })
            it.sub_type_list?.apply {
                forEach { k ->
                    k?.groupId = "2"
                }
            }?.also { re ->
                list.addAll(re)
            }
            list
        }
    }


    val monthRecords = MutableLiveData<LiveData<Resource<List<Any>>>>()
    /**
     * The returned LiveData collects in viewModelScope, so collection ends with the ViewModel.
     */
    private fun loadMore(resetParams: Boolean, resetMonthTime: Boolean) = rep.loadCoinRecords(resetParams, resetMonthTime, keyword, type).asLiveData(
        viewModelScope.coroutineContext
    ).apply {
        commonUi.bindState(this)
    }

    val monthRecordData = monthRecords.switchMap {
        it.mapNullable { r ->
            r?.successDataOrNull()
        }
    }

    /**
     * With no month set, the calendar holds the current time.
     */
    fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        month?.let {
            calendar.time = it
        }
        return calendar
    }

    /**
     * Calendar.MONTH is zero-based, so March (2) is formatted as "<year>-3".
     */
    fun getMonth() = getCalendar().let {
        "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}"
    }

    fun setMonth(month: Date?) {
        // Passing null makes rep.monthTime the current time.
        this.month = month
        rep.monthTime = getCalendar()
    }

    /**
     * Goes back to page one and keeps hasMore true, so the fetch lambda does not reset the month.
     */
    fun restart(){
        (listUi as? IListUIFucImplSpec<*, *>)?.restart()
    }

    fun requestFilter() {
        requestFlag.value = true
    }

    fun notifyMonth() {
        rep.monthTime = getCalendar()
    }
}
