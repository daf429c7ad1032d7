/*
 * Uploads one or more local images through UploadManager and publishes each local path paired with
 * its server URL. Every upload event is moved to the main thread before handleUploadEvent runs, so
 * LiveData is set there. A single-file upload fills singleImage on success. A multi-file upload
 * collects URLs by fileId and posts imageList only once every file has one.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.UserManager
import app.log.AuthLogger
import app.manager.UploadManager
import app.upload.UploadResult
import com.base.entity.ImageAllInfoEntity
import com.google.gson.Gson
import com.daltato.upload.entity.FileUploadParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import java.io.File

class UploadImageViewModel : BaseViewModel() {

    val singleImage = MutableLiveData<ImageAllInfoEntity>()
    val imageList = MutableLiveData<List<ImageAllInfoEntity>>()
    /**
     * Maps fileId to server URL for the current batch; cleared at the start of each uploadFiles
     * call.
     */
    private var uploadedFiles = mutableMapOf<String, String>()

    /**
     * 处理上传事件：成功时更新图片数据，失败或取消时提示。
     */
    private fun handleUploadEvent(event: UploadResult, uploadList: List<FileUploadParam>?) {
        if (event is UploadResult.Success) {
            // A one-element list always takes this path and uses that element's path, without
            // recording anything in uploadedFiles.
            if (uploadList != null && uploadList.size == 1) {
                // 单张图片上传
                val entity = ImageAllInfoEntity()
                entity.value = uploadList.firstOrNull()?.path
                entity.server = event.success?.url
                singleImage.value = entity
            } else {
                // 多个图片上传
                val fileId = event.uploadParam?.fileId ?: ""
                val serverUrl = event.success?.url ?: ""
                // Blank ids or URLs are not recorded, so that file never counts toward completion.
                if (fileId.isNotBlank() && serverUrl.isNotBlank()) {
                    uploadedFiles[fileId] = serverUrl
                }

                // 检查是否所有文件都上传成功
                if (uploadList != null && uploadedFiles.size == uploadList.size) {
                    val uploadedImages = uploadList.map { fileParam ->
                        ImageAllInfoEntity().apply {
                            value = fileParam.path
                            server = uploadedFiles[fileParam.fileId]
                        }
                    }
                    imageList.value = uploadedImages
                }
            }
            AuthLogger.log(
                "UploadImageViewModel",
                "上传成功:" + Thread.currentThread().name + "," + Gson().toJson(event.success)
            )
        } else if (event is UploadResult.Failure) {
            showToast("上传失败")
            AuthLogger.log(
                "UploadImageViewModel",
                "上传失败:" + Thread.currentThread().name + "," + event.msg + "," + event.fileId
            )
        } else if (event is UploadResult.Cancel) {
            showToast("取消上传")
            AuthLogger.log(
                "UploadImageViewModel",
                "取消上传:" + Thread.currentThread().name + "," + event.msg
            )
        }
    }

    fun uploadFile(imagePath: String?, fileId: Int, lifecycle: Lifecycle?) {
        if (imagePath != null) {
            // A missing file stops the upload with a storage-permission hint before anything is
            // sent.
            if (!File(imagePath).exists()) {
                this@UploadImageViewModel.showToast("上传失败，请检查储存权限")
                return
            } else {
                val images: MutableList<String> = mutableListOf(imagePath)
                uploadFiles(images, fileId, lifecycle)
            }
        } else {
            this@UploadImageViewModel.showToast("上传失败，请检查储存权限")
        }
    }

    fun uploadFiles(images: List<String>?, fileId: Int, lifecycle: Lifecycle?, processType: Int? = 4) {
        // Clearing first drops results from an earlier batch. A single missing file aborts the
        // whole batch, even if earlier paths exist.
        uploadedFiles.clear()
        images?.forEach {
            if (!File(it).exists()){
                this@UploadImageViewModel.showToast("上传失败，请检查储存权限")
                return
            }
        }
        val list = mutableListOf<FileUploadParam>()
        images?.forEach {
            // Every file in the batch gets the same fileId and processType, with processType
            // defaulting to 4 when null. Each also carries the current user's id as a string.
            list.add(FileUploadParam(fileId, 0, processType?:4, it,  it, UserManager.getCurrentUser().userId.toString()))
        }
        // Each event is relaunched on Dispatchers.Main in viewModelScope, so handling stops once
        // the view model is cleared.
        UploadManager.getInstance().upload(
            "120",
            list,
            lifecycle
        ) { event ->
            viewModelScope.launch(Dispatchers.Main) {
                handleUploadEvent(event, list)
            }
        }
    }
}
