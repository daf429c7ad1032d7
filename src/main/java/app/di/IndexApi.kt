/*
 * Declares the home-feed calls for Retrofit: saving a collection, fetching contact data, the
 * filtered list, recommendations and a detail view. Each call returns a nullable NetRequestInfo.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getIndexList takes page as a String, while other paged calls in this package take Int.
 * getDetails is a POST that sends jxapp, info and mode only in the query string, and jxapp
 * defaults to "1".
 */
interface IndexApi {

    /**
     * The body is sent exactly as given, so the caller builds the RequestBody and chooses its
     * media type. getContact below mixes a query parameter with a form field, which a form-encoded
     * request allows.
     */
    @POST("/index/collection")
    suspend fun addCollection(@Body requestBody: RequestBody): NetRequestInfo<Any?>?

    @FormUrlEncoded
    @POST("/index/get-contact")
    suspend fun getContact(@Query("push_uid") push_uid: String?, @Field("data") data: String?): NetRequestInfo<String?>?

    @GET("/v2/index/list")
    suspend fun getIndexList(
        @Query("mode") mode: String?,
        @Query("page") page: String?,
        @Query("type") type: String?,
        @Query("addr") addr: String?,
        @Query("keywords") keywords: String?,
        @Query("pattern") pattern: String?,
        @Query("is_hot") isHot: String?,
        @Query("model_id") modelId: String?,
        @Query("brand_id") brandId: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): NetRequestInfo<List<MachineInfoEntity?>?>?


    @GET("/v2/index/recommend")
    suspend fun getRecommend(
        @Query("uu_id") pushUid: String?,
        @Query("mode") mode: String?,
        @Query("class_ids") classIds: String?,
        @Query("prov_id") provice: String?,
        @Query("city_id") city: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): NetRequestInfo<List<MachineInfoEntity?>?>?

    @POST("/index/new-view")
    suspend fun getDetails(
        @Query("jxapp") jxapp: String? = "1",
        @Query("info") info: String?,
        @Query("mode") mode: String?
    ): NetRequestInfo<MacDetailsEntity?>?
}
