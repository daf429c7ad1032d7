/*
 * Fetches the call record for a serial number through the user API. NetResourceFetcher wraps the
 * call, so callers observe the outcome as LiveData of a Resource.
 */
package app.callrecord2

import androidx.lifecycle.LiveData
import app.di.UserApi
import app.di.UserApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity

class CallRecordRepository {

    private val api: UserApi = UserApiProvider.getUserApi()


    fun loadCallRecord(
        serialNum: String?
    ): LiveData<Resource<CallRecordEntity>> {
        return NetResourceFetcher
            .fetchLiveData { api.getContacted(serialNum) }
    }

}
