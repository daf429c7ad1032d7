/*
 * Sends set-top requests and a default-area lookup through the base class's request helpers, and
 * publishes the results as LiveData for observers. Each set-top request passes the new dayNum
 * together with cachedDayNum, so setCachedDayNum has to run first or the cached value stays empty.
 * The reply is routed three ways: success sets successLiveData, code 303 fills topCoinLiveData,
 * and any other result goes to handleFailure.
 */
package app.machine.topcoin

import androidx.lifecycle.MutableLiveData
import app.api.MachineRequests
import app.base3.RequestViewModel
import com.google.gson.Gson
import com.daltato.machine.machine.model.entity.LocationInfoEntity
import com.daltato.machine.machine.model.entity.SetTopCoinSufficientEntity
import com.daltato.machine.machine.model.entity.TopRuleEntity
import net.jalvovia.ApiResponse

class TopCoinViewModel: RequestViewModel(){

    val successLiveData = MutableLiveData<Boolean>()

    /**
     * Starts empty and changes only through setCachedDayNum; it is sent as the last argument of
     * every set-top request.
     */
    private var cachedDayNum: String = ""

    private val topRuleLiveData = MutableLiveData<TopRuleEntity>()

    val topCoinLiveData = MutableLiveData<SetTopCoinSufficientEntity>()
    val locationLiveData = MutableLiveData<LocationInfoEntity>()

    fun requestSetTopCoin(uu_id: String?, type: String?, dayNum: String?, isClickRequest: Boolean) {
        val call = MachineRequests.fetchAreaData(
            uu_id, type,
            dayNum, cachedDayNum
        )
        // The reply is handled in handleTopCoinResult, which also receives isClickRequest.
        requestCallback(call){
            handleTopCoinResult(isClickRequest, it)
        }
    }

    fun requestLocation(uuid: String?, mode: String?){
        val call = MachineRequests.fetchDefaultSetTopArea(uuid, mode)
        // The base helper fills locationLiveData, so observers of that field get the default area.
        requestLiveData(call, locationLiveData)
    }

    fun setCachedDayNum(dayNum: String){
        cachedDayNum = dayNum
    }

    private fun handleTopCoinResult(isClickRequest: Boolean, response: ApiResponse<String>) {

        if (response.isSuccess()){
            successLiveData.value = true
            return
        }

        // 303: not enough coins, the content holds the details
        if (response.code == "303"){
            // The content is cast to String before parsing, so content of any other type throws
            // ClassCastException here.
            val fromJson =
                Gson().fromJson(response.content as String, SetTopCoinSufficientEntity::class.java)
            // Copies isClickRequest into the entity so topCoinLiveData observers can tell which
            // request produced it.
            fromJson.isClickRequest = isClickRequest
            topCoinLiveData.value = fromJson
        }else {
            handleFailure(response)
        }

    }
}
