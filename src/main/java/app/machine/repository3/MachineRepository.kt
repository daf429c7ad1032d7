/*
 * Turns two API calls into LiveData of Resource through NetResourceFetcher. queryMachineList
 * forwards paging and location filters to getCollectList, and updateMode posts a multipart form to
 * addCollection.
 */
package app.machine.repository3

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MacBaseListData
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import app.network.NetResourceFetcher
import okhttp3.MultipartBody

class MachineRepository {

    /**
     * Both clients are looked up once, when the repository is created, and then reused by every
     * call.
     */
    private val api = app.di.UserApiProvider.getUserApi()
    private val client = app.di.IndexApiProvider.getIndexApi()

    /**
     * Only the page is required; each omitted parameter is passed on as null.
     */
    fun queryMachineList(
        page: Int,
        mode: String? = null,
        pageSize: String? = null,
        latitude: String? = null,
        longitude: String? = null
    ): LiveData<Resource<MacBaseListData<MachineInfoEntity>>> {
        return NetResourceFetcher.instance.fetchLiveData {
            api.getCollectList(page, mode, pageSize, latitude, longitude)
        }
    }

    fun updateMode(id: String?, mode: String?, type: String?): LiveData<Resource<Any>> {
        return NetResourceFetcher.instance.fetchLiveData {
            // The FORM type makes the body multipart/form-data, which carries one text part.
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)

            // id、mode、type 以 JSON 字符串放入 "data" 表单字段
            val value = JSON.toJSON(mutableMapOf("id" to id, "mode" to mode, "type" to type))
            // toString gives the serialized text of the map, such as a single JSON object holding
            // the id, mode and type keys.
            builder.addFormDataPart("data", value.toString())

            client.addCollection(builder.build())
        }
    }
}
