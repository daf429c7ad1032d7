/*
 * Declares the coin endpoints as a Retrofit interface. Each suspend method becomes one HTTP call:
 * its annotations set the verb, the path and where each argument goes, and the response is parsed
 * into a nullable NetRequestInfo. getCoinRecords filters by month, add and sub type and two ids in
 * the query string. getRecordConfig and getCoinRecordPage send their inputs as form fields, which
 * is why those two carry @FormUrlEncoded.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.CoinConfigData
import com.daltato.machine.machine.model.entity.CoinRecordApiInfo
import com.daltato.machine.machine.model.entity.GetCoinNewRuleEntity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinRecordRootEntity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinTypeEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL has. Null arguments are left out of the request.
 */
interface CoinApi {
    /**
     * 获取我的金币类型
     */
    @GET("/v2/coin/conf")
    suspend fun getCoinTypes(): NetRequestInfo<CoinTypeEntity?>?

    /**
     * 根据金币类型获取对应的金币统计数据 和 次数
     */
    @FormUrlEncoded
    @POST("/coin/record-conf")
    suspend fun getRecordConfig(@Field("type") type: String?): NetRequestInfo<CoinConfigData?>?

    @GET("/coin/new-get-group")
    suspend fun getNewRule() : NetRequestInfo<GetCoinNewRuleEntity?>?

    /**
     * 获取金币记录
     */
    @GET("/v2/coin/records")
    suspend fun getCoinRecords(
        @Query("month") month: String?,
        @Query("add_type") addType: String?,
        @Query("sub_type") subType: String?,
        @Query("aid") adPositionId : String?,
        @Query("sid") sceneId : String?
    ): NetRequestInfo<CoinRecordRootEntity?>?


    @FormUrlEncoded
    @POST("/coin/record")
    suspend fun getCoinRecordPage(
        @Field("page") pageIndex: Int?,
        @Field("type") type: String?,
        @Field("date") date: String?,
        @Field("category") category: String?
    ): NetRequestInfo<CoinRecordApiInfo?>?
}
