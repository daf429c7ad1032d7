package com.daltato.machine.machine.subscription.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base3.RequestViewModel
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.subscription.entity.SubWechatBindEntity
import com.daltato.machine.machine.subscription.entity.SubscribeShowEntity
import livedata.mapNullableSource
import ads.MachineTypeHelper
import builder.MacListFuncBuilder
import network.result.successDataOrNull
import app.machine.subscription.SubscriptionRepository

class MySubscriptionModel(
    private val repository: SubscriptionRepository,
    val commonUi: ICombinationUI2Binder,
    macIListFuncBuilder: MacListFuncBuilder
) : RequestViewModel() {

    var keyword: String? = null
    var city: String? = null
    private val macTypeList: List<MacTypeEntity> by lazy {
        MachineTypeHelper.createTypes()
    }

    val selectedType: MutableLiveData<SelectTypeEntity> = MutableLiveData()
    /**
     * Starts at "1" so typeName has an id to resolve before any tab is picked.
     */
    val selectedTabId: MutableLiveData<String> = MutableLiveData("1")
    val macTypeId: MutableLiveData<MacTypeEntity> = MutableLiveData()
    /**
     * An unmatched tab id falls back to the first type's name. first() throws if createTypes()
     * returns an empty list.
     */
    val typeName: LiveData<String?> = Transformations.map(selectedTabId) { id ->
        macTypeList.find { item -> item.id == id }?.name ?: macTypeList.first().name
    }
    private val _submitAreaResult: MutableLiveData<Any?> = MutableLiveData()
    val submitAreaResult: LiveData<Any?>
        get() = _submitAreaResult
    private val _submitCreateWechatResult: MutableLiveData<Any?> = MutableLiveData()
    val submitCreateWechatResult: LiveData<Any?>
        get() = _submitCreateWechatResult
    private val _submitCreateMessageResult: MutableLiveData<Any?> = MutableLiveData()
    val submitCreateMessageResult: LiveData<Any?>
        get() = _submitCreateMessageResult
    private val _submitResult: MutableLiveData<Any?> = MutableLiveData()
    val submitResult: LiveData<Any?>
        get() = _submitResult
    private val _machineType: MutableLiveData<List<MacTypeEntityV2>> = MutableLiveData()
    val machineType: LiveData<List<MacTypeEntityV2>>
        get() = _machineType

    private val type: MutableLiveData<Int> = MutableLiveData(-1)

    val machineUi: MacIListUIFuc<List<MachineInfoEntity>> =
        macIListFuncBuilder.get<List<MachineInfoEntity>>().apply {
            // Runs per request, so the current filters, tab and keyword are read at that moment.
            requestData {
                getMachineList()
            }
        }

    fun getMachineList(): LiveData<Resource<List<MachineInfoEntity>>> {
        // Both a missing selection and a selection without an id are sent as "".
        val typeId = selectedType.value?.let {
            it.id ?: ""
        } ?: ""
        val macId = macTypeId.value?.let {
            it.id ?: ""
        } ?: ""
        val machineInfoList = repository.getMachineInfoList(
            machineUi.getItemCount(),
            typeId,
            macId,
            selectedTabId.value,
            keyword
        )
        // The shared UI is bound only when getItemCount() returns 1; any other count leaves it
        // unbound.
        if (machineUi.getItemCount() == 1) commonUi.bind(machineInfoList)
        return machineInfoList
    }

    fun setMachineTypeList(machineInfoType: List<MacTypeEntityV2>?) {
        // Null becomes an empty list, so observers never receive null.
        _machineType.value = machineInfoType ?: mutableListOf()
    }


    fun setType(onLineType: Int) {
        type.value = onLineType
    }

    fun getSubscribeList(
        machine_type: String,
        class_ids: String,
        area_ids: String,
        city_ids: String
    ) {
        // Each call stores a fresh mapped LiveData as the value, so observers must observe the new
        // inner LiveData after every submit.
        _submitResult.value = repository.submitSubscribe(
            machine_type,
            class_ids,
            area_ids,
            city_ids
        ).let {
            commonUi.bind(it)
            mapNullableSource(it) { resource -> resource?.successDataOrNull() }
        }
    }

    fun submitAreaList(isAction: Boolean?) {
        // Both null and false send "0"; only true sends "1".
        _submitAreaResult.value = repository.submitSubscribe(
            area_status = if (isAction == true) {
                "1"
            } else "0"
        ).let {
            commonUi.bind(it)
            mapNullableSource(it) { resource -> resource?.successDataOrNull() }
        }
    }

    fun subscribeWechat(isAction: Boolean?) {
        _submitCreateWechatResult.value = repository.submitSubscribe(
            wechat_status = if (isAction == true) {
                "1"
            } else "0"
        ).let {
            commonUi.bind(it)
            mapNullableSource(it) { resource -> resource?.successDataOrNull() }
        }
    }

    fun submitCreateMessage(isAction: Boolean?) {
        _submitCreateMessageResult.value = repository.submitSubscribe(
            message_status = if (isAction == true) {
                "1"
            } else "0"
        ).let {
            commonUi.bind(it)
            mapNullableSource(it) { resource -> resource?.successDataOrNull() }
        }
    }

    private val wechatTrigger = MutableLiveData<Boolean>()
    private val subscribeTrigger = MutableLiveData<Boolean>()

    /**
     * setValue dispatches even when the value is unchanged, so each submitSubscribe() call re-runs
     * getSubscribeShow() while this is observed.
     */
    val subscribeBean: LiveData<SubscribeShowEntity?> =
        Transformations.switchMap(subscribeTrigger) {
            val result = repository.getSubscribeShow()
            commonUi.bind(result)
            mapNullableSource(result, SubscribeShowTransformer())
        }

    /**
     * This only fires the trigger; wechatBean then re-requests the bind info.
     */
    fun unWechat() {
        wechatTrigger.value = true
    }

    val wechatBean: LiveData<SubWechatBindEntity?> =
        Transformations.switchMap(wechatTrigger) {
            val result = repository.getSubWechatBind()
            commonUi.bind(result)
            mapNullableSource(result, SubWechatBindTransformer())
        }

    fun submitSubscribe() {
        subscribeTrigger.value = true
    }


    val isSubscribe: LiveData<Boolean> =
        Transformations.map(type, StatusToBooleanFunction())

    val btText: LiveData<String> =
        Transformations.map(type, StatusToTextFunction())

    /**
     * A null resource yields null.
     */
    class SubscribeShowTransformer : Function<Resource<SubscribeShowEntity>?, SubscribeShowEntity?> {
        override fun apply(input: Resource<SubscribeShowEntity>?): SubscribeShowEntity? {
            return input?.successDataOrNull()
        }
    }

    class SubWechatBindTransformer :
        Function<Resource<SubWechatBindEntity>?, SubWechatBindEntity?> {
        override fun apply(input: Resource<SubWechatBindEntity>?): SubWechatBindEntity? {
            return input?.successDataOrNull()
        }
    }

    /**
     * Only status 0 maps to false. Null and every other value map to true, so the initial -1 reads
     * as subscribed.
     */
    private class StatusToBooleanFunction : Function<Int?, Boolean> {
        override fun apply(status: Int?): Boolean {
            return status?.let {
                when (status) {
                    0 -> return false
                    else -> return true
                }
            } ?: return true
        }
    }

    /**
     * Every status except 1, including null and the initial -1, gets the same "去订阅" text.
     */
    private class StatusToTextFunction : Function<Int?, String> {
        override fun apply(status: Int?): String {
            status?.let {
                when (status) {
                    0 -> return "去订阅"
                    1 -> return "去登陆"
                    2 -> return "去订阅"
                    else -> {}
                }
            }
            return "去订阅"
        }
    }
}
