/*
 * Binds MachineInfoEntity rows, giving each item type its own layout and filling text, image and
 * device rows with a contact line, a time, a title and a row of tag chips in a FlexboxLayout. Tags
 * appear in a fixed order: the free-call tag, then the company tag on text rows or price tags on
 * the others, then class names, then the entity's labels. Every chip goes through addTag, which
 * skips blank text.
 */
package machinelist

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.flexbox.FlexboxLayout
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import ads.MachineTypeHelper
import span.DrawableSpan
import image.transcode.ImageLoader
import adapter.BaseMultiItemAdapter
import resource.ResourceUtils

class MachineInfoAdapter(val fromPage: Int? = null) : BaseMultiItemAdapter<MachineInfoEntity, BaseViewHolder>(ArrayList()) {
    /**
     * The image and device types share one layout and one binding branch. The TYPE_INFO_DEL and -1
     * types get layouts, but convert binds nothing for them.
     */
    init {
        addItemType(MachineInfoEntity.TYPE_INFO_TEXT, R.layout.item_info_company)
        addItemType(MachineInfoEntity.TYPE_INFO_IMAGE, R.layout.item_machine_info)
        addItemType(MachineInfoEntity.TYPE_INFO_DEVICE, R.layout.item_machine_info)

        addItemType(MachineInfoEntity.TYPE_INFO_DEL, R.layout.item_order_info)

        addItemType(-1, R.layout.item_info_no_data)

        addChildClickViewIds(2131362984)
    }

    override fun convert(holder: BaseViewHolder, item: MachineInfoEntity) {
        if (holder.itemViewType == MachineInfoEntity.TYPE_INFO_TEXT
            || holder.itemViewType == MachineInfoEntity.TYPE_INFO_IMAGE
            || holder.itemViewType == MachineInfoEntity.TYPE_INFO_DEVICE) {

            holder.setText(R.id.tv_number, "${item.nameUsedInUi()} ${item.tel}")
            holder.setNewVisible(R.id.ivLike, item.isOffer)
                .setImageResource(R.id.ivLike, item.offerImage)
            holder.setText(R.id.tv_time, item.timeStr)

            val fbLayout: FlexboxLayout = holder.getView(R.id.fb_label)
            // Holders are reused, so the previous item's chips must be removed first; otherwise
            // they would pile up.
            fbLayout.removeAllViews()
            addFreeTag(fbLayout, item)
            // Only text rows get the span-built title and the company tag. Other rows load a
            // cover, set a plain title and show price tags.
            if (holder.itemViewType == MachineInfoEntity.TYPE_INFO_TEXT) {
                setTitleText(holder, item)
                addCompanyTag(fbLayout, item)
            } else {
                ImageLoader.load(context, item.cover, R.drawable.ic_info_default_bg, holder.getView<ImageView>(R.id.iv_cover), 4)
                holder.setText(R.id.tv_title, item.title?.toString() ?: "")
                holder.setBackgroundResource(R.id.tv_left_top_tag, item.macTagResId)
                holder.setNewVisible(R.id.tv_top, item.isCompany)
                addPriceTags(fbLayout, item)

            }
            addClassTags(fbLayout, item)
            item.getLabels().forEach {
                addTag(fbLayout, it)
            }

        }
    }

    private fun addCompanyTag(flexboxLayout: FlexboxLayout, machineInfoEntity: MachineInfoEntity) {
        if (machineInfoEntity.isCompany)
            addTag(flexboxLayout, "供应商", Color.parseColor("#FF5B03"), R.drawable.bg_label_area)
    }

    private fun addFreeTag(flexboxLayout: FlexboxLayout, machineInfoEntity: MachineInfoEntity) {
        if (machineInfoEntity.hasFree()) {
            addTag(flexboxLayout, "免费拨打", Color.parseColor("#46DB7A"), R.drawable.bg_label_free)
        }
    }

