/*
 * Binds machine listing entities into RecyclerView rows and reports how rows are shown and
 * clicked. convert fills the text, image and device rows with location, distance and time, a
 * title, and a flexbox of tag views rebuilt in a fixed order. setList and addData stamp each
 * entity with a 1-based dataIndex that keeps counting across appended pages. When the adapter is
 * attached to a RecyclerView it creates an ExposureTracker; row holders are registered with it
 * when they attach to the window and removed when they detach. A row click notifies the tracker
 * and then opens a detail screen chosen by fragmentType.
 */
package app.machine.list

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.daltato.machine.R
import com.daltato.machine.machine.device.DeviceDetailsActivity
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import ads.MachineTypeHelper
import app.api.UserManager
import app.device.UserTypeStore
import app.exposure.tracker.ExposureDataProvider
import app.exposure.tracker.ExposureTracker
import app.machine.MachineCache
import app.bytes.ViewClickBinder
import span.DrawableSpan
import image.transcode.ImageLoader
import adapter.BaseMultiItemAdapter
import resource.ResourceUtils
import java.util.UUID

class MachineListAdapter(val sourceId: Int? = null) : BaseMultiItemAdapter<MachineInfoEntity, BaseViewHolder>(ArrayList()) {

    /**
     * Registers a layout for each view type. convert binds only the text, image and device types,
     * so rows of types 1001, 1002, 1003 and -1 are inflated but keep whatever their layout shows.
     */
    init {
        addItemType(
            1001,
            R.layout.list_item_machine_layout1
        )
        addItemType(
            1002,
            R.layout.list_item_machine_layout1
        )
        addItemType(
            1003,
            R.layout.list_item_machine_layout1
        )
        addItemType(
            MachineInfoEntity.TYPE_INFO_TEXT,
            R.layout.list_item_machine_title
        )

        addItemType(
            MachineInfoEntity.TYPE_INFO_IMAGE,
            R.layout.list_item_machine_layout2
        )

        addItemType(
            type = MachineInfoEntity.TYPE_INFO_DEVICE,
            layoutResId = R.layout.list_item_machine_layout2
        )

        addItemType(
            type = -1,
            layoutResId = R.layout.list_item_machine_layout3
        )
    }

    /**
     * Text rows put type and top badges into one spannable title through bindTitle. Image and
     * device rows load a cover and set the badge views (iv_type, tvTop) separately, then add price
     * tags instead of the supplier tag.
     */
    override fun convert(holder: BaseViewHolder, item: MachineInfoEntity) {
        when (holder.itemViewType) {
            MachineInfoEntity.TYPE_INFO_TEXT, MachineInfoEntity.TYPE_INFO_IMAGE, MachineInfoEntity.TYPE_INFO_DEVICE -> {
                holder.setNewVisible(R.id.ivHotNew, item.isOffer)
                    .setImageResource(R.id.ivHotNew, item.offerImage)
                holder.setText(R.id.tvProvince, item.cityStr)
                    .setText(R.id.tvDis, item.disStr)
                    .setText(R.id.tvTime, item.timeStr)
                val flexboxLayout = holder.getView<FlexboxLayout>(R.id.flowContainer)
                // Holders are recycled, so tags left from the previously bound item must be
                // cleared before this item's tags are added.
                flexboxLayout.removeAllViews()
                // Tag order is fixed: free tag, then company or price tags, then class tags, then
                // the label texts.
                addFreeTag(flexboxLayout, item)
                if (holder.itemViewType == MachineInfoEntity.TYPE_INFO_TEXT) {
                    bindTitle(holder, item)
                    addCompanyTag(flexboxLayout, item)
                } else {
                    ImageLoader.load(
                        context,
                        item.cover,
                        R.drawable.default_placeholder_image, holder.getView<ImageView>(R.id.ivDevic),
                        4
                    )
                    // A null title shows as an empty string. Items already viewed get the
                    // dark_gray_4 colour instead of text_title.
                    holder.setText(R.id.tvTitle, item.title?.toString() ?: "")
                        .setTextColor(
                            R.id.tvTitle,
                            ResourceUtils.getColor(if (item.viewed) R.color.dark_gray_4 else R.color.text_title)
                        )
                        .setBackgroundResource(R.id.iv_type, item.macTagResId)
                        .setNewVisible(R.id.img_supply_tag, item.isCompany)
                        .setNewVisible(R.id.tvTop, item.isTop || item.phoned)
                        .setImageResource(R.id.tvTop, item.getTopOrViewedResId())

                    addPriceTags(flexboxLayout, item)

                }
                addClassTags(flexboxLayout, item)
                //添加标签
                item.getLabels().forEach {
                    addTagView(flexboxLayout, it)
                }

                // The click listener is set again on every bind, so it always refers to the item
                // currently bound to this holder.
                bindItemClick(holder, item)
            }
        }
    }

