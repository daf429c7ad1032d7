/*
 * Fetches contact information through the index API and hands callers a LiveData that delivers a
 * Resource wrapping the raw string response.
 */
package machine.info

import androidx.lifecycle.LiveData
import app.di.IndexApi
import app.di.IndexApiProvider
import app.network.NetResourceFetcher
import com.google.gson.Gson
import com.daltato.data.protocol.Resource

class InfoRepository {

    private val api: IndexApi = IndexApiProvider.getIndexApi()

    fun loadInfo(id: String?, infoType: String?, token: String? = null):LiveData<Resource<String>>{
        return NetResourceFetcher.fetchLiveData{
            // The id and infoType are packed with Gson into a JSON object under the keys "id" and
            // "mode", and the API receives that JSON string.
            api.getContact(token, Gson().toJson(mapOf<String, String?>("id" to id, "mode" to infoType)).toString())
        }
    }
}
