/*
 * Client for the backend's upload endpoints, built on a private OkHttp client and Gson instance,
 * working in two steps. First, upload posts one JSON batch describing the files and returns the
 * server's per-file answers. Then uploadFile sends one file's bytes to the address, method and
 * headers held in its entity, reporting progress as it goes. Both methods run their blocking
 * execute calls inside withContext(Dispatchers.IO), so callers may suspend on them from the main
 * thread. Both also go through parse, which turns a non-2xx status into an exception.
 */
package we

import app.client.ApiConfig
import app.upload.progress.ProgressListener
import app.upload.progress.ProgressRequestBody
import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.upload.entity.DaltaToCloudRequestEntity
import com.daltato.upload.entity.FileUploadParam
import com.daltato.upload.entity.UploadBatchEntity
import com.daltato.upload.entity.UploadBatchRequestEntity
import com.daltato.upload.entity.UploadRequestEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File

/**
 * The backend's upload service. [upload] asks for one upload address per file ("upload/batch"),
 * [uploadFile] then sends a file to its address; the file is afterwards served at its url.
 */
class UploadService {

    private val client = OkHttpClient()
    private val gson = Gson()

    suspend fun upload(appId: String, files: List<FileUploadParam>): NetRequestInfo<UploadBatchEntity> =
        withContext(Dispatchers.IO) {
            // Builds one request entity per file, in the list's order. The extension is taken from
            // the path, so "/a/b.jpg" gives "jpg".
            val entities = files.map {
                UploadRequestEntity(
                    it.entryId, it.type, File(it.path).extension, it.processType, it.takeTime, it.videoTime,
                    it.city, it.address, it.wmId, it.wmcInfo, it.uid, it.albumType, it.busId, it.httpMethod,
                    it.extraInfo
                )
            }
            val body = gson.toJson(UploadBatchRequestEntity(entities)).toRequestBody(JSON)
            val builder = Request.Builder().url(ApiConfig.getBaseUrl() + "upload/batch?appId=" + appId).post(body)
            // header() replaces any earlier value of the same name, so each common header is sent
            // once.
            for ((key, value) in ApiConfig.getCommonHeaders()) builder.header(key, value)
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
            // UploadBatchEntity rather than a map. use closes the response once it has been
            // parsed.
            client.newCall(builder.build()).execute().use { parse(it, object : TypeToken<NetRequestInfo<UploadBatchEntity>>() {}) }
        }

    /**
     * Sends the file with the method, headers and address the batch answer gave for it; [listener]
     * gets the percentage sent and the file's id.
     */
    suspend fun uploadFile(entity: DaltaToCloudRequestEntity, listener: (Int, String?) -> Unit): NetRequestInfo<Any> =
        withContext(Dispatchers.IO) {
            val file = File(entity.fileInfo?.path.toString())
            val info = entity.remoteInfo?.extraInfo?.uploadUrlInfo
            val fileId = entity.fileInfo?.fileId
            // Wraps the raw file body so that each progress value is narrowed to Int and passed on
            // with the fileId; a listener shared by several files can therefore tell them apart.
            val body = ProgressRequestBody(file.asRequestBody(OCTET), object : ProgressListener {
                override fun onProgress(progress: Long) = listener(progress.toInt(), fileId)
            })
            // With no upload address the call fails before any request is sent. The method falls
            // back to PUT when the file info names none.
            val builder = Request.Builder()
                .url(info?.uploadUrl ?: throw IllegalStateException("no upload address for $fileId"))
                .method(entity.fileInfo?.httpMethod ?: "PUT", body)
            // Headers supplied for this address are copied as they are; when there are none,
            // nothing is added.
            for ((key, value) in info?.headers.orEmpty()) builder.header(key, value)
            client.newCall(builder.build()).execute().use { parse(it, object : TypeToken<NetRequestInfo<Any>>() {}) }

        }

    private fun <T> parse(response: Response, type: TypeToken<NetRequestInfo<T>>): NetRequestInfo<T> {
        // The body is read before the status check so that an HTTP failure message carries the
        // server's text, for example "HTTP 403: ...". A missing body counts as empty text.
        val text = response.body?.string().orEmpty()
        if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}: $text")
        return gson.fromJson(text, type.type)
    }

    private companion object {
        /**
         * Media types are built once per class and shared by every instance.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
        val OCTET = "application/octet-stream".toMediaType()
    }
}