    /**
     * dataIndex is set only after the base class has taken the list. For example, a list of three
     * entities gets indexes 1, 2 and 3.
     */
    override fun setList(list: Collection<MachineInfoEntity>?) {
        super.setList(list)
        // A null or empty list leaves nothing to number.
        if (list.isNullOrEmpty()) return
        // 序号从 1 开始
        var currentIndex = 1
        list.forEach {
            it.dataIndex = currentIndex
            currentIndex++
        }
    }

    private fun addFreeTag(flowContainer: FlexboxLayout, item: MachineInfoEntity) {
        if (item.hasFree()) addTagView(
            flowContainer,
            "免费拨打",
            Color.parseColor("#46DB7A"),
            R.drawable.bg_tag1
        )
    }

    /**
     * The start index is read before super.addData, because the size grows once the new items are
     * added. With 10 items already present, two new items get indexes 11 and 12.
     */
    override fun addData(newData: Collection<Any?>) {
        // 1. 获取当前已有数据的长度作为起始序号
        var currentIndex = data.size + 1

        // 2. 调用父类方法，将新数据加入到 data 列表中
        super.addData(newData)

        // 3. 遍历刚刚传入的新数据并赋值序号
        newData.forEach {
            (it as MachineInfoEntity).dataIndex = currentIndex
            currentIndex++
        }
    }

    private fun addClassTags(flexboxLayout: FlexboxLayout, item: MachineInfoEntity) {
        // A null class list adds no tags. Class names that are blank are dropped by addTagView.
        item.`class`?.forEach { addTagView(flexboxLayout, it.name) }
    }

    private fun addPriceTags(
        flowContainer: FlexboxLayout,
        item: MachineInfoEntity
    ) {
        // For fragmentType "6" the tags are built from the rent and sold label prices. Any other
        // type shows only prices.value, if prices is set.
        if (item.fragmentType == "6") {
            val rentPrice = item.labels?.rent_price?.value ?: ""
            val soldPrice = item.labels?.sold_price?.value ?: ""


            // The first three branches each add a single negotiable tag (面议) when the price that
            // the rent, sold, or rent-or-sold flag relies on is missing.
            if (rentPrice.isNullOrBlank() && soldPrice.isNullOrBlank() && item.isMacRentOrSoldType) {
                addTagView(flowContainer, "面议", ResourceUtils.getColor(R.color.style_color_1), R.drawable.bg_tag3)
            } else if (item.isMacRentType && rentPrice.isNullOrBlank()) {
                addTagView(flowContainer, "面议", ResourceUtils.getColor(R.color.style_color_1), R.drawable.bg_tag3)
            } else if (item.isMacSoldType && soldPrice.isNullOrBlank()) {
                addTagView(flowContainer, "面议", ResourceUtils.getColor(R.color.style_color_1), R.drawable.bg_tag3)
            } else {

                // In this branch the tags are added in order: rent price, rent negotiable, sold
                // price, sold negotiable. Example: rent "100", sold blank, only
                // isMacRentOrSoldType true. The three checks above all fail, so this branch runs
                // and adds "出租100" and then "出售面议".
                if (!rentPrice.isNullOrBlank() && (item.isMacRentType || item.isMacRentOrSoldType)) {
                    addTagView(
                        flowContainer,
                        "出租${rentPrice}",
                        ResourceUtils.getColor(R.color.style_color_1),
                        R.drawable.bg_tag3
                    )
                }

                // Adds a rent-negotiable tag when only the sold price is known for a rent-or-sold
                // item.
                if (rentPrice.isNullOrBlank() && !soldPrice.isNullOrBlank() && item.isMacRentOrSoldType) {
                    addTagView(
                        flowContainer,
                        "出租面议",
                        ResourceUtils.getColor(R.color.style_color_1),
                        R.drawable.bg_tag3
                    )
                }

                if (!soldPrice.isNullOrBlank() && (item.isMacSoldType || item.isMacRentOrSoldType)) {
                    addTagView(
                        flowContainer,
                        "出售${soldPrice}",
                        ResourceUtils.getColor(R.color.style_color_1),
                        R.drawable.bg_tag3
                    )
                }

                // The mirror case: the rent price is known but the sold price is blank for a
                // rent-or-sold item.
                if (!rentPrice.isNullOrBlank()) {
                    if (soldPrice.isNullOrBlank() && item.isMacRentOrSoldType) {
                        addTagView(
                            flowContainer,
                            "出售面议",
                            ResourceUtils.getColor(R.color.style_color_1),
                            R.drawable.bg_tag3
                        )
                    }
                }
            }
        } else {
            // prices.value is passed through unchanged. A blank value adds no tag.
            if (item.prices != null)
                addTagView(
                    flowContainer,
                    item.prices!!.value,
                    ResourceUtils.getColor(R.color.style_color_1),
                    R.drawable.bg_tag3
                )
        }
    }

