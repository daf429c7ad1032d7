/*
 * Binds machine listing rows of three info types into cards, with a shared header row and a row of
 * tag chips. For each bind, convert clears the FlexboxLayout and then adds chips in a fixed order:
 * the free tag, then either the company tag (text rows) or the price tags (image and device rows),
 * then class names, then labels. Text rows get a spannable title with inline drawable badges from
 * buildTitle. Every chip goes through addTag, which skips blank text and supplies a default colour
 * and background.
 */
package app.base

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import ads.MachineTypeHelper
import span.DrawableSpan
import image.transcode.ImageLoader
import adapter.BaseMultiItemAdapter
import resource.ResourceUtils

class MachineListAdapter : BaseMultiItemAdapter<MachineInfoEntity, BaseViewHolder>(ArrayList()) {

    init {
        addItemType(MachineInfoEntity.TYPE_INFO_TEXT, R.layout.machine_item_company)
        addItemType(MachineInfoEntity.TYPE_INFO_IMAGE, R.layout.machine_item_list)
        addItemType(MachineInfoEntity.TYPE_INFO_DEVICE, R.layout.machine_item_list)
        // Rows of type -1 inflate the recommend layout, but convert binds no data for that type.
        addItemType(-1, R.layout.machine_item_list_recommend)
        // Clicks on clBox in any row are reported through the base adapter's child-click callback.
        addChildClickViewIds(R.id.clBox)
    }

    override fun convert(holder: BaseViewHolder, item: MachineInfoEntity) {
        // Only these three types are bound; any other type, such as -1, falls through and keeps
        // whatever the layout shows.
        if (holder.itemViewType == MachineInfoEntity.TYPE_INFO_TEXT || holder.itemViewType == MachineInfoEntity.TYPE_INFO_IMAGE || holder.itemViewType == MachineInfoEntity.TYPE_INFO_DEVICE) {
            holder.setNewVisible(R.id.ivActivity, item.isOffer)
                .setImageResource(R.id.ivActivity, item.offerImage)
                .setText(R.id.tvArea, item.cityStr)
                .setText(R.id.tvDistance, item.disStr)
                .setText(R.id.tvPublishTime, item.timeStr)
            val fbTags = holder.getView<FlexboxLayout>(R.id.fbTags)
            // Holders are recycled, so the chips left by the previous item must be cleared before
            // new ones are appended.
            fbTags.removeAllViews()
            addFreeTag(fbTags, item)
            // Text rows use the company layout and draw their badges inside the title, so they get
            // no cover image and no price chips.
            if (holder.itemViewType == MachineInfoEntity.TYPE_INFO_TEXT) {
                bindTitle(holder, item)
                addCompanyTag(fbTags, item)
            } else {
                // The trailing 4 is passed to ImageLoader along with the placeholder shown while
                // the cover loads.
                ImageLoader.load(
                    context, item.cover, R.drawable.machine_placeholder,
                    holder.getView(R.id.iv), 4
                )
                holder.setText(R.id.tvTitle, item.title?.toString() ?: "")
                    .setBackgroundResource(R.id.tvForMacType, item.macTagResId)
                    .setNewVisible(R.id.ivCompanyIcon, item.isCompany)
                    .setNewVisible(R.id.ivBadge, item.isTop)
                addPriceTags(fbTags, item)
            }
            addClassTags(fbTags, item)
            // Label chips are added last, so they always follow the class chips in the flex row.
            item.getLabels().forEach { label ->
                addTag(fbTags, label)
            }
        }
    }

