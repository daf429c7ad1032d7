package app.provider2

import adapter.BaseQuickAdapter2
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.R
import com.google.android.flexbox.FlexboxLayout
import com.daltato.machine.machine.model.entity.ProviderListEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import image.transcode.ImageLoader
import resource.ResourceUtils
import app.bytes.ViewClickBinder

/**
 * Fills an item_civil row for each provider with a VIP marker, name, area, an optional cover image
 * and a wrapping row of category tags. The tag row is rebuilt on every bind, and addTag inflates
 * one styled TextView for each non-blank tag.
 */
class ProviderAdapter : BaseQuickAdapter2<ProviderListEntity, BaseViewHolder>(R.layout.item_civil) {

    override fun convert(holder: BaseViewHolder, item: ProviderListEntity) {
        holder.setNewVisible(R.id.new_img_tv, item.isVip())
            .setText(R.id.company_name_tv, item.name)
            .setText(R.id.region_name_tv, item.area)
        val iv = holder.getView<ImageView>(R.id.icon_iv)
        // A blank cover hides the image view entirely rather than showing the placeholder.
        if (item.cover.isBlank()) {
            ViewClickBinder.hide(iv)
        } else {
            ViewClickBinder.show(iv)
            ImageLoader.load(
                context,
                item.cover,
                R.mipmap.default_head,
                holder.getView<ImageView>(R.id.icon_iv),
                4
            )
        }

        val fl = holder.getView<FlexboxLayout>(R.id.prog_model_fbl)
        // Rows are recycled, so earlier tags must be cleared or they would pile up. A null class
        // list leaves the tag row empty.
        fl.removeAllViews()
        item.`class`?.forEach { tagName ->
            addTag(fl, tagName)
        }
    }

    // 添加标签
    private fun addTag(
        fbLayout: FlexboxLayout?,
        tagName: String?,
        @ColorInt color: Int? = null,
        resId: Int? = null
    ) {
        if (tagName.isNullOrBlank()) return
        // The view is inflated with no parent, so the root's layout params from the XML are not
        // applied. If the root is not a TextView, nothing is added.
        val tvTag = LayoutInflater.from(context).inflate(R.layout.item_provider_tag, null) as? TextView
        tvTag?.setTextColor(color ?: ResourceUtils.getColor(R.color.color_777777))
        tvTag?.setBackgroundResource(resId ?: R.drawable.bg_F3F4F6_r2)
        tvTag?.text = tagName
        if (tvTag != null) {
            fbLayout?.addView(tvTag)
        }
    }
}
