/*
 * Sealed upload outcomes passed to the callback, so a when over them needs no else branch.
 */
package app.upload

import com.daltato.upload.entity.FileUploadParam
import com.daltato.upload.entity.UploadEntity

sealed class UploadResult {
    class Success(val success: UploadEntity?, val uploadParam: FileUploadParam?) : UploadResult()
    class Failure(val msg: String, val fileId: List<String>) : UploadResult()
    class Cancel(val msg: String) : UploadResult()

    class Message : UploadResult() {
        /**
         * This is lateinit, so reading it before it is assigned throws.
         */
        lateinit var message: String
    }

    class Progress(val pro: Int, val fileId: String?) : UploadResult()
}
