/*
 * Declares account calls for Retrofit: profile, invite and share data, viewing and contact
 * history, created and collected listings, login logging and the sign call. The two history calls
 * page by a last_id cursor and return CallRecordEntity, while the created and collected lists page
 * by number. Each suspend call returns a nullable NetRequestInfo.
 */
package app.di

import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity
import com.daltato.machine.machine.model.entity.CheckNewUserEntity
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.MacBaseListData
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.machine.model.entity.SignDataEntity
import com.daltato.machine.machine.model.entity.UserEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getShare is the only form-encoded call here. The POST calls inviteToShare, getCreatedList and
 * getCollectList send their arguments in the query string, and recordLogin and sign send none.
 */
interface UserApi {
    /**
     * getCollectList takes page_size as a String and wraps its results in MacBaseListData, while
     * getCreatedList returns a bare list of MacDetailsUpdateEntity.
     */
    @GET("/v2/user/user-info")
    suspend fun getUserInfo(): NetRequestInfo<UserEntity?>?

    @POST("/v2/dialog/invite-to-share")
    suspend fun inviteToShare(@Query("is_mock") isMock: String?): NetRequestInfo<InviteEntity?>?

    @GET("/v2/user/viewed")
    suspend fun getViewed(
        @Query("mode") mode: String?,
        @Query("last_id") lastId: String?
    ): NetRequestInfo<CallRecordEntity?>?

    @FormUrlEncoded
    @POST("/user/get-share")
    suspend fun getShare(
        @Field("info_id") infoId: String?,
        @Field("mode") mode: String?
    ): NetRequestInfo<ShareEntity?>?

    @GET("/v2/user/is-behavior")
    suspend fun getNewUserCheck(): NetRequestInfo<CheckNewUserEntity?>?

    @GET("/v2/user/contacted")
    suspend fun getContacted(@Query("last_id") lastId: String?): NetRequestInfo<CallRecordEntity?>?

    @POST("/user/login-log")
    suspend fun recordLogin(): NetRequestInfo<Any?>?

    @POST("/user/create-list")
    suspend fun getCreatedList(
        @Query("page") page: Int?,
        @Query("mode") mode: String?
    ): NetRequestInfo<List<MacDetailsUpdateEntity?>?>?

    @POST("/user/collect-list")
    suspend fun getCollectList(
        @Query("page") page: Int?,
        @Query("mode") mode: String?,
        @Query("page_size") pageSize: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): NetRequestInfo<MacBaseListData<MachineInfoEntity?>?>?

    @POST("/user/sign")
    suspend fun sign(): NetRequestInfo<SignDataEntity?>?
}
