/*
 * Sends a batch of files to a cloud backend in two phases: one service call asks for upload
 * targets for the whole batch, then each file paired with its target is uploaded in its own IO
 * coroutine. Every outcome, including validation errors, missing files and progress, reaches the
 * caller only through the callback, so setCallback should be called before upload. Running jobs
 * are kept by file id and removed when they finish.
 */
package com.daltato.upload.loader

import com.daltato.upload.entity.FileUploadParam
import com.daltato.upload.entity.UploadEntity
import com.daltato.upload.entity.DaltaToCloudRequestEntity
import java.io.File
import app.upload.FileUploader
import app.upload.UploadResult
import we.UploadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DaltaToCloudUpload : FileUploader {

    private val service by lazy { UploadService() }

    /**
     * Starts as a no-op lambda, so results are dropped until setCallback replaces it.
     */
    private var callback: ((UploadResult) -> Unit)? = {}

    // Upload jobs keyed by file id
    private var requestJobs: MutableMap<String, Job> = mutableMapOf()

    override fun upload(appId: String, files: List<FileUploadParam>?, scope: CoroutineScope?) {
        if (files == null || files.isEmpty()) {
            callback?.invoke(UploadResult.Failure("上传请求为空", arrayListOf()))
            return
        }
        // Batches over nine files are rejected before any network call; ten files give one Failure
        // with an empty id list.
        if (files.size > 9) {
            callback?.invoke(UploadResult.Failure("最多支持同时上传9张图片", arrayListOf()))
            return
        }
        // With a null scope nothing runs and no callback fires.
        scope?.launch {
            try {
                val res = service.upload(appId, files)
                if (res.isOK && res.data != null) {
                    // mergeEntities pairs by position, so the backend's list order must match the
                    // order of files.
                    val requestList: List<DaltaToCloudRequestEntity> = mergeEntities(files, res.data?.processResultList)
                    launchUploads(scope, requestList)
                } else {
                    callback?.invoke(UploadResult.Failure("${res.code}=${res.msg}", files.map { it.fileId }))
                }
            } catch (e: Exception) {
                callback?.invoke(UploadResult.Failure(e.message.toString(), files.map { it.fileId }))
            }
        }
    }

    override fun setCallback(callback: (UploadResult) -> Unit) {
        this.callback = callback
    }

    private fun launchUploads(scope: CoroutineScope, list: List<DaltaToCloudRequestEntity>?) {
        list?.forEach { entity ->
            val file = entity.fileInfo?.path.toString()
            // A missing local file fails only that entry; the other files still upload.
            if (!File(file).exists()) {
                callback?.invoke(UploadResult.Failure("文件不存在-${entity.fileInfo?.path}", arrayListOf(entity.fileInfo?.fileId.toString())))
            } else {
                val job = scope.launch(Dispatchers.IO) {

                    try {
                        val uploadRes = service.uploadFile(entity) { progress, id ->
                            callback?.invoke(UploadResult.Progress(progress, id))
                        }
                        if (uploadRes.isOK) {
                            callback?.invoke(UploadResult.Success(entity.remoteInfo, entity.fileInfo))
                        } else {
                            callback?.invoke(UploadResult.Failure("${uploadRes.code}=${uploadRes.msg}", arrayListOf(entity.fileInfo?.fileId.toString())))
                        }
                    } catch (e: Exception) {
                        callback?.invoke(UploadResult.Failure(e.message ?: "上传失败", arrayListOf(entity.fileInfo?.fileId.toString())))
                    }
                }
                // toString() yields "null" when fileInfo or its id is null, so such entries share
                // one key.
                val key = entity.fileInfo?.fileId.toString()
                synchronized(requestJobs) { requestJobs[key] = job }
                job.invokeOnCompletion {
                    synchronized(requestJobs) {
                        // The identity check keeps a newer job stored under the same key from
                        // being removed when an older one completes.
                        if (requestJobs[key] === job) requestJobs.remove(key)
                    }
                }
            }
        }
    }

    private fun mergeEntities(files: List<FileUploadParam>?, remote: List<UploadEntity>?): List<DaltaToCloudRequestEntity> {
        val tempArray = ArrayList<DaltaToCloudRequestEntity>()
        files?.forEachIndexed { index, entity ->
            val item = remote?.getOrNull(index)
            if (item != null) {
                tempArray.add(DaltaToCloudRequestEntity(entity, item))
            } else {
                callback?.invoke(UploadResult.Failure("后台返回上传地址量不足", arrayListOf(entity.fileId)))
            }
        }
        return tempArray
    }

    companion object
}
