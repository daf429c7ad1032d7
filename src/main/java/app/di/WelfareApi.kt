/*
 * Declares the welfare list call for Retrofit.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.MyWelfareListData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WelfareApi {
    /**
     * Posts the page number as a form field and returns a nullable list.
     */
    @FormUrlEncoded
    @POST("/user-welfare/welfare-list")
    suspend fun getWelfareList(@Field("page") page: Int?): NetRequestInfo<List<MyWelfareListData?>?>?
}
