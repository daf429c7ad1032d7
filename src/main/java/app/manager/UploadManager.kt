package app.manager

import app.upload.FileUploadManager

/** The app's one upload manager: uploads go through a single [FileUploadManager]. */
object UploadManager {

    private val manager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileUploadManager() }

    @JvmStatic
    fun getInstance(): FileUploadManager = manager
}
