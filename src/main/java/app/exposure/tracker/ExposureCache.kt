/*
 * Keeps the exposure tags recorded by the tracker in arrival order, with an id-to-position map for
 * quick membership checks. A tag stays in the list after upload, so its id keeps blocking new
 * records until removeTag or clear drops it. uploadPendingTags only flips isUpload and hands the
 * tags not yet sent to ExposureUploader.
 */
package app.exposure.tracker

import com.daltato.pointer.exposure.ExposureTag

internal class ExposureCache {
    val exposureTags = mutableListOf<ExposureTag>()
    val tagIndexById = HashMap<String, Int>()

    fun addTag(exposureTag: ExposureTag?, extData: Map<String, Any?>?) {
        exposureTag ?: return
        exposureTag.extData = extData
        exposureTags.add(exposureTag)
        tagIndexById[exposureTag.id] = exposureTags.size - 1
    }

    fun clear() {
        exposureTags.clear()
        tagIndexById.clear()
    }

    fun containsTag(uuid: String?): Boolean {
        if (uuid.isNullOrBlank()) return false
        return tagIndexById.containsKey(uuid)
    }

    fun removeTag(uuid: String?) {
        if (uuid.isNullOrBlank()) return
        val index = tagIndexById.remove(uuid)
        // 索引可能因之前的删除而失效，此时按 id 查找
        if (index == null || index < 0 || index >= exposureTags.size || exposureTags[index].id != uuid) {
            exposureTags.firstOrNull { it.id == uuid }?.let { exposureTags.remove(it) }
            return
        }
        exposureTags.removeAt(index)
    }

    fun uploadPendingTags() {
        val uploads = exposureTags.filter { !it.isUpload }
        if (uploads.isEmpty()) return
        // Marked before the upload starts, so a second call does not send the same tags again.
        uploads.forEach { it.isUpload = true }
        ExposureUploader.upload(uploads)
    }

    companion object
}
