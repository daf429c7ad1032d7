/*
 * Sends a batch of recorded tags off the calling thread, on a GlobalScope coroutine on
 * Dispatchers.IO that nothing waits for or cancels. Every tag is written to the log with its
 * duration, endTime - startTime. Only tags with non-empty extData are wrapped in ExposurePointer
 * and passed to the default provider's onPointer.
 */
package app.exposure.tracker

import com.daltato.pointer.exposure.ExposurePointer
import com.daltato.pointer.exposure.ExposureTag
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.provider.ProviderFactory
import kotlinx.coroutines.Dispatchers

internal object ExposureUploader {
    fun upload(exposureTagList: List<ExposureTag>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val log = StringBuilder()
                exposureTagList.forEach {
                    log.append("event=")
                        .append(it.eventName)
                        .append("id=")
                        .append(it.id)
                        .append(",")
                        .append("time=")
                        .append(it.endTime - it.startTime)
                        .append(",")
                        .append("extData=")
                        .append(it.extData?.toString() ?: "")
                }
                Logger.i("ExposureUpload", log.toString())
                exposureTagList
                    .filter { it.extData?.isNotEmpty() == true }
                    .map { ExposurePointer(it.eventName, it) }
                    .forEach { ProviderFactory.instance.createDefault().onPointer(it) }
            } catch (e: Exception) {
                // Failures are only logged by message; nothing here retries the batch.
                Logger.e("Exposure", e.message)
            }
        }
    }
}
