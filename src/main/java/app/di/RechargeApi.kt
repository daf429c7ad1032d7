/*
 * Declares the recharge calls for Retrofit: a pricing fetch and order creation for two payment
 * channels.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity
import retrofit2.http.POST
import retrofit2.http.Query

interface RechargeApi {
    /**
     * getWxOrder and getAliOrder use the same /coin/recharge path. They differ in pay_type, which
     * getWxOrder never sends and getAliOrder sets to "ali" by default. Their payloads also differ:
     * WXOrderEntity versus a plain String.
     */
    @POST("/coin/recharge-ready")
    suspend fun getRechargeReady(): NetRequestInfo<CoinPriceApiEntity?>?

    @POST("/coin/recharge")
    suspend fun getWxOrder(@Query("amount") amount: String?): NetRequestInfo<WXOrderEntity?>?

    @POST("/coin/recharge")
    suspend fun getAliOrder(
        @Query("pay_type") payType: String? = "ali",
        @Query("amount") amount: String?
    ): NetRequestInfo<String?>?
}
