/*
 * Wraps the gallery picker and the preview screen. pickImages opens the gallery with a request
 * code, getPickedImages reads the chosen URLs from the result Intent, and showImages opens the
 * preview for a list of images.
 */
package ads

import android.app.Activity
import android.content.Intent
import app.picker.getImageUrls
import app.picker.openGallery2
import com.daltato.mediapreview.SimpleMediaPreviewActivity
import com.daltato.mediapreview.YPMedia
import preview.MediaType

object ImagePicker {

    fun pickImages(activity: Activity, imageNumber: Int, requestCode: Int) {
        // Exactly one image passes 1 as the third argument, and any other count passes 2.
        if (imageNumber == 1) {
            openGallery2(activity, null, 1, requestCode, imageNumber)
        } else {
            openGallery2(activity, null, 2, requestCode, imageNumber)
        }
    }

    fun getPickedImages(data: Intent?): List<String> {
        // A missing result yields an empty list rather than null.
        if (data == null) return ArrayList()
        val imageUrls = data.getImageUrls()
        val pictures = ArrayList<String>()
        for (i in imageUrls.indices) {
            pictures.add(imageUrls[i])
        }
        return pictures
    }

    @JvmStatic
    fun showImages(activity: Activity?, selectedPic: List<String>?, position: Int) {
        if (activity == null || selectedPic == null) return
        // The app's image preview page shows the list, starting at the tapped image.
        val medias = ArrayList<YPMedia>()
        for (pic in selectedPic) {
            medias.add(YPMedia(pic, MediaType.IMAGE))
        }
        activity.startActivity(
            Intent(activity, SimpleMediaPreviewActivity::class.java)
                .putParcelableArrayListExtra("SimpleMediaPreviewActivity_Data_List", medias)
                .putExtra("SimpleMediaPreviewActivity_Position", position)
        )
    }

    /**
     * A mutable shared request code that any caller can read or change.
     */
    var imageRequestCode = 2305
}
