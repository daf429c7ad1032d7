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
        page: Int,
        province_id: String?,
        class_id: String?,
        type: String?,
        push_uid: String?
    ): LiveData<Resource<List<MachineInfoEntity>>> {
        // The arguments are positional, so their order must match getSubscribeList's
        // parameters: page, province_id, class_id, type, push_uid. Null rows are dropped.
        return NetResourceFetcher.instance.fetchAndMap(
            fetchNetData = { api.getSubscribeList(page, province_id, class_id, type, push_uid) },
            mapSuccess = { it?.filterNotNull() }
        )
    }

    /**
     * Every field defaults to null so callers pass only what they have. Nulls reach
     * saveSubscription unchanged, and the server keeps what it had for those keys. The switches
     * are area_status (push), wechat_status (sound) and message_status (WeChat).
     */
    fun submitSubscribe(
        machine_type: String? = null,
        class_ids: String? = null,
        area_ids: String? = null,
        city_ids: String? = null,
        switch: String? = null,
        area_status: String? = null,
        wechat_status: String? = null,
        message_status: String? = null
    ): LiveData<Resource<Any?>> {
        return NetResourceFetcher.instance.fetchLiveData {
            // These are positional as well. Keep this order in step with saveSubscription's
            // parameters.
            api.saveSubscription(
                machine_type,
                class_ids,
                area_ids,
                city_ids,
                switch,
                area_status,
                wechat_status,
                message_status
            )
        }
    }
}
