/*
 * Callback for upload progress; ProgressRequestBody reports truncated percentages through it.
 */
package app.upload.progress

interface ProgressListener {
    /**
     * 进度
     */
    fun onProgress(progress: Long)
}
