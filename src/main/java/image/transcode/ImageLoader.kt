/*
 * Sends every image load through one Glide call that returns early for a missing view or a dead
 * activity, adds placeholder and error images only for a non-zero id, and adds rounded cropping
 * only for a positive radius; the other entry points just forward their arguments to it.
 */
package image.transcode

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.display.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads images (URLs, files or drawable ids) into ImageViews through Glide. [errorResId] is shown
 * while loading and when loading fails (0 for none); a corner radius is given in dp.
 */
object ImageLoader {

    /**
     * Three-argument form: no placeholder, no error image and no rounding.
     */
    @JvmStatic
    fun load(context: Context?, r: Any?, imageView: ImageView?) = load(context, r, 0, imageView, 0)

    @JvmStatic
    @JvmOverloads
    fun load(context: Context?, r: Any?, @DrawableRes errorResId: Int, imageView: ImageView?, radius: Int = 0) {
        // A null ImageView ends the call before any work; a null context falls back to the view's
        // own context.
        val view = imageView ?: return
        val ctx = context ?: view.context
        // Glide rejects loads for a destroyed activity, so finishing or destroyed activities are
        // skipped quietly.
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        var request = Glide.with(ctx).load(r)
        if (errorResId != 0) request = request.placeholder(errorResId).error(errorResId)
        if (radius > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image
            // that fills the view.
            request = request.transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(ctx, radius.toFloat())))
        }
        request.into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, r: Any?, @DrawableRes errorResId: Int, imageView: ImageView?, radius: Int = 0) =
        load(context, r, errorResId, imageView, radius)

    /**
     * Same as load with the radius fixed at 0.
     */
    @JvmStatic
    fun loadImageAlt(context: Context?, r: Any?, @DrawableRes errorResId: Int, imageView: ImageView?) =
        load(context, r, errorResId, imageView, 0)

    @JvmStatic
    fun loadRound(context: Context?, r: Any?, @DrawableRes errorResId: Int, imageView: ImageView?, radius: Int) =
        load(context, r, errorResId, imageView, radius)

    @JvmStatic
    fun loadWithOptions(context: Context?, r: Any?, @DrawableRes errorResId: Int, imageView: ImageView?, radius: Int) =
        load(context, r, errorResId, imageView, radius)
}
