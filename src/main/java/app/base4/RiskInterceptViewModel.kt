/*
 * Merges three error feeds into one LiveData of BaseError and ORs two boolean feeds into a risk
 * status. The three error feeds are direct posts, a swappable Resource.Error stream and a
 * swappable tips stream. Observers read the merged results through getError and getRiskStatus.
 */
package app.base4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.coroutine.cancelScope
import com.daltato.data.protocol.Resource

/**
 * 错误信息拦截、风控状态
 */
open class RiskInterceptViewModel : ViewModel() {

    /**
     * 错误信息拦截
     */
    internal val interceptKey = "risk_intercept"

    /**
     * Filled by postErrorMessage and forwarded unchanged into errorMessage.
     */
    private val errorSource = MutableLiveData<BaseError>()
    private val errorTrigger = MutableLiveData<LiveData<Resource.Error>>()
    /**
     * When a new stream is put into the trigger, switchMap drops the previous one, so only the
     * latest Resource.Error stream feeds errorLiveData.
     */
    private val errorLiveData = errorTrigger.switchMap {
        liveData {
            emitSource(it)
        }
    }
    private val tipsTrigger = MutableLiveData<LiveData<BaseTips>>()
    private val tipsLiveData = tipsTrigger.switchMap {
        liveData {
            emitSource(it)
        }
    }
    private val errorMessage: LiveData<BaseError> = MediatorLiveData<BaseError>().apply {
        addSource(errorSource) {
            value = it
        }
        // A null emission still produces a BaseError, with empty code and msg and no exception or
        // data.
        addSource(errorLiveData) {
            value = BaseError(
                it?.errorCode ?: "",
                it?.errorMsg ?: "",
                it?.exception,
                data = it?.data
            )
        }
        // Tips with a null or empty msg are dropped; isToast selects NORMAL_TIPS_MSG, otherwise
        // CODE_BACK_DIALOG_ERR.
        addSource(tipsLiveData) {
            it ?: return@addSource
            val msg = it.msg
            if (msg.isNullOrEmpty()) return@addSource
            value =
                BaseError(
                    code = if (it.isToast) "NORMAL_TIPS_MSG"
                    else "CODE_BACK_DIALOG_ERR", msg = msg
                )
        }
    }

    /**
     * 风控检测状态源
     */
    private val riskTrigger = MutableLiveData<Boolean>()
    private val riskSwitchTrigger = MutableLiveData<LiveData<Boolean>>()
    private val riskStatusSource = riskSwitchTrigger.switchMap {
        liveData {
            emitSource(it)
        }
    }
    /**
     * Each source recomputes the OR of both current values instead of using its own emission, so
     * riskTrigger turning false still reports true while riskStatusSource holds true.
     */
    private val riskStatus = MediatorLiveData<Boolean>().apply {
        addSource(riskTrigger) {
            value = isRiskActive()
        }
        addSource(riskStatusSource) {
            value = isRiskActive()
        }
    }

    /**
     * A null value in either source counts as false.
     */
    private fun isRiskActive() = riskTrigger.value == true || riskStatusSource.value == true

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancelScope()
    }

    /**
     * 抛出Error消息
     */
    fun postErrorMessage(msg: String?) {
        // Null messages are ignored, and assigning value must happen on the main thread.
        msg ?: return
        errorSource.value =
            BaseError(code = "CODE_BACK_DIALOG_ERR", msg = msg)
    }

    /**
     * 合并后的错误消息
     */
    fun getError(): LiveData<BaseError> {
        return errorMessage
    }


    fun getRiskStatus(): LiveData<Boolean> {
        return riskStatus
    }
}
