package solberia

import androidx.lifecycle.LiveData
import app.di.MechanicalApi
import app.di.MechanicalApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MacParentEntity

class MacParentRepository {
    private val parentApi: MechanicalApi = MechanicalApiProvider.getMechanicalApi()

    /**
     * sort defaults to "0" here and in fetchParentChildren. fetchParentFiltered asks for the hot
     * entries of level lvl (1 classes, 2 brands, 3 models) under queryId, for info mode bid.
     */
    fun fetchParent(
        type_id: String? = null,
        sort: String? = "0"
    ): LiveData<Resource<MacParentEntity>> =
        NetResourceFetcher.instance.fetchLiveData {
            parentApi.getBrands(type_id, sort)
        }

    fun fetchParentFiltered(
        bid: String?,
        lvl: String?,
        queryId: String? = null,
        limit: Int? = 6
    ): LiveData<Resource<MacParentEntity>> =
        NetResourceFetcher.instance.fetchLiveData {
            // limit goes to getHots as a string, so the default 6 is sent as "6".
            parentApi.getHots(bid, lvl, queryId, limit.toString())
        }

    fun fetchParentChildren(
        brand_id: String? = null,
        type_id: String? = null,
        sort: String? = "0"
    ): LiveData<Resource<MacParentEntity>> =
        NetResourceFetcher.instance.fetchLiveData {
            parentApi.getModels(brand_id, type_id, sort)
        }

    fun fetchParentById(
        id: String?
    ): LiveData<Resource<MacParentEntity>> =
        NetResourceFetcher.instance.fetchLiveData {
            parentApi.getClasses(id)
        }
}