    private fun addCompanyTag(flowContainer: FlexboxLayout, item: MachineInfoEntity) {
        if (item.isCompany) addTagView(
            flowContainer,
            "供应商",
            Color.parseColor("#FF5B03"),
            R.drawable.bg_tag3
        )

    }

    /**
     * 添加tag
     * @param fbLayout  FlowContainer
     * @param tag   tag字串
     * @param color tag颜色
     * @param resId tag背景
     */
    private fun addTagView(
        fbLayout: FlexboxLayout?,
        tag: String?,
        color: Int? = null, resId: Int? = null
    ) {
        // Null or blank text adds no view, so callers can pass optional strings without checking
        // them first.
        if (tag.isNullOrBlank()) return
        val inflater = LayoutInflater.from(context)
        // The tag layout is inflated without a parent and then added to the flexbox. If the
        // inflated root is not a TextView, nothing is added.
        val view = inflater.inflate(R.layout.list_item_tag, null) as? TextView

        // If no colour or background is given, style_color_9 and bg_tag2 are used.
        view?.setTextColor(color ?: ResourceUtils.getColor(R.color.style_color_9))
        view?.setBackgroundResource(resId ?: R.drawable.bg_tag2)
        view?.text = tag

        if (view != null && fbLayout != null) {
            fbLayout.addView(view)
        }
    }


