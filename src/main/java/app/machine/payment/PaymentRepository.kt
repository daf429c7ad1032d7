/*
 * Each method passes a lambda calling one RechargeApi endpoint to NetResourceFetcher.fetchLiveData
 * and returns the LiveData it yields, so callers observe a Resource rather than calling the api
 * directly.
 */
package app.machine.payment

import androidx.lifecycle.LiveData
import app.di.RechargeApi
import app.di.RechargeApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity

class PaymentRepository {
    /**
     * Obtained once per instance; all three methods share it.
     */
    private val api: RechargeApi = RechargeApiProvider.getRechargeApi()

    /**
     * A null orderInfo is forwarded as the amount unchanged.
     */
    fun queryOrderString(orderInfo: String?): LiveData<Resource<String>> {
        return NetResourceFetcher.instance.fetchLiveData {
            // 第一个参数使用默认值
            api.getAliOrder(amount = orderInfo)
        }
    }

    fun fetchCoinPrice(): LiveData<Resource<CoinPriceApiEntity>> {
        return NetResourceFetcher.instance.fetchLiveData {
            api.getRechargeReady()
        }
    }

    fun createWxOrder(orderId: String?): LiveData<Resource<WXOrderEntity>> {
        return NetResourceFetcher.instance.fetchLiveData {
            api.getWxOrder(orderId)
        }
    }
}
