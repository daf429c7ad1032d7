/*
 * Fetches a call record as LiveData of a Resource by giving NetResourceFetcher a block that calls
 * getViewed on the user API, which is fetched once per repository.
 */
package app.callrecord

import androidx.lifecycle.LiveData
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity
import app.di.UserApiProvider
import app.network.NetResourceFetcher

class CallRecordRepository {
    private val service = UserApiProvider.getUserApi()

    fun fetchCallRecord(
        id: String?,
        type: String?
    ): LiveData<Resource<CallRecordEntity>> {
        return NetResourceFetcher.fetchLiveData {

            // Both arguments go to getViewed as given, nulls included.
            service.getViewed(id, type)
        }
    }
}
