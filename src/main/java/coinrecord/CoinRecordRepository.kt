/*
 * Fetches coin records and their filter configuration through the CoinApi from CoinApiProvider;
 * each method wraps one API call in NetResourceFetcher's LiveData and keeps no state between
 * calls.
 */
package coinrecord

import androidx.lifecycle.LiveData
import app.di.CoinApi
import app.di.CoinApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.CoinConfigData
import com.daltato.machine.machine.model.entity.CoinRecordApiInfo

/**
 * Coin records of one type page by page, and that type's filter choices (categories and months).
 */
class CoinRecordRepository {
    private val api: CoinApi = CoinApiProvider.getCoinApi()

    /**
     * Page, type, date and category go to the API unchanged, nulls included.
     */
    fun getRecordPage(
        page: Int,
        type: String?,
        date: String?,
        category: String?
    ): LiveData<Resource<CoinRecordApiInfo>> {
        return NetResourceFetcher.fetchLiveData {
            api.getCoinRecordPage(page, type, date, category)
        }
    }

    /**
     * Takes only the type, so the choices offered do not depend on the page or the filters in use.
     */
    fun fetchCoinConfig(type: String?): LiveData<Resource<CoinConfigData>> {
        return NetResourceFetcher.fetchLiveData {
            api.getRecordConfig(type)
        }
    }
}
