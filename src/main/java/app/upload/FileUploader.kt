/*
 * Upload contract that also observes lifecycle events; FileUploadManager calls setCallback before
 * upload and may pass a null list or scope.
 */
package app.upload

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import com.daltato.upload.entity.FileUploadParam

interface FileUploader : DefaultLifecycleObserver {
    fun setCallback(callback: ((UploadResult) -> Unit))
    fun upload(
        appId: String,
        file: List<FileUploadParam>?,
        coroutineScope: CoroutineScope?
    )
}
