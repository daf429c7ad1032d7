package app.machine.repository2

import androidx.lifecycle.LiveData
import app.di.UserApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity

class MacDetailsRepository {

    val api = UserApiProvider.getUserApi()

    /**
     * page and infoId (the info type, sent as mode) go to the request unchanged, null included,
     * and the list arrives through the returned LiveData.
     */
    fun fetchDetails(page: Int?, infoId: String?): LiveData<Resource<List<MacDetailsUpdateEntity>>> {
        // The api allows null rows; they are dropped here.
        return NetResourceFetcher.fetchAndMap(
            fetchNetData = { api.getCreatedList(page, infoId) },
            mapSuccess = { it?.filterNotNull() }
        )
    }

}
