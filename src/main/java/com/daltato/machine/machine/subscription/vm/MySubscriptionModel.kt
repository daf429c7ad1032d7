/*
 * Keeps the subscription screens' state: a machine list, the selected type and tab, and four
 * submit results. Each submit calls repository.submitSubscribe and passes the returned LiveData to
 * follow, which binds it to commonUi and copies its first non-null success data into the matching
 * result. The subscribe-info and WeChat-bind reads run on demand: setting a trigger makes
 * switchMap start a new repository request. The int in type drives both isSubscribe and btText,
 * and aliases expose the same members under other names.
 */
package com.daltato.machine.machine.subscription.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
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

    /**
     * Sent as the search keyword with every getMachineList request; null is passed on unchanged.
     */
    var keyword: String? = null
    var city: String? = null
    /**
     * Built once, on first read, by MachineTypeHelper.createTypes(); typeName looks up tab names
     * in this list.
     */
    private val macTypeList: List<MacTypeEntity> by lazy {
        MachineTypeHelper.createTypes()
    }

    val selectedType: MutableLiveData<SelectTypeEntity> = MutableLiveData()
    /**
     * Starts at "1", so typeName has a value before any tab is chosen, and the first list request
     * sends tab "1".
     */
    val selectedTabId: MutableLiveData<String> = MutableLiveData("1")
    val macTypeId: MutableLiveData<MacTypeEntity> = MutableLiveData()
    /**
     * Finds the entry whose id equals the tab id; an id with no match falls back to the name of
     * the first entry in macTypeList.
     */
    val typeName: LiveData<String?> = selectedTabId.map { id ->
        macTypeList.find { item -> item.id == id }?.name ?: macTypeList.first().name
    }
    private val _submitAreaResult = MediatorLiveData<Any?>()
    val submitAreaResult: LiveData<Any?>
        get() = _submitAreaResult
    private val _submitCreateWechatResult = MediatorLiveData<Any?>()
    val submitCreateWechatResult: LiveData<Any?>
        get() = _submitCreateWechatResult
    private val _submitCreateMessageResult = MediatorLiveData<Any?>()
    val submitCreateMessageResult: LiveData<Any?>
        get() = _submitCreateMessageResult
    private val _submitResult = MediatorLiveData<Any?>()
    val submitResult: LiveData<Any?>
        get() = _submitResult
    private val _machineType: MutableLiveData<List<MacTypeEntityV2>> = MutableLiveData()
    val machineType: LiveData<List<MacTypeEntityV2>>
        get() = _machineType

    /**
     * Holds the status set by setType; its starting value of -1 maps to true in isSubscribe and to
     * the same label as 0 in btText.
     */
    private val type: MutableLiveData<Int> = MutableLiveData(-1)

    /**
     * The list helper from the builder; its requestData block loads data through getMachineList.
     */
    val machineUi: MacIListUIFuc<List<MachineInfoEntity>> =
        macIListFuncBuilder.get<List<MachineInfoEntity>>().apply {
            requestData {
                getMachineList()
            }
        }

    fun getMachineList(): LiveData<Resource<List<MachineInfoEntity>>> {
        // A missing selection and a selection with a null id both become an empty string, so the
        // repository always receives non-null type ids.
        val typeId = selectedType.value?.let {
            it.id ?: ""
        } ?: ""
        val macId = macTypeId.value?.let {
            it.id ?: ""
        } ?: ""
        // getItemCount() of machineUi is the first argument, followed by the type ids, the tab id
        // and the keyword, which may be null.
        val machineInfoList = repository.getMachineInfoList(
            machineUi.getItemCount(),
            typeId,
            macId,
            selectedTabId.value,
            keyword
        )
        // The request is bound to commonUi only when the list reports an item count of 1; other
        // loads are returned unbound.
        if (machineUi.getItemCount() == 1) commonUi.bind(machineInfoList)
        return machineInfoList
    }

    fun setMachineTypeList(machineInfoType: List<MacTypeEntityV2>?) {
        // A null list is stored as an empty one, so this path never gives machineType observers a
        // null.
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
        // Sends all four filter strings in one submit; its success data lands in submitResult.
        _submitResult.follow(repository.submitSubscribe(machine_type, class_ids, area_ids, city_ids))
    }

    fun submitAreaList(isAction: Boolean?) {
        // Only true sends "1"; false and null both send "0". The WeChat and message submits follow
        // the same rule.
        _submitAreaResult.follow(repository.submitSubscribe(area_status = if (isAction == true) "1" else "0"))
    }

    fun subscribeWechat(isAction: Boolean?) {
        _submitCreateWechatResult.follow(repository.submitSubscribe(wechat_status = if (isAction == true) "1" else "0"))
    }

    fun submitCreateMessage(isAction: Boolean?) {
        _submitCreateMessageResult.follow(repository.submitSubscribe(message_status = if (isAction == true) "1" else "0"))
    }

    /**
     * Forwards the success data of one submit (a LiveData of its own) to this result; a submit
     * that fails or answers no data leaves the result unchanged.
     */
    private fun MediatorLiveData<Any?>.follow(source: LiveData<Resource<Any?>>) {
        commonUi.bind(source)
        val data = source.mapNullableSource { resource -> resource?.successDataOrNull() }
        // A MediatorLiveData follows its sources only while it has an active observer, so the data
        // reaches the result only once one is attached.
        addSource(data) { value ->
            if (value != null) {
                this.value = value
                // Detaching after the first non-null value makes later emissions of this submit be
                // ignored; each call adds its own source, so overlapping submits can each set the
                // result once.
                removeSource(data)
            }
        }
    }

    private val wechatTrigger = MutableLiveData<Boolean>()
    private val subscribeTrigger = MutableLiveData<Boolean>()

    val subscribeBean: LiveData<SubscribeShowEntity?> =
        subscribeTrigger.switchMap {
            val result = repository.getSubscribeShow()
            commonUi.bind(result)
            result.mapNullableSource(SubscribeShowTransformer())
        }

    fun unWechat() {
        // This uses setValue, so it must be called on the main thread; each call makes wechatBean
        // start a new getSubWechatBind request.
        wechatTrigger.value = true
    }

    val wechatBean: LiveData<SubWechatBindEntity?> =
        wechatTrigger.switchMap {
            val result = repository.getSubWechatBind()
            commonUi.bind(result)
            result.mapNullableSource(SubWechatBindTransformer())
        }

    fun submitSubscribe() {
        subscribeTrigger.value = true
    }


    // The names the subscription screens and the list binding use.
    val subscribeShow: LiveData<SubscribeShowEntity?> get() = subscribeBean
    val areaSubscribeResult: LiveData<Any?> get() = submitAreaResult
    val wechatSubscribeResult: LiveData<Any?> get() = submitCreateWechatResult
    val messageSubscribeResult: LiveData<Any?> get() = submitCreateMessageResult
    val wechatBind: LiveData<SubWechatBindEntity?> get() = wechatBean
    val subscribeResult: LiveData<Any?> get() = submitResult
    val listUI: MacIListUIFuc<List<MachineInfoEntity>> get() = machineUi
    val selectedMacType: MutableLiveData<MacTypeEntity> get() = macTypeId
    val selectedTypeName: LiveData<String?> get() = typeName
    var macTypeV2List: List<MacTypeEntityV2>?
        get() = machineType.value
        set(value) = setMachineTypeList(value)

    fun triggerSubscribeInfo() = submitSubscribe()
    fun triggerUnsubscribe() = unWechat()
    fun updateAreaSubscribe(isAction: Boolean?) = submitAreaList(isAction)
    fun updateWechatSubscribe(isAction: Boolean?) = subscribeWechat(isAction)
    fun updateMessageSubscribe(isAction: Boolean?) = submitCreateMessage(isAction)
    fun subscribeMachines(machine_type: String, class_ids: String, area_ids: String, city_ids: String) =
        getSubscribeList(machine_type, class_ids, area_ids, city_ids)

    val isSubscribe: LiveData<Boolean> =
        type.map(StatusToBooleanFunction()::apply)

    val btText: LiveData<String> =
        type.map(StatusToTextFunction()::apply)
    val subscribedState: LiveData<Boolean> get() = isSubscribe
    val buttonText: LiveData<String> get() = btText

    class SubscribeShowTransformer : Function<Resource<SubscribeShowEntity>?, SubscribeShowEntity?> {
        /**
         * Returns null for a null resource, and otherwise whatever successDataOrNull yields for
         * it.
         */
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

    private class StatusToTextFunction : Function<Int?, String> {
        override fun apply(status: Int?): String {
            // Only status 1 gets its own label; 0, 2, null, -1 and every other value end with the
            // label returned below.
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
