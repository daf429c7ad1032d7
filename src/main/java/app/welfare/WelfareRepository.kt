/*
 * Wraps the welfare-list API call for one page in LiveData through NetResourceFetcher, keeping no
 * state apart from the API.
 */
package app.welfare

import androidx.lifecycle.LiveData
import app.di.ServiceLocator
import app.di.WelfareApi
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MyWelfareListData

/**
 * The user's welfare list, one page per call.
 */
class WelfareRepository {
    /**
     * Looked up from the service locator once, when the repository is built.
     */
    private val api: WelfareApi = ServiceLocator.getService()

    fun loadWelfareList(page: Int): LiveData<Resource<List<MyWelfareListData>>> {
        return NetResourceFetcher.fetchLiveData {
            api.getWelfareList(page)
        }
    }
}
