/*
 * Both loads hand the view's own context to image.transcode.ImageLoader. They differ only in the
 * resource argument: load passes 0, and loadWithPlaceholder passes the caller's defaultRes.
 */
package app.ninegrid

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * 九宫格默认的图片加载：交给 Glide（image.transcode.ImageLoader），radius 以 dp 计。
 */
class DefaultImageLoader : ImageLoader {

    override fun load(imageView: ImageView, url: String, radius: Int) {
        image.transcode.ImageLoader.load(imageView.context, url, 0, imageView, radius)
    }

    override fun loadWithPlaceholder(imageView: ImageView, url: String, radius: Int, @DrawableRes defaultRes: Int) {
        image.transcode.ImageLoader.load(imageView.context, url, defaultRes, imageView, radius)
    }
}
