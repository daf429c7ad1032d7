/*
 * Binds machine listing entries to list rows. Each row gets a colored status badge, a title, city,
 * distance and time, a rounded cover image and a wrapping row of tags. convert drives each bind:
 * it calls builderStatusSpan and createStatusText for the badge, then addPriceTags, addClassTags
 * and addTag to fill the tag row. Tag views are inflated fresh on every bind, so the tag container
 * is cleared first. selectMode is shared state read on each bind to decide whether the row
 * checkbox appears.
 */
package machinelist2

import adapter.BaseQuickAdapter2
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import app.density.ScreenUtils
import image.transcode.ImageLoader
import resource.ResourceUtils
import span.RoundBackgroundSpan

class MachineListAdapter : BaseQuickAdapter2<MachineInfoEntity, BaseViewHolder>(R.layout.item_machine2, ArrayList()) {
    init {
        // Registers the shelf, info and edit views for child-click dispatch instead of whole-row
        // clicks.
        addChildClickViewIds(R.id.tv_shelf)
        addChildClickViewIds(R.id.ab_info)
        addChildClickViewIds(R.id.tv_edit)
    }
    /**
     * Read only during convert, so a change shows only on rows bound after it.
     */
    var selectMode = false

    override fun convert(holder: BaseViewHolder, item: MachineInfoEntity) {
        // The status badge is hidden for sold-type listings.
        holder.setNewVisible(R.id.tv_status, !item.isMacSoldType)
        holder.getView<TextView>(R.id.tv_status).setText(builderStatusSpan(item), TextView.BufferType.SPANNABLE)
        holder.setText(R.id.tv_name, item.title?.toString() ?: "")
        holder.setText(R.id.tv_city,item.cityStr)
        holder.setText(R.id.tv_mile,item.disStr)
        holder.setText(R.id.tv_time,item.timeStr)
        // Rows are recycled, so tags from the previous item must be removed before new ones are
        // added.
        val tagsTv = holder.getView<FlexboxLayout>(R.id.fbl_tags).apply {
            removeAllViews()
        }
        with(ImageLoader) {
            loadImage(
                context,
                r = item.cover,
                radius = 4,
                errorResId = R.drawable.renzheng_shibai,
                imageView = holder.getView(R.id.iv_cover)
            )
        }
        // Tag order is fixed: price tags first, then class names, then device labels.
        addPriceTags(tagsTv,item)
        addClassTags(tagsTv,item)
        item.deviceLabels.forEach {
            addTag(tagsTv,it)
        }
        // The checkbox appears only in select mode, and never for items whose isChecking is true.
        holder.setNewVisible(
            R.id.cb_check,
            selectMode&&!item.isChecking
        )
    }

    fun builderStatusSpan(item: MachineInfoEntity): SpannableString {
        val name = item.statusStr
        // Branch order matters: an item with isCheckPass set is green even if isChecking is also
        // true, and an item with neither flag set is red.
        return when{
            item.isCheckPass->{
                createStatusText(name, ResourceUtils.getColor(R.color.text_color_green))
            }
            item.isChecking->{
                createStatusText(name, ResourceUtils.getColor(R.color.text_color_yellow))
            }
            else ->{
                createStatusText(name, ResourceUtils.getColor(R.color.text_color_red))
            }
        }

    }

    fun createStatusText(name: String, color: Int): SpannableString {
        return SpannableString(name).apply {
            // The span covers the whole string, and exclusive bounds keep text inserted at either
            // edge unstyled.
            setSpan(
                RoundBackgroundSpan(
                    context,
                    color,
                    name,
                    ScreenUtils.dpToPx(12.0f).toFloat(),
                    Color.WHITE, ScreenUtils.dpToPx(4.0f).toFloat(),ScreenUtils.dpToPx(19.0f).toFloat(), true),
                0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun addClassTags(tag: FlexboxLayout?, item: MachineInfoEntity) {
        item.`class`?.forEach {
            addTag(tag,it.name)
        }
    }
    fun addPriceTags(tag: FlexboxLayout?, item: MachineInfoEntity) {
        // No usable price for the listing type: show a single "negotiable" tag and stop
        when {
            item.labels?.rent_price?.value.isNullOrBlank()&&item.labels?.sold_price?.value.isNullOrBlank()&&item.isMacRentOrSoldType -> {
                addTag(tag,"面议", ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
                return
            }
            // Reached when the first case fails, so a rent-only or sale-only item that lacks its
            // own price still gets just the single negotiable tag.
            item.isMacRentType&&item.labels?.rent_price?.value.isNullOrBlank() -> {
                addTag(tag,"面议",ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
                return
            }
            item.isMacSoldType&&item.labels?.sold_price?.value.isNullOrBlank() -> {
                addTag(tag,"面议",ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
                return
            }
            else -> {}
        }
        when {
            // Example: a rent-or-sold item with rent 100 and a blank sale price passes the first
            // block, gets a rent tag showing 100 here, then a negotiable-sale tag from the third
            // block.
            !item.labels?.rent_price?.value.isNullOrBlank()&&(item.isMacRentType||item.isMacRentOrSoldType) -> {
                addTag(tag,"出租${item.labels?.rent_price?.value}",ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
            }
            item.labels?.rent_price?.value.isNullOrBlank()&&!item.labels?.sold_price?.value.isNullOrBlank()&&item.isMacRentOrSoldType -> {
                addTag(tag,"出租面议",ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
            }
            else -> {}
        }
        when {
            !item.labels?.sold_price?.value.isNullOrBlank()&&(item.isMacSoldType||item.isMacRentOrSoldType) -> {
                addTag(tag,"出售${item.labels?.sold_price?.value}",ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
            }
            !item.labels?.rent_price?.value.isNullOrBlank()&&item.labels?.sold_price?.value.isNullOrBlank()&&item.isMacRentOrSoldType -> {
                addTag(tag,"出售面议",ResourceUtils.getColor(R.color.text_color_yellow), R.drawable.text_bg_yellow)
            }
            else -> {}
        }
    }

    fun addTag(fbLayout: FlexboxLayout?, tag:String?, color: Int? = null, bg:Int? = null){
        // Null or blank labels are skipped, so callers may pass nullable fields directly.
        if (tag.isNullOrBlank()){
            return
        }
        (LayoutInflater.from(context).inflate(R.layout.item_label, null) as? TextView)?.run {
            setTextColor(color ?: ResourceUtils.getColor(R.color.text_color_deep))
            setBackgroundResource(bg?: R.drawable.text_bg_deep)
            text = tag
            fbLayout?.addView(this)
       }
    }
}
