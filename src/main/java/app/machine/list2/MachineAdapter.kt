/*
 * Turns machine listing entries into list rows: the item's view type selects a layout, and convert
 * fills the three listing types with city, distance, view time and a row of tags in a
 * FlexboxLayout. Text rows get a spannable title with an inline tag drawable and a supplier tag.
 * Image and device rows instead load a rounded cover, a brand line and price tags. The flexbox is
 * cleared first, then tags are appended in a fixed order: free-call, company or price, classes,
 * then labels. Deleted-record and unknown types only log.
 */
package app.machine.list2

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import ads.MachineTypeHelper
import app.log.Logger
import span.DrawableSpan
import image.transcode.ImageLoader
import adapter.BaseMultiItemAdapter
import resource.ResourceUtils

/**
 * The adapter starts with an empty mutable list, so rows appear only after items are supplied
 * through the base adapter.
 */
class MachineAdapter @JvmOverloads constructor(@JvmField val fromPage: Int? = null) :
    BaseMultiItemAdapter<MachineInfoEntity, BaseViewHolder>(mutableListOf()) {

    init {
        addItemType(MachineInfoEntity.TYPE_INFO_TEXT, R.layout.item_area_machine_main)
        // Image and device types share the rent layout, so convert binds both through the same
        // non-text branch.
        addItemType(MachineInfoEntity.TYPE_INFO_IMAGE, R.layout.item_area_machine_rent)
        addItemType(MachineInfoEntity.TYPE_INFO_DEVICE, R.layout.item_area_machine_rent)
        addItemType(MachineInfoEntity.TYPE_INFO_DEL, R.layout.item_mac_history_empty)
        // Type -1 maps to an empty layout, and convert reaches its else branch for it without
        // binding any view.
        addItemType(-1, R.layout.item_empty)
    }

    override fun convert(helper: BaseViewHolder, item: MachineInfoEntity) {
        when (helper.itemViewType) {
            MachineInfoEntity.TYPE_INFO_TEXT,
            MachineInfoEntity.TYPE_INFO_IMAGE,
            MachineInfoEntity.TYPE_INFO_DEVICE -> {
                helper.setNewVisible(R.id.machine_infoNew, item.isOffer)
                    .setImageResource(R.id.machine_infoNew, item.offerImage)
                helper.setText(R.id.tv_area_city, item.cityStr)
                helper.setText(R.id.tv_area_dis, item.disStr)
                helper.setText(R.id.tv_area_time, item.timeStr + " 浏览过")
                val fbLayout = helper.getView<FlexboxLayout>(R.id.flu_machine_bottom)
                // Row views are recycled, so tags from the previously bound item would pile up
                // without this clear.
                fbLayout.removeAllViews()
                addFreeTag(fbLayout, item)

                // Only the text type gets the spannable title and the supplier tag, and it never
                // gets price tags.
                if (helper.itemViewType == MachineInfoEntity.TYPE_INFO_TEXT) {
                    bindTitle(helper, item)
                    addCompanyTag(fbLayout, item)
                } else {
                    ImageLoader.loadRound(context, item.cover, R.drawable.no_img, helper.getView<ImageView>(R.id.iv_area_mac_type), 4)
                    helper.setText(R.id.tv_area_mac_brand, item.title?.toString() ?: "")
                    helper.setBackgroundResource(R.id.tv_area_mac_type, item.macTagResId)
                    helper.setNewVisible(R.id.iv_area_mac_company, item.isCompany)
                    addPriceTags(fbLayout, item)
                }

                addClassTags(fbLayout, item)
                item.getLabels().forEach { tag -> addTag(fbLayout, tag) }
            }

            MachineInfoEntity.TYPE_INFO_DEL -> {
                Logger.log("这条浏览记录被删除了")
            }

            else -> {
                Logger.log("默认一个空的布局")
            }
        }
    }

    /**
     * The result is the type alias, then a space, then the title. If the alias is blank and the
     * title is "X", the result is "X". If both are blank, the builder is empty.
     */
    fun buildTitle(item: MachineInfoEntity): SpannableStringBuilder {
        val fragmentTypeAlias = MachineTypeHelper.getInfoTypeName(item.fragmentType)

        val title = SpannableStringBuilder("")
        if (fragmentTypeAlias.isNotBlank()) {
            val fragmentType = SpannableString(fragmentTypeAlias)
            val macTagResId = item.macTagResId
            if (macTagResId != 0) {
                ResourceUtils.getDrawable(macTagResId)?.apply {
                    // The drawable is sized by its intrinsic width and minimum height, because a
                    // span needs bounds before it can draw.
                    setBounds(0, 0, intrinsicWidth, minimumHeight)
                    val verticalImage = DrawableSpan(this)
                    // The span covers the alias's first two characters, so the alias must be at
                    // least two characters long for this range.
                    fragmentType.setSpan(verticalImage, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (fragmentType.toString().isNotBlank()) {
                title.append(fragmentType)
                title.append(" ")
            }
        }

        if (!item.title.isNullOrBlank()) {
            title.append(item.title)
        }

        return title
    }

    fun bindTitle(helper: BaseViewHolder, item: MachineInfoEntity) {
        val title = buildTitle(item)
        val textView = helper.getView<TextView>(R.id.tv_area_mac_brand)
        // SPANNABLE keeps the drawable span attached to the displayed text.
        textView.setText(title, TextView.BufferType.SPANNABLE)
    }

    fun addFreeTag(fbLayout: FlexboxLayout, item: MachineInfoEntity) {
        if (item.hasFree()) {
            // The tag appears only when the item reports hasFree, and it comes first in the row.
            addTag(fbLayout, "免费拨打", Color.parseColor("#46DB7A"), R.drawable.iv_machine_tele_bg)
        }
    }

    fun addPriceTags(fbLayout: FlexboxLayout, item: MachineInfoEntity) {
        if (item.fragmentType == "6") {
            val rentPriceBlank = item.labels?.rent_price?.value.isNullOrBlank()
            val soldPriceBlank = item.labels?.sold_price?.value.isNullOrBlank()
            // Each early return leaves exactly one 面议 tag for an item whose relevant price is
            // missing.
            if (rentPriceBlank && soldPriceBlank && item.isMacRentOrSoldType) {
                addTag(fbLayout, "面议", ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
                return
            }
            if (item.isMacRentType && item.labels?.rent_price?.value.isNullOrBlank()) {
                addTag(fbLayout, "面议", ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
                return
            }
            if (item.isMacSoldType && item.labels?.sold_price?.value.isNullOrBlank()) {
                addTag(fbLayout, "面议", ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
                return
            }
            if (!item.labels?.rent_price?.value.isNullOrBlank() && (item.isMacRentType || item.isMacRentOrSoldType)) {
                addTag(fbLayout, item.labels?.rent_price?.value?.let { "出租$it" }, ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
            }
            if (item.labels?.rent_price?.value.isNullOrBlank() && !item.labels?.sold_price?.value.isNullOrBlank() && item.isMacRentOrSoldType) {
                addTag(fbLayout, "出租面议", ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
            }
            if (!item.labels?.sold_price?.value.isNullOrBlank() && (item.isMacSoldType || item.isMacRentOrSoldType)) {
                addTag(fbLayout, item.labels?.sold_price?.value?.let { "出售$it" }, ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
            }
            if (!item.labels?.rent_price?.value.isNullOrBlank() && item.labels?.sold_price?.value.isNullOrBlank() && item.isMacRentOrSoldType) {
                addTag(fbLayout, "出售面议", ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
            }
        } else {
            // For other fragment types the price value is shown directly, and addTag drops it if
            // it is blank.
            item.prices?.let {
                addTag(fbLayout, it.value, ResourceUtils.getColor(R.color.color_ff4d4f), R.drawable.iv_machine_tag_rent)
            }
        }
    }

    fun addCompanyTag(fbLayout: FlexboxLayout, item: MachineInfoEntity) {
        if (item.isCompany) {
            addTag(fbLayout, "供应商", Color.parseColor("#FF5B03"), R.drawable.iv_machine_tag_rent)
        }
    }

    fun addClassTags(fbLayout: FlexboxLayout, item: MachineInfoEntity) {
        // Each class entry becomes a tag with the default text colour and background, and a null
        // list adds nothing.
        item.`class`?.forEach { entity -> addTag(fbLayout, entity.name) }
    }

    fun addTag(
        fbLayout: FlexboxLayout?,
        tag: String?,
        color: Int? = null,
        resId: Int? = null
    ) {
        // Null or blank text is skipped, so callers can pass nullable label values unchecked.
        if (tag.isNullOrBlank()) return
        // With a null parent, the layout's own layout attributes are not applied, and the flexbox
        // supplies default params when the view is added.
        val inflate = LayoutInflater.from(context).inflate(R.layout.machine_list_item_tag, null)
        // If the inflated root is not a TextView, the tag is silently not added.
        val tagView = inflate as? TextView
        tagView?.setTextColor(color ?: ResourceUtils.getColor(R.color.color_text_level_3))
        tagView?.setBackgroundResource(resId ?: R.drawable.iv_machine_tag_bg)
        tagView?.text = tag
        if (tagView != null && fbLayout != null) {
            fbLayout.addView(tagView)
        }
    }

}