    /**
     * When fragmentType is "6", the tags come from the rent and sold price labels together with
     * the rent, sold and rent-or-sold flags. If none of those three flags is set, no price tag is
     * added at all. For any other fragmentType, the single prices value is shown.
     */
    private fun addPriceTags(flexboxLayout: FlexboxLayout, machineInfoEntity: MachineInfoEntity) {
        if (machineInfoEntity.fragmentType == "6") {
            // Each of the first three checks adds one 面议 tag and stops when the price that the
            // type needs is blank.
            if (machineInfoEntity.labels?.rent_price?.value.isNullOrBlank() && machineInfoEntity.labels?.sold_price?.value.isNullOrBlank() && machineInfoEntity.isMacRentOrSoldType) {
                addTag(flexboxLayout, "面议", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
                return
            }
            if (machineInfoEntity.isMacRentType && machineInfoEntity.labels?.rent_price?.value.isNullOrBlank()) {
                addTag(flexboxLayout, "面议", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
                return
            }
            if (machineInfoEntity.isMacSoldType && machineInfoEntity.labels?.sold_price?.value.isNullOrBlank()) {
                addTag(flexboxLayout, "面议", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
                return
            }
            // From here on, more than one tag can be added. Example: a rent-or-sold entry with
            // rent price 500 and a blank sold price gets 出租500 here, nothing from the next two
            // checks, and 出售面议 from the last one.
            if (!machineInfoEntity.labels?.rent_price?.value.isNullOrBlank() && (machineInfoEntity.isMacRentType || machineInfoEntity.isMacRentOrSoldType)) {
                addTag(flexboxLayout, "出租${machineInfoEntity.labels?.rent_price?.value}", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
            }
            if (machineInfoEntity.labels?.rent_price?.value.isNullOrBlank() && !machineInfoEntity.labels?.sold_price?.value.isNullOrBlank() && machineInfoEntity.isMacRentOrSoldType) {
                addTag(flexboxLayout, "出租面议", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
            }
            if (!machineInfoEntity.labels?.sold_price?.value.isNullOrBlank() && (machineInfoEntity.isMacSoldType || machineInfoEntity.isMacRentOrSoldType)) {
                addTag(flexboxLayout, "出售${machineInfoEntity.labels?.sold_price?.value}", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
            }
            if (!machineInfoEntity.labels?.rent_price?.value.isNullOrBlank() && machineInfoEntity.labels?.sold_price?.value.isNullOrBlank() && machineInfoEntity.isMacRentOrSoldType) {
                addTag(flexboxLayout, "出售面议", ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
            }
            // This return keeps the prices fallback below from also running for type "6".
            return
        }
        // A null prices adds nothing, and a blank value is dropped by addTag.
        machineInfoEntity.prices?.apply {
            addTag(flexboxLayout, value, ResourceUtils.getColor(R.color.red), R.drawable.bg_label_area)
        }
    }

    private fun addClassTags(fbLayout: FlexboxLayout, machineInfoEntity: MachineInfoEntity) {
        machineInfoEntity.`class`?.forEach {
            addTag(fbLayout, it.name)
        }
    }

    /**
     * Without colour or background arguments, the chip uses tva_blue text on bg_label_not_fill.
     * Class tags and labels rely on these defaults.
     */
    private fun addTag(fbLayout: FlexboxLayout?, tag: String?, @ColorInt textColor: Int? = null, @DrawableRes backgroundRes: Int? = null) {
        if (tag.isNullOrBlank()) {
            return
        }
        // Inflating with a null root means the layout_ attributes on the root of item_machine_text
        // are not applied, so FlexboxLayout gives the chip default layout params. If the root is
        // not a TextView, the cast yields null and no chip is added.
        val textView = LayoutInflater.from(context).inflate(R.layout.item_machine_text, null) as? TextView
        textView?.setTextColor(textColor ?: ResourceUtils.getColor(R.color.tva_blue))
        textView?.setBackgroundResource(backgroundRes ?: R.drawable.bg_label_not_fill)
        textView?.text = tag
        textView?.let { fbLayout?.addView(it) }
    }

    /**
     * Builds the type name, a space, then the title. Either part is left out when blank, so if
     * both are blank the builder stays empty.
     */
    private fun buildTitleSpan(item: MachineInfoEntity): SpannableStringBuilder {
        val typeName = MachineTypeHelper.getInfoTypeName(item.fragmentType)
        val sBuilder = SpannableStringBuilder("")
        if (!typeName.isBlank()) {
            val ss = SpannableString(typeName)
            val resId = item.macTagResId
            // A zero macTagResId or a missing drawable leaves the type name as plain text.
            if (resId != 0) {
                val d = ResourceUtils.getDrawable(resId)
                if (d != null) {
                    // The width comes from the intrinsic width, but the height comes from the
                    // minimum height.
                    d.setBounds(0, 0, d.intrinsicWidth, d.minimumHeight)
                    // DrawableSpan(d) is attached to the first two characters of the type name.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                    ss.setSpan(DrawableSpan(d), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (ss.toString().isNotBlank()) {
                sBuilder.append(ss)
                sBuilder.append(" ")
            }
        }
        if (!item.title.isNullOrBlank()) {
            sBuilder.append(item.title)
        }
        return sBuilder
    }

    /**
     * BufferType.SPANNABLE makes the TextView hold the text as a Spannable, so the span set in
     * buildTitleSpan is kept.
     */
    private fun setTitleText(helper: BaseViewHolder, item: MachineInfoEntity) {
        val sBuilder = buildTitleSpan(item)
        helper.getView<TextView>(R.id.tv_title).setText(sBuilder, TextView.BufferType.SPANNABLE)
    }
}
