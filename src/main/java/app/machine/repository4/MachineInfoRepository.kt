/*
 * Wraps the index API so that a paged, filtered machine list query comes back as LiveData of a
 * Resource, built by the shared network fetcher around one API call.
 */
package app.machine.repository4

import androidx.lifecycle.LiveData
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import app.di.IndexApiProvider
import app.network.NetResourceFetcher

class MachineInfoRepository {

    val api = IndexApiProvider.getIndexApi()

    fun fetchMachineInfoList(
        accountId: String?,
        page: Int,
        userId: String?,
        areaId: String?,
        searchType: Int?,
        keyword: String? = null,
        topicId: String? = null,
        screenKW: String? = null,
        streetId: String? = null,
        screenDateKW1: String? = null,
        screenDateKW2: String? = null
    ): LiveData<Resource<List<MachineInfoEntity>>> {
        return NetResourceFetcher.fetchLiveData {
            // Arguments are positional and in a different order from this method's parameters:
            // keyword goes before searchType, and streetId before screenKW. Page and searchType
            // are sent as strings, and a null searchType stays null.
            api.getIndexList(
                accountId, page.toString(), userId,
                areaId, keyword, searchType?.toString(), topicId, streetId, screenKW, screenDateKW1,
                screenDateKW2
            )
        }
    }
}
