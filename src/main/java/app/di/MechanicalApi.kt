/*
 * Declares the machine catalog lookups for Retrofit: classes, hot entries, models and brands. All
 * four are GETs whose arguments go into the query string, and every one is parsed into
 * MacParentEntity.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.MacParentEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface MechanicalApi {
    /**
     * Every call except getHots passes a tree flag. Retrofit leaves null values out of the URL, so
     * getBrands with a null class_id sends the request without that filter.
     */
    @GET("/v2/mechanical/classes")
    suspend fun getClasses(@Query("tree") tree: String?): NetRequestInfo<MacParentEntity?>?

    @GET("/v2/mechanical/hots")
    suspend fun getHots(
        @Query("mode") mode: String?,
        @Query("type") type: String?,
        @Query("nav_id") navId: String?,
        @Query("limit") limit: String?
    ): NetRequestInfo<MacParentEntity?>?

    @GET("/v2/mechanical/models")
    suspend fun getModels(
        @Query("class_id") classId: String?,
        @Query("brand_id") brandId: String?,
        @Query("tree") tree: String?
    ): NetRequestInfo<MacParentEntity?>?

    @GET("/v2/mechanical/brands")
    suspend fun getBrands(
        @Query("class_id") classIds: String?,
        @Query("tree") tree: String?
    ): NetRequestInfo<MacParentEntity?>?
}
