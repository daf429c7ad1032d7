/*
 * Image-loading contract for an ImageView, taking a URL and radius, with an optional drawable
 * resource as placeholder or error image.
 */
package app.ninegrid

import android.widget.ImageView
import androidx.annotation.DrawableRes

interface ImageLoader {
    /**
     * 加载无占位图/错误图的图片
     */
    fun load(imageView: ImageView, url: String, radius: Int)

    /**
     * 加载有占位图/错误图的图片
     */
    fun loadWithPlaceholder(imageView: ImageView, url: String, radius: Int, @DrawableRes defaultRes: Int)
}
