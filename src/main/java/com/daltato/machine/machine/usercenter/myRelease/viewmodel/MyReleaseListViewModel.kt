/*
 * Backs a paged list of release entries and the actions taken on one of them. At init, loadList is
 * handed to the list helper, which then decides when to fetch. Each action sends one request
 * through requestCallback. On success it sets a LiveData the screen observes, and some actions
 * also post a ModifyEvent on the bus; on failure it calls handleFailure. Set infoId, mode and
 * selectedEntity before calling the methods that read them.
 */
package com.daltato.machine.machine.usercenter.myRelease.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.api.MachineRequests
import app.base3.RequestViewModel
import app.machine.repository2.MacDetailsRepository
import app.model.ModifyEvent
import app.pointer.PointerState
import builder.MacListFuncBuilder
import bus.AppEventBus
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import app.api.HomeApi

class MyReleaseListViewModel constructor(
    private val rep: MacDetailsRepository,
    val commonUi: ICombinationUI2Binder,
    macIListFuncBuilder: MacListFuncBuilder
) : RequestViewModel() {
    val combinationUi get() = commonUi
    val loadingState = MutableLiveData<Boolean>()

    /** Share card of the tapped info. */
    val shareEntity = MutableLiveData<ShareEntity?>()

    val topStatus = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val toastMessage = MutableLiveData<String>()

    /**
     * Read by loadList, loadPage, takeDownRelease and deleteRelease, and starts as an empty string
     * rather than null.
     */
    var infoId: String? = ""
    /**
     * Its UUID goes to takeDownRelease and deleteRelease; while it is unset, a null UUID is sent.
     */
    var selectedEntity: MacDetailsUpdateEntity? = null
    val listUiFuc: MacIListUIFuc<List<MacDetailsUpdateEntity>> = macIListFuncBuilder.get()

    init {
        // Only registers the fetch function; listUiFuc decides when loadList runs.
        listUiFuc.requestData(::loadList)
    }

    /**
     * False for an empty list; one or more items gives true.
     */
    val hasData: LiveData<Boolean> = listUiFuc.listData.map { !it.isEmpty() }
    var refresh = false
    var mode: String? = null

    private fun loadList(): LiveData<Resource<List<MacDetailsUpdateEntity>>> {
        // The page number is the current item count, so with one item page 1 is requested and the
        // result is also bound to commonUi below.
        val liveData = rep.fetchDetails(
            page = listUiFuc.getItemCount(),
            infoId = infoId
        )
        // Only the first page drives the shared loading/empty UI
        if (listUiFuc.getItemCount() == 1) {
            commonUi.bindToLiveData(
                liveData
            )
        }
        return liveData
    }

    fun refresh() {
        listUiFuc.refresh()
    }

    fun loadPage() {
        requestCallback(
            // mode holds the tapped info's uuid and infoId the info type.
            MachineRequests.fetchMacDetails(mode, infoId, refresh)
        ) {
            if (it.isSuccess()) {
                loadingState.value = true
            } else {
                handleFailure(it)
            }
        }
    }

    fun submitInfo(mode: String?, info: String?) {
        // A null or blank mode or info returns without sending any request.
        if (mode.isNullOrBlank() || info.isNullOrBlank()) {
            return
        }
        requestCallback(
            MachineRequests.fetchInfoByMode(mode, info)
        ) {
            if (it.isSuccess()) {
                // On success the response message is put in errorMessage.
                errorMessage.value = it.msg
            } else {
                handleFailure(it)
            }
        }
    }

    fun payForInfo(infoType: String?, infoId: String?, coin: String?) {
        // The shared pointer state is set before the request, whatever its result.
        PointerState.shared.state = 4
        requestCallback(
            MachineRequests.refreshSave(infoType, infoId, coin)
        ) {
            if (it.isSuccess()) {
                toastMessage.value = it.msg
            } else {
                handleFailure(it)
            }
        }
    }

    fun takeDownRelease() {
        PointerState.shared.state = 5
        requestCallback(
            MachineRequests.fetchSetTop(selectedEntity?.UUID, infoId)
        ) {
            if (it.isSuccess()) {
                // The ModifyEvent is posted on the bus with no owner so that observers of
                // ModifyEvent learn of the change.
                AppEventBus.with(null).of(ModifyEvent::class.java).post(ModifyEvent())
                topStatus.value = true
            } else {
                handleFailure(it)
            }
        }
    }

    fun deleteRelease() {
        requestCallback(
            MachineRequests.fetchInfo(
                selectedEntity?.UUID, infoId
            )
        ) {
            if (it.isSuccess()) {
                AppEventBus.with(null).of(ModifyEvent::class.java).post(ModifyEvent())
                // Clears the top flag on the local entity so that it agrees with topStatus without
                // a reload.
                selectedEntity?.top = false
                topStatus.value = false
            } else {
                handleFailure(it)
            }
        }
    }

    /** Loads the share card of [info]; it arrives in shareEntity. */
    fun requestState(info: String?, mode: String?) {
        requestCallback(HomeApi.getShareInfo(info, mode)) {
            if (it.isSuccess()) {
                // The content may be null, which is why shareEntity is nullable.
                shareEntity.value = it.content
            } else {
                handleFailure(it)
            }
        }
    }

    /** Deletes [info]; the list reloads afterwards. */
    fun delete(info: String?, mode: String?) {
        requestCallback(MachineRequests.deleteInfo(info, mode)) {
            if (it.isSuccess()) {
                AppEventBus.with(null).of(ModifyEvent::class.java).post(ModifyEvent())
                toastMessage.value = it.msg
                // After the toast, the list reloads through listUiFuc.refresh.
                refresh()
            } else {
                handleFailure(it)
            }
        }
    }
}
