package app.machine.subscription

import androidx.lifecycle.LiveData
import app.di.SubscribeApi
import app.di.SubscribeApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.subscription.entity.SubWechatBindEntity
import com.daltato.machine.machine.subscription.entity.SubscribeShowEntity

class SubscriptionRepository {
    private val api: SubscribeApi = SubscribeApiProvider.getSubscribeApi()

    fun getSubscribeShow(): LiveData<Resource<SubscribeShowEntity>> {
        return NetResourceFetcher.instance.fetchLiveData {
            api.getSubscribeShow()
        }
    }

    fun getSubWechatBind(): LiveData<Resource<SubWechatBindEntity>> {
        return NetResourceFetcher.instance.fetchLiveData {
            api.getWechatBind()
        }
    }

    fun getMachineInfoList(
        type: Int,
        name: String?,
        brand: String?,
        model: String?,
        serialNo: String?
    ): LiveData<Resource<List<MachineInfoEntity>>> {
        return NetResourceFetcher.instance.fetchLiveData {
            // The arguments are positional, so their order must match getSubscribeList's
            // parameters: type, name, brand, model, serialNo.
            api.getSubscribeList(
                type,
                name,
                brand,
                model,
                serialNo
            )
        }
    }

    /**
     * Every field defaults to null so callers pass only what they have. Nulls reach
     * saveSubscription unchanged.
     */
    fun submitSubscription(
        id: String? = null,
        machineId: String? = null,
        name: String? = null,
        phone: String? = null,
        address: String? = null,
        remark: String? = null,
        startTime: String? = null,
        endTime: String? = null
    ): LiveData<Resource<Any?>> {
        return NetResourceFetcher.instance.fetchLiveData {
            // These are positional as well. Keep this order in step with saveSubscription's
            // parameters.
            api.saveSubscription(
                id,
                machineId,
                name,
                phone,
                address,
                remark,
                startTime,
                endTime
            )
        }
    }
}
