package ads

import android.app.Activity
import android.content.Intent
import app.image.ImageEntity2
import app.picker.getImageUrls
import app.picker.openGallery2
import com.base.util.showimage.ShowImageActivity

object ImagePicker {

    /**
     * Only the third argument differs between single-image and multi-image requests.
     */
    fun pickImages(activity: Activity, imageNumber: Int, requestCode: Int) {
        if (imageNumber == 1) {
            openGallery2(activity, null, 1, requestCode, imageNumber)
        } else {
            openGallery2(activity, null, 2, requestCode, imageNumber)
        }
    }

    /**
     * Null data yields an empty list rather than null.
     */
    fun getPickedImages(data: Intent?): List<String> {
        if (data == null) return ArrayList()
        val imageUrls = getImageUrls(data)
        val pictures = ArrayList<String>()
        for (i in imageUrls.indices) {
            pictures.add(imageUrls[i])
        }
        return pictures
    }

    @JvmStatic
    fun showImages(activity: Activity?, selectedPic: List<String>?, position: Int) {
        // Returns silently when there is no activity or no image list.
        if (activity == null || selectedPic == null) return
        val imageEntity2List = ArrayList<ImageEntity2>()
        for (pic in selectedPic) {
            imageEntity2List.add(ImageEntity2(pic, 0L, 1, "image/jpeg"))
        }
        ShowImageActivity.start(activity, selectedPic, position)
    }

    var imageRequestCode = 2305
}
