/*
 * Binds each image string of a feedback entry to a row: the string becomes the title text and is
 * loaded into the icon view through ImageLoader.
 */
package feedback

import app.binding3.BindingViewHolder
import app.databinding.ImageTitleBinding
import com.daltato.machine.R
import image.transcode.ImageLoader
import adapter.BaseQuickAdapter2

class ImageListAdapter : BaseQuickAdapter2<String, BindingViewHolder<ImageTitleBinding>>(
    R.layout.image_title,
    ArrayList()
) {


    override fun convert(holder: BindingViewHolder<ImageTitleBinding>, item: String) {
        holder.binding?.setTitleText(item)
        holder.binding?.executePendingBindings()
        val image = holder.binding?.iconView
        ImageLoader.load(context, item, 0, image, 4)
    }
}
