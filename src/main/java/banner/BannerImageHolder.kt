/*
 * Supplies each banner page's view: createView builds one centre-cropped ImageView per holder, and
 * onBind loads the bound URL into that view with Glide.
 */
package banner

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.daltato.widget.banner.mzbanner.MZViewHolder

/**
 * Banner page showing one picture, loaded from its URL.
 */
class BannerImageHolder : MZViewHolder<String> {

    private lateinit var imageView: ImageView

    override fun createView(context: Context): View {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    /**
     * Must come after createView, since imageView is lateinit and only set there.
     */
    override fun onBind(context: Context, position: Int, data: String) {
        Glide.with(context).load(data).into(imageView)
    }
}
