/*
 * Declares, for Retrofit, the calls that manage a user's own machine listings: listing them,
 * publishing one, editing it fully or quickly, deleting it and reading its details.
 * getUpdateDetail, updateDevice, updateFast, deleteDevice and getDeviceDetails all send the same
 * uu key, so a listing is addressed the same way through every later call. The writes post form
 * fields, so each of them carries @FormUrlEncoded, while the reads put their arguments in the
 * query string. Each suspend call returns a nullable NetRequestInfo, and the payload type differs
 * from call to call.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.device.entity.DeviceEntity
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.ReleaseSuccessEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * createDevice and updateDevice send the same nineteen listing fields, and updateDevice adds uu,
 * so a new form field must be added to both to keep publishing and editing in step. updateFast
 * sends only uu, location, status, prices with their units, and use type. getDeviceList pages by
 * the last_id and rest_id cursors rather than by a page number. It asks for 20 items when a Kotlin
 * caller omits pageSize. Retrofit drops null arguments, so an edit that passes null leaves that
 * field out of the form instead of sending an empty value.
 */
interface DeviceApi {

    /**
     * 编辑机械
     */
    @GET("/v2/machine-device/get-update-detail")
    suspend fun getUpdateDetail(@Query("uu") uu: String?): NetRequestInfo<MacDetailsUpdateEntity?>?

    /**
     * 我的机械
     */
    @GET("/v2/machine-device/device-list")
    suspend fun getDeviceList(
        @Query("last_id") lastId: String?,
        @Query("rest_id") restId: String?, @Query("page_size") pageSize: Int? = 20
    ): NetRequestInfo<DeviceEntity?>?

    /**
     * 发布
     */
    @FormUrlEncoded
    @POST("/v2/machine-device/create")
    suspend fun createDevice(
        @Field("title") title: String?,
        @Field("images") images: String?,
        @Field("class_id") classId: String?,
        @Field("province_id") provinceId: String?,
        @Field("city_id") cityId: String?,
        @Field("address") address: String?,
        @Field("status") status: String?,
        @Field("desc") desc: String?,
        @Field("brand_id") brandId: String?,
        @Field("model_id") modelId: String?,
        @Field("latitude") lat: String?,
        @Field("longitude") lng: String?,
        @Field("manufacture_date") madeTime: String?,
        @Field("worked_hour") workHour: String?,
        @Field("rent_price") rentPrice: String?,
        @Field("rent_unit") rentUnit: String?,
        @Field("sold_price") soldPrice: String?,
        @Field("sold_unit") soldUnit: String?,
        @Field("use_type") useType: String?
    ): NetRequestInfo<Any?>?

    /**
     * 编辑我的设备
     */
    @FormUrlEncoded
    @POST("/v2/machine-device/update")
    suspend fun updateDevice(
        @Field("uu") uu: String?,
        @Field("title") title: String?,
        @Field("images") images: String?,
        @Field("class_id") classId: String?,
        @Field("province_id") provinceId: String?,
        @Field("city_id") cityId: String?,
        @Field("address") address: String?,
        @Field("status") status: String?,
        @Field("desc") desc: String?,
        @Field("brand_id") brandId: String?,
        @Field("model_id") modelId: String?,
        @Field("latitude") lat: String?,
        @Field("longitude") lng: String?,
        @Field("manufacture_date") madeTime: String?,
        @Field("worked_hour") workHour: String?,
        @Field("rent_price") rentPrice: String?,
        @Field("rent_unit") rentUnit: String?,
        @Field("sold_price") soldPrice: String?,
        @Field("sold_unit") soldUnit: String?,
        @Field("use_type") useType: String?
    ): NetRequestInfo<ReleaseSuccessEntity?>?

    /**
     * 快速编辑
     */
    @FormUrlEncoded
    @POST("/v2/machine-device/fast-update")
    suspend fun updateFast(
        @Field("uu") uu: String?,
        @Field("province_id") provinceId: String?,
        @Field("city_id") cityId: String?,
        @Field("address") address: String?,
        @Field("status") status: String?,
        @Field("latitude") lat: String?,
        @Field("longitude") lng: String?,
        @Field("rent_price") rentPrice: String?,
        @Field("rent_unit") rentUnit: String?,
        @Field("sold_price") soldPrice: String?,
        @Field("sold_unit") soldUnit: String?,
        @Field("use_type") useType: String?
    ): NetRequestInfo<Any?>?

    /**
     * 删除设备
     */
    @FormUrlEncoded
    @POST("/v2/machine-device/delete")
    suspend fun deleteDevice(@Field("uu") uu: String?): NetRequestInfo<Any?>?

    /**
     * 设备详情
     */
    @GET("/v2/machine-device/view")
    suspend fun getDeviceDetails(@Query("uu") uu: String?): NetRequestInfo<MacDetailsEntity?>?
}
