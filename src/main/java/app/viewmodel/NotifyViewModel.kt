/*
 * Holds the notification dialog config and reports callback URLs for it, retrying reports that
 * fail. Each attempt is posted through a Handler after a delay. It reads unique_id and type from
 * notifyConfig when it runs, so notifyConfig should be set first.
 */
package app.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.api.NotifyApi
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import net.jalvovia.ApiResponse

/**
 * 通知页面 ViewModel
 *
 * 管理通知弹窗数据与回调上报。
 */
class NotifyViewModel : RequestViewModel() {

    val notifyConfig = MutableLiveData<NotifyConfigEntity>()

    /**
     * 调度通知回调（带重试）
     *
     * @param callbackUrl 回调地址
     * @param delayMillis 延迟时间（毫秒）
     * @param retryTime 当前重试次数
     */
    fun scheduleCallback(callbackUrl: String?, delayMillis: Long = 0, retryTime: Int = 0) {
        // Attempts are numbered 0, 1 and 2. The first runs after delayMillis and each retry runs
        // 5000 ms after a failure, so at most three reports are sent.
        if (retryTime >= 3) {
            return
        }
        // Handler() without a looper binds to the calling thread's looper, so this must be called
        // from a thread that has one.
        Handler().postDelayed({
            val dialogPayload = notifyConfig.value
            val uniqueId = dialogPayload?.dialog_payload?.unique_id
            val type = dialogPayload?.dialog_payload?.type
            requestCallback(NotifyApi.reportCallback(uniqueId, type, callbackUrl)) { response ->
                onCallbackResult(callbackUrl, retryTime, response)
            }
        }, delayMillis)
    }

    private fun onCallbackResult(callbackUrl: String?, retryTime: Int, response: ApiResponse<*>?) {
        if (!response!!.isSuccess) {
            scheduleCallback(callbackUrl, 5000L, retryTime + 1)
        }
    }

    /**
     * 成功回调入口
     */
    fun sendSuccessCallback() {
        // The first attempt runs with no delay.
        scheduleCallback(notifyConfig.value?.getSuccessUrl())
    }
}
