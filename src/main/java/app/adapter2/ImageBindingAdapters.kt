/*
 * Data binding adapters that put images into an ImageView. bindImage builds one Glide request from
 * an optional URL. It then adds a placeholder and an error image, each of which may be a drawable,
 * a resource id or a color string. Next it adds a chain of bitmap transformations for blur,
 * rounded corners and circle cropping, and finally starts the load into the view. bindImageRes
 * skips Glide and sets a resource directly. Because requireAll is false, any attribute may be
 * missing from the layout, and a missing attribute arrives as null.
 */
package app.adapter2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.display.DensityUtils
import app.blur.BlurTransformation
import transformation.CircleBorderTransformation

object ImageBindingAdapters {
    @JvmStatic
    @BindingAdapter(
        value = ["imageUrl", "placeHolder", "errorImg", "corners", "circleCrop", "borderWidth", "borderColor", "blurRadius"],
        requireAll = false
    )
    fun bindImage(
        view: ImageView,
        url: String?,
        placeHolder: Any?,
        errorImg: Any?,
        corners: Float?,
        circleCrop: Boolean?,
        @Dimension(unit = Dimension.DP) borderWidth: Float?,
        @ColorRes borderColor: Int?,
        blurRadius: Float?
    ) {
        // Every later step reassigns glide, because each option returns the request builder that
        // the chain continues on.
        var glide = Glide.with(view.context).load(url)
        placeHolder?.let {
            // Only Drawable, Int (a resource id) and String are handled; any other type leaves no
            // placeholder.
            when (it) {
                is Drawable -> {
                    glide = glide.placeholder(it)
                }
                is Int -> {
                    glide = glide.placeholder(it)
                }
                is String -> {
                    //获取color值
                    val color: Int = runCatching { Color.parseColor(it) }.getOrNull() ?: return
                    glide = glide.placeholder(ColorDrawable(color))
                }
            }
        }
        errorImg?.let {
            when (it) {
                is Drawable -> {
                    glide = glide.error(it)
                }
                is Int -> {
                    glide = glide.error(it)
                }
                is String -> {
                    //获取color值
                    val color: Int = runCatching { Color.parseColor(it) }.getOrNull() ?: return
                    glide = glide.error(ColorDrawable(color))
                }
            }
        }
        // MultiTransformation applies these in list order: blur runs first, then centre crop with
        // rounded corners, then circle cropping.
        val transformationList = ArrayList<Transformation<Bitmap>>()
        blurRadius?.let {
            // The radius is truncated to Int, so 12.7 becomes 12.
            transformationList.add(BlurTransformation(it.toInt(), 8))
        }
        //如果有圆角，先原来的图片中心剪切，再剪切圆角
        corners?.let {
            // CenterCrop first fits the bitmap to the target size, so the rounded corners fall on
            // the visible edges.
            transformationList.add(CenterCrop())
            transformationList.add(RoundedCorners(DensityUtils.instance.dpToPx(view.context, it)))
        }
        //圆形剪切
        circleCrop?.let {
            if (it) {
                // A non-null borderWidth selects the bordered circle, and a null borderColor falls
                // back to white. Both border values are ignored when circleCrop is false or null.
                if (borderWidth != null) {
                    transformationList.add(CircleBorderTransformation(DensityUtils.instance.dpToPx(view.context, borderWidth), view.context.resources.getColor(borderColor
                            ?: android.R.color.white)))
                } else {
                    transformationList.add(CircleCrop())
                }
            }
        }
        if (transformationList.isNotEmpty()) {
            glide = glide.transform(MultiTransformation(transformationList))
        }
        glide.into(view)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageRes"], requireAll = false)
    fun bindImageRes(
        imageView: ImageView,
        imageRes: Int
    ) {
        imageView.setImageResource(imageRes)
    }
}
