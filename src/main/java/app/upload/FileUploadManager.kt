/*
 * Logs the file list, hands the caller's callback to the current uploader, then starts the upload
 * in the lifecycle's coroutine scope, or with a null scope when no lifecycle is given.
 */
package app.upload

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.log.AuthLogger
import com.daltato.upload.entity.FileUploadParam
import com.daltato.upload.loader.DaltaToCloudUpload

class FileUploadManager {
    var uploader: FileUploader = DaltaToCloudUpload()

    fun log(msg: String) {
        AuthLogger.log("DaltaToUploadFileManager", msg)
    }

    @MainThread
    fun upload(
        appId: String,
        file: List<FileUploadParam>?,
        lifecycle: Lifecycle?,
        callBlack: ((UploadResult) -> Unit)
    ) {
        log(file.toString())
        // The callback is set before upload so that the uploader already has it when work begins.
        uploader.setCallback(callBlack)
        uploader.upload(appId, file, lifecycle?.coroutineScope)
    }
}