    private fun bindTitle(helper: BaseViewHolder, item: MachineInfoEntity) {
        val titleText = buildTitle(item)
        helper.getView<TextView>(R.id.tvTitle)
            .setText(titleText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Builds the title as an optional type tag and a space, then an optional "置顶" badge and a
     * space, then the title text. An item with a blank type name, isTop false and a null title
     * yields an empty builder.
     */
    private fun buildTitle(item: MachineInfoEntity): SpannableStringBuilder {
        val tailTag = MachineTypeHelper.getInfoTypeName(item.fragmentType)
        val titleSpan = SpannableStringBuilder("")
        if (tailTag.isNotBlank()) {
            val itemTagSpan = SpannableString(tailTag)
            var drawable: Drawable?

            if (item.macTagResId != 0) {
                drawable = ResourceUtils.getDrawable(item.macTagResId)?.also {
                    it.setBounds(0, 0, it.intrinsicWidth, it.minimumHeight)
                }

                drawable?.let {
                    val drawableSpan = DrawableSpan(it)
                    // The span covers characters 0 to 2, so those characters of the tag are drawn
                    // as the drawable.
                    itemTagSpan.setSpan(
                        drawableSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // 标签+title
            if (itemTagSpan.toString().isNotBlank()) {
                titleSpan.append(itemTagSpan)
                titleSpan.append(" ")
            }
        }

        if (item.isTop) {
            val topString = SpannableString("置顶")
            val topDrawable = ResourceUtils.getDrawable(R.mipmap.elp_icon_top)!!
            topDrawable.setBounds(0, 0, topDrawable.intrinsicWidth, topDrawable.minimumHeight)
            val topDrawableSpan = DrawableSpan(topDrawable)
            // The drawable replaces both characters of "置顶", so the pin icon shows in place of the
            // text.
            topString.setSpan(topDrawableSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleSpan.append(topString)
            titleSpan.append(" ")
        }

        if (!item.title.isNullOrBlank()) {
            titleSpan.append(item.title)
        }
        return titleSpan
    }


    private fun addCompanyTag(fbTags: FlexboxLayout, item: MachineInfoEntity) {
        if (item.isCompany) {
            addTag(fbTags, "供应商", Color.parseColor("#FF5B03"), R.drawable.machine_bg_tag)
        }
    }

    /**
     * Adds the "免费拨打" chip only when hasFree() reports true; it is added before any other chip.
     */
    private fun addFreeTag(fbTags: FlexboxLayout, item: MachineInfoEntity) {
        if (item.hasFree()) {
            addTag(fbTags, "免费拨打", Color.parseColor("#46DB7A"), R.drawable.machine_bg_tag_free)
        }
    }

    private fun addClassTags(fbTags: FlexboxLayout, item: MachineInfoEntity) {
        item.`class`?.forEach {
            addTag(fbTags, it.name)
        }
    }

    /**
     * For fragmentType "6", a rent or sale price that is missing where one is expected becomes a
     * "面议" chip, and the method returns straight after it. Otherwise a rent chip and a sale chip
     * are decided independently. Example: with isMacRentOrSoldType true, both single-type flags
     * false, rent "100" and a blank sale price, none of the early branches match. The rent check
     * adds "出租100", and the sale check then adds "出售面议".
     */
    private fun addPriceTags(fbTags: FlexboxLayout, item: MachineInfoEntity) {
        if (item.fragmentType == "6") {
            if (item.labels?.rent_price?.value.isNullOrBlank() && item.labels?.sold_price?.value.isNullOrBlank() && item.isMacRentOrSoldType) {
                addTag(fbTags, "面议", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
                return
            } else if (item.isMacRentType && item.labels?.rent_price?.value.isNullOrBlank()) {
                addTag(fbTags, "面议", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
                return
            } else if (item.isMacSoldType && item.labels?.sold_price?.value.isNullOrBlank()) {
                addTag(fbTags, "面议", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
                return
            }

            // The rent price is shown only when it is present and the item is a rent type or a
            // rent-or-sell type. The inner check adds "出租面议" only for rent-or-sell items that have
            // a sale price but no rent price.
            if (item.labels?.rent_price?.value.isNullOrBlank() || (!item.isMacRentType && !item.isMacRentOrSoldType)) {
                if (item.labels?.rent_price?.value.isNullOrBlank() && item.labels?.sold_price?.value.isNullOrBlank().not() && item.isMacRentOrSoldType) { // 出租面议
                    addTag(fbTags, "出租面议", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
                }
            } else { // 出租信息
                addTag(fbTags, "出租${item.labels?.rent_price?.value}", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
            }

            // This mirrors the rent check above for the sale price and "出售面议".
            if (item.labels?.sold_price?.value.isNullOrBlank() || (!item.isMacSoldType && !item.isMacRentOrSoldType)) {
                if (item.labels?.rent_price?.value.isNullOrBlank().not() && item.labels?.sold_price?.value.isNullOrBlank() && item.isMacRentOrSoldType) {
                    addTag(fbTags, "出售面议", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
                }
            } else {
                addTag(fbTags, "出售${item.labels?.sold_price?.value}", ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
            }
        } else {
            // Items of any other fragment type show at most one chip, taken from prices.value;
            // addTag drops it if that value is blank.
            item.prices?.let {
                addTag(fbTags, it.value, ResourceUtils.getColor(R.color.machine_E21E0C_100), R.drawable.machine_bg_tag)
            }
        }
    }

    private fun addTag(
        fbLayout: FlexboxLayout?,
        tag: String?,
        color: Int? = null,
        resId: Int? = null
    ) {
        // Blank or null text adds nothing, so callers can pass optional fields straight through.
        if (tag.isNullOrBlank()) {
            return
        }
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.machine_list_tag, null) as? TextView
        // With no colour or background given, a chip uses machine_111111_100 text on the gray tag
        // background.
        textView?.setTextColor(color ?: ResourceUtils.getColor(R.color.machine_111111_100))
        textView?.setBackgroundResource(resId ?: R.drawable.machine_bg_tag_gray)
        textView?.text = tag
        textView?.let {
            fbLayout?.addView(textView)
        }
    }
}
