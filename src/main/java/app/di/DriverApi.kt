/*
 * Declares two Retrofit calls for drivers: a class tree and a detail lookup.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DriverApi {
    /**
     * tree defaults to "1" when a Kotlin caller omits it. getDriverDetails posts info_id as a form
     * field and uses MacDetailsEntity as its payload.
     */
    @GET("/driver/driver-class-tree")
    suspend fun getDriverTypeList(@Query("tree") tree: String? = "1"): NetRequestInfo<List<MacTypeEntityV2?>?>?

    @FormUrlEncoded
    @POST("/driver/driver-details")
    suspend fun getDriverDetails(@Field("info_id") info_id: String?): NetRequestInfo<MacDetailsEntity?>?

}
