/*
 * Exposes machine-related network requests as LiveData of Resource values, each one deferring its
 * call to NetResourceFetcher.fetchLiveData. The three API clients are obtained once per repository
 * instance from their providers and are shared by the methods. getMacDetails chooses between the
 * driver API and the index API based on mode.
 */
package machine.repo

import androidx.lifecycle.LiveData
import ads.MachineTypeHelper
import app.di.DriverApi
import app.di.DriverApiProvider
import app.di.IndexApi
import app.di.IndexApiProvider
import app.di.UserApi
import app.di.UserApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.model.entity.ShareEntity

class MachineRepository {

    private val api: IndexApi = IndexApiProvider.getIndexApi()
    private val detailApi: DriverApi = DriverApiProvider.getDriverApi()
    private val inviteApi: UserApi = UserApiProvider.getUserApi()


    /**
     * 设备详情
     */
    fun getMacDetails(info: String?, mode: String?): LiveData<Resource<MacDetailsEntity>> {
        return NetResourceFetcher.fetchLiveData {
            // When MachineTypeHelper.isRecruit(mode) holds, details come from the driver API using
            // only info, and mode is not forwarded to it.
            if (MachineTypeHelper.isRecruit(mode)) {
                detailApi.getDriverDetails(info)
            } else {
                // the first parameter keeps its default value
                api.getDetails(info = info, mode = mode)
            }
        }
    }

    /**
     * 通过/邀请
     */
    fun getInvite(pass: Boolean): LiveData<Resource<InviteEntity>> {
        return NetResourceFetcher.fetchLiveData {
            // A pass of true sends "1" to the user API, and a pass of false sends null.
            inviteApi.inviteToShare(if (pass) "1" else null)
        }
    }

    /**
     * 推荐设备
     */
    fun getMachineInfoList(
        pgoffset: String?,
        pgsize: String?,
        categoryId: String?,
        id: String?,
        recommend: String?,
        endDate: String?,
        startDate: String?

    ): LiveData<Resource<List<MachineInfoEntity>>> {
        return NetResourceFetcher.fetchLiveData {
            // The arguments are forwarded in a different order from this method's parameters, with
            // recommend placed ahead of categoryId and id, so this order has to match
            // getRecommend's signature.
            api.getRecommend(pgoffset, pgsize, recommend, categoryId, id, endDate, startDate)
        }
    }

    /**
     * 获取分享渠道
     */
    fun getShare(info_id: String, mode: String): LiveData<Resource<ShareEntity>> {
        return NetResourceFetcher.fetchLiveData {
            inviteApi.getShare(info_id, mode)
        }
    }
}
