/*
 * Exposes the driver-type list: each fetchMacTypes call hands NetResourceFetcher a block that
 * calls getDriverTypeList, and returns the resulting LiveData of Resource.
 */
package machinetype

import androidx.lifecycle.LiveData
import app.di.DriverApi
import app.di.DriverApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MacTypeEntityV2

class MacTypeRepository {
    /**
     * Resolved once, when the repository is constructed.
     */
    private val typeApi: DriverApi = DriverApiProvider.getDriverApi()

    fun fetchMacTypes(): LiveData<Resource<List<MacTypeEntityV2>>> =
        NetResourceFetcher.instance.fetchLiveData {
            typeApi.getDriverTypeList()
        }
}
