package lib.common.util.image

import android.content.Context
import android.widget.ImageView
import image.transcode.ImageLoader

/** Loads an image into an ImageView; same as [ImageLoader.load]. */
object ImageLoadUtils {

    @JvmStatic
    fun load(context: Context?, r: Any?, errorResId: Int, imageView: ImageView?) =
        ImageLoader.load(context, r, errorResId, imageView)
}
