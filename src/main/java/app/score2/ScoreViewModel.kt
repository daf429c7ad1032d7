/*
 * Holds payment-screen state: the load methods push the results of PaymentApi requests into
 * LiveData through the base class's requestLiveData. orderId must be set before loadOrderState or
 * loadWxOrder, since both send it. loadBalance reads the current user's balance directly, using
 * "0" when there is no user.
 */
package app.score2

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.api.UserManager
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity

class ScoreViewModel: RequestViewModel() {

    var orderId: String? = null

    var payerId: String? = null

    val wxOrderLive = MutableLiveData<WXOrderEntity>()
    val orderStateLive = MutableLiveData<String>()
    @get:JvmName("getCoinPrice")
    val coinPriceLive = MutableLiveData<CoinPriceApiEntity>()
    val balanceLive = MutableLiveData<String>()
    /**
     * Returns the same object as balanceLive.
     */
    val balance: MutableLiveData<String> get() = balanceLive
    /**
     * 浮标点击布点
     */
    fun recordState(buoyType: Int, buoySource: Int, postDelayTime: Long = 0L) {
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            // Counts the runs of this Runnable. Each run sends one report and then increments the
            // count. A failed result reposts the same Runnable 5 s later, so at most three reports
            // are sent.
            private var retryCount = 0
            override fun run() {
                if(retryCount >= 3) {
                    return
                }
                // 发起网络请求
                requestCallback(PaymentApi.reportBuoyClick(buoyType, buoySource)) {result ->
                    if (!result.isSuccess) {
                        // 请求失败，5秒后再次尝试
                        handler.postDelayed(this, 5000)
                    }
                }
                retryCount++
            }
        }, postDelayTime)
    }

    fun loadOrderState() {
        requestLiveData(PaymentApi.createAliPayment(orderId), orderStateLive)
    }

    fun loadCoinPrice() {
        requestLiveData(PaymentApi.getCoinPriceList(), coinPriceLive)
    }

    fun loadWxOrder() {
        requestLiveData(PaymentApi.createWxPayment(orderId), wxOrderLive)
    }

    fun loadBalance() {
        val user = UserManager.getInstance().currentUser
        balanceLive.value = user?.getBalance() ?: "0"
    }
}
