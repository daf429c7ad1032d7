package app.machine.repository2

import androidx.lifecycle.LiveData
import app.di.UserApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity

class MacDetailsRepository {

    val api = UserApiProvider.getUserApi()

    /**
     * id and name go to the request unchanged, null included, and the list arrives through the
     * returned LiveData.
     */
    fun fetchDetails(id: Int?, name: String?): LiveData<Resource<List<MacDetailsUpdateEntity>>> {
        return NetResourceFetcher.fetchLiveData {
            api.getCreatedList(id, name)
        }
    }

}