    /**
     * Builds the text-row title as the type name, a space, the top badge, a space, and then the
     * title text. Each part is present only when its condition holds.
     */
    private fun buildTitle(item: MachineInfoEntity): SpannableStringBuilder {
        val infoTypeName = MachineTypeHelper.getInfoTypeName(item.fragmentType)
        val sb = SpannableStringBuilder("")

        if (!infoTypeName.isBlank()) {
            val typeSpan = SpannableString(infoTypeName)
            // A macTagResId of 0 means no badge drawable, so the type name stays plain text.
            if (item.macTagResId != 0) {
                val type = ResourceUtils.getDrawable(item.macTagResId)
                type?.setBounds(0, 0, type.intrinsicWidth, type.minimumHeight)
                type?.let {
                    val imageSpan = DrawableSpan(it)
                    // The drawable covers the first two characters of the type name, so those
                    // characters display as the badge image.
                    typeSpan.setSpan(
                        imageSpan,
                        0,
                        2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The space is appended only after a non-blank type name, so a title with no type does
            // not start with a space.
            if (!typeSpan.toString().isBlank()) {
                sb.append(typeSpan).append(" ")

            }
        }

        // Uses the same condition as the tvTop view in image rows. The drawable from
        // getTopOrViewedResId replaces both characters of "置顶".
        if (item.isTop || item.phoned) {
            val topSpan = SpannableString("置顶")
            val topDrawable = ResourceUtils.getDrawable(item.getTopOrViewedResId())!!
            topDrawable.setBounds(0, 0, topDrawable.intrinsicWidth, topDrawable.minimumHeight)
            val topImageSpan = DrawableSpan(topDrawable)
            topSpan.setSpan(
                topImageSpan,
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.append(topSpan).append(" ")

        }
        val title = item.title
        // A null or blank title leaves only the badges, or an empty builder.
        if (!title.isNullOrBlank()) {
            sb.append(title)
        }

        return sb
    }

    /**
     * Colours the whole title by viewed state and sets it as SPANNABLE so the drawable spans
     * render.
     */
    fun bindTitle(helper: BaseViewHolder, item: MachineInfoEntity) {
        val sb = buildTitle(item)
        helper.setTextColor(
            R.id.tvTitle,
            ResourceUtils.getColor(if (item.viewed) R.color.dark_gray_4 else R.color.text_title)
        )

        (helper.getView(R.id.tvTitle) as TextView).setText(sb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Passed to MacDetailsActivity as the source when a row whose fragmentType is not "6" is
     * opened.
     */
    var source: String? = null

    /**
     * Copied into MachineCache.setLoadEnabled just before each detail page opens.
     */
    var trackingEnabled: Boolean = false

    /**
     * Sent as the search_key exposure value, or an empty string when null.
     */
    var searchKey: String? = null

    /**
     * Passed only to DeviceDetailsActivity, that is, for fragmentType "6".
     */
    var deviceFilter: String? = null

    /**
     * Null until onAttachedToRecyclerView runs. Until then, every exposure call made through ?.
     * does nothing.
     */
    private var exposureHelper: ExposureTracker? = null

    private fun bindItemClick(
        helper: BaseViewHolder, item: MachineInfoEntity
    ) {
        // Reports the click to the tracker before navigating, so the click is recorded even though
        // a new screen is starting.
        ViewClickBinder.setOnClick(helper.itemView) { v: View? ->
            exposureHelper?.onItemClick(helper.itemView)
            openDetailPage(item)
        }
    }

    private fun openDetailPage(item: MachineInfoEntity) {
        MachineCache.setLoadEnabled(trackingEnabled)
        // Under Hilt, a fragment's context is a FragmentContextWrapper, so it is unwrapped to the
        // hosting activity.
        val context = if (context is FragmentContextWrapper) {
            FragmentComponentManager.findActivity(context)
        } else {
            context
        }

        // Stays null when the context is not an AppCompatActivity, and the start methods then
        // receive a null activity.
        var activity: AppCompatActivity? = null
        if (context is AppCompatActivity) {
            activity = context
        }
        // fragmentType "6" opens the device details, flagged as the user's own when info_user_id
        // equals the current user's id. Any other type opens the machine details.
        if (item.fragmentType == "6") {
            DeviceDetailsActivity.start(
                activity,
                item.uuid,
                item.info_user_id == UserManager.getCurrentUser().userId,
                sourceId,
                deviceFilter
            )

        } else {
            MacDetailsActivity.start(activity, item.uuid, item.fragmentType, source, sourceId)
        }
    }

    /**
     * Removing the holder on detach stops the tracker from measuring rows that have scrolled off
     * screen.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 调用辅助类移除监听
        exposureHelper?.removeHolder(holder)
    }

    /**
     * Asks the tracker to re-check every visible child, for example after the data has changed
     * without any scrolling.
     */
    fun refreshExposure() {
        exposureHelper?.checkAllChildren()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The provider receives adapter positions, so each method subtracts headerLayoutCount to
        // reach the data index.
        exposureHelper = ExposureTracker(recyclerView, object : ExposureDataProvider {
            override fun isExposureSkipped(position: Int): Boolean {
                // Out-of-range positions and empty data count as skipped. Only text and image rows
                // are tracked; device rows and all other types are skipped.
                val dataPosition = position - headerLayoutCount
                // 越界或空数据时放行
                if (dataPosition < 0 || data.isEmpty() || dataPosition >= data.size) return true

                // 获取当前项的类型
                val viewType = getDefItemViewType(dataPosition)

                // 白名单：只有 100 和 101 类型不跳过（即返回 false 代表监听）
                return !(viewType == MachineInfoEntity.TYPE_INFO_TEXT ||
                        viewType == MachineInfoEntity.TYPE_INFO_IMAGE)
            }

            // 实现 getUuid
            override fun getUuid(position: Int): String {
                // When there is no item at the position, a random UUID is returned, so repeated
                // calls give different ids.
                return getItem(position - headerLayoutCount)?.uuid ?: UUID.randomUUID().toString()
            }

            // 实现 getExtData
            override fun getExtData(
                position: Int,
                eventName: String,
                itemView: View
            ): Map<String, Any?>? {
                val dataPosition = position - headerLayoutCount
                // With no item at the position, no extra data is sent.
                val item = getItem(dataPosition) ?: return null

                return mutableMapOf<String, Any?>().apply {
                    put("source_id", sourceId.toString()) // 次级来源
                    put("plate", item.fragmentType) // 分类
                    put("label", item.buriedLabels) // 标签
                    put(
                        "machine_type",
                        item.`class`?.joinToString(",") { it.id.toString() } ?: "null") // 机器类型
                    put("info_id", item.uuid) // 信息id
                    put("sort_filiter", if (item.isTop) "1" else "0") // 是否是置顶
                    put("search_key", searchKey ?: "") // 搜索词
                    // location_id is the raw adapter position, which still includes the header
                    // count.
                    put("location_id", position) // 位置
                    put("province_id", item.prov_id ?: "") // 省份id
                    put("city_id", item.city_id ?: "") // 市区id
                    put("is_new_user", UserTypeStore.getNewUserType()) // 新用户
                }
            }

            // 实现 getEventName
            override fun getEventName(position: Int): String? {
                val dataPosition = position - headerLayoutCount
                // Every in-range position shares one event name. Whether the event is actually
                // sent depends on isExposureSkipped.
                if (dataPosition < 0 || dataPosition >= data.size || data.isEmpty()) return null

                return "listInformationExposure"
            }
        }, 0.5f, 2000, true)
    }


    /**
     * Registering on attach, paired with removal on detach, keeps the tracker's set limited to
     * holders that are currently on screen.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        // 调用辅助类开始监听曝光
        exposureHelper?.addVisibleHolder(holder)
    }


}
