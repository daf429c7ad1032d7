/*
 * Declares company lookups for Retrofit: a filtered search, a provider listing and a paged release
 * list, each a suspend call returning a nullable NetRequestInfo.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.MacBaseListData
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.model.entity.ProviderListEntity
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All three calls put their arguments in the query string, including the POST searchCompanies,
 * which sends no form body. searchCompanies and getProviders return a bare list, while
 * getReleaseList wraps its items in MacBaseListData and also takes page_size and a company id.
 */
interface CompanyApi {

    /**
     * 搜索企业分页列表
     */
    @POST("/v2/company/list")
    suspend fun searchCompanies(
        @Query("page") page: Int?,
        @Query("mode") mode: String?,
        @Query("type") type: String?,
        @Query("addr") addr: String?,
        @Query("keywords") keywords: String?,
        @Query("pattern") pattern: String?,
        @Query("latitude") lat: String?,
        @Query("longitude") lng: String?
    ): NetRequestInfo<List<MachineInfoEntity>?>?

    @GET("/company")
    suspend fun getProviders(
        @Query("page") page: Int?,
        @Query("area") area: String?,
        @Query("type") type: String?
    ): NetRequestInfo<List<ProviderListEntity>?>?

    @GET("/v2/company/release-list")
    suspend fun getReleaseList(
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("mode") mode: String?,
        @Query("company") companyId: String?,
    ): NetRequestInfo<MacBaseListData<MachineInfoEntity>?>?
}
