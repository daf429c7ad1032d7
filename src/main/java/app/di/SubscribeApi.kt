/*
 * Declares subscription calls for Retrofit: reading the current settings, listing matching
 * machines, saving the settings and reading the WeChat binding state.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.subscription.entity.SubWechatBindEntity
import com.daltato.machine.machine.subscription.entity.SubscribeShowEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscribeApi {
    /**
     * saveSubscription posts every setting as a form field. The provinceIds argument goes out as
     * area_ids, and the on/off switches are sent as strings. getSubscribeList is a POST that
     * carries page and filters only in the query string, and it sends its uu_id argument as
     * push_uid.
     */
    @GET("/v2/subscribe/show")
    suspend fun getSubscribeShow(): NetRequestInfo<SubscribeShowEntity?>?

    @POST("/v2/subscribe/lists")
    suspend fun getSubscribeList(
        @Query("page") page: Int?,
        @Query("province_id") provinceId: String?,
        @Query("class_id") classId: String?,
        @Query("type") type: String?,
        @Query("push_uid") uu_id: String?
    ): NetRequestInfo<List<MachineInfoEntity?>?>?

    @FormUrlEncoded
    @POST("/v2/subscribe/store")
    suspend fun saveSubscription(
        @Field("machine_type") machineType: String?,
        @Field("class_ids") classIds: String?,
        @Field("area_ids") provinceIds: String?,
        @Field("city_ids") cityIds: String?,
        @Field("switch") subscriptionSwitch: String?,
        @Field("is_open_push") isOpenPush: String?,
        @Field("is_open_sound") isOpenSound: String?,
        @Field("is_open_wechat") isOpenWechat: String?
    ): NetRequestInfo<Any?>?

    @GET("/v2/subscribe/wechat-bind")
    suspend fun getWechatBind(): NetRequestInfo<SubWechatBindEntity?>?
}
