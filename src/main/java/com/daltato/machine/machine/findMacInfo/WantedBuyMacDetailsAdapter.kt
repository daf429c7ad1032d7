/*
 * Binds listing and ad rows with the same fields, badges, status cover and category tags as
 * WantedBuyMacAdapter. View type 0 fills the listing layout, and types 1 to 3 go to the optional
 * AdManager. Tapping a row calls finish on baseActivity and then starts MacDetailsActivity from it
 * for the tapped UUID with "4". As in the other lists, the call icon is only registered for the
 * adapter's child-click callback.
 */
package com.daltato.machine.machine.findMacInfo

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity

import common.base.util.PreferenceProperty
import common.base.util.hide
import common.base.util.show
import common.base.util.singleClick
import app.ui.display.DensityUtils
import ads.AdManager

/**
 * description ：租机、求购、作业三合一适配器
 */
class WantedBuyMacDetailsAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {

    /**
     * Optional; while null, ad rows of types 1 to 3 receive nothing.
     */
    var adProvider: AdManager? = null
    //本地保存的联系方式时间
    private var noTipsTime by PreferenceProperty("no_tips_time", 0L)

    /**
     * Types 1 to 3 map to the ad layout; 0 and 14 map to the listing layout.
     */
    init {
        addItemType(1, R.layout.layout_ad)
        addItemType(2, R.layout.layout_ad)
        addItemType(3, R.layout.layout_ad)
        addItemType(14, R.layout.find_mac_info_item)
        addItemType(0, R.layout.find_mac_info_item)
    }

    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity) {
        when (helper.itemViewType) {
            0 -> {
                //发布信息布局
                helper.setTextById(com.daltato.push.R.id.tvTitle, item.title)
                helper.setTextById(R.id.tv_publish_time, item.time)
                helper.setTextById(R.id.tvArea, item.area)
                // Names of five or more characters are cut to five, e.g. "ABCDEFG" plus tel "137"
                // gives "ABCDE 137".
                helper.setTextById(R.id.tv_person_name, if ((item.user?.length ?: 0) >= 5) {
                            "${item.user?.substring(0, 5)} ${item.tel}"
                        } else {
                            "${item.user ?: ""} ${item.tel}"
                        })
                // Each badge is explicitly shown or set to GONE so recycled rows reset.
                helper.setVisibilityById(R.id.tvMemberTag, if (item.member_status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tv_company_tag, if (item.company_status == "2") View.VISIBLE else View.GONE)

                //首页图标
                val ivCover = helper.getView<ImageView>(R.id.ivCover)
                val ivCall = helper.getView<ImageView>(R.id.ivCall)
                val typeContainer = helper.getView<LinearLayout>(R.id.ll_type_container)
                val statusCover =  helper.getView<ImageView>(R.id.status_cover)


                //是否显示拨打电话图标
                ivCall.show()
                // Own listings hide the call icon; status "2" below hides it again on anyone's
                // sold listing.
                if (item.is_mine) {
                    ivCall.hide()
                } else {
                    ivCall.show()
                }
                //发布中，已成交
                when (item.status) {
                    "1" -> {//发布中
                        statusCover.hide()
                        statusCover.setImageResource(com.daltato.push.R.drawable.ic_dealing)
                    }
                    "2" -> {//已成交
                        // Sold listings lose the call icon and show the sold-out image over the
                        // cover.
                        ivCall.hide()
                        statusCover.show()
                        statusCover.setImageResource(R.drawable.ic_sold_out)
                    }
                }


                // Clearing first keeps a recycled row from stacking the previous item's tags
                // before the new ones.
                typeContainer.removeAllViews()
                //增加分类标签
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The 8 dp right margin spaces the tags; one params object is shared by every tag
                // in the row.
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(8f), 0)
                item.`class`.forEach {
                    val textView = TextView(mContext).apply {
                        this.textSize = 14f
                        this.setTextColor(Color.parseColor("#2A2A2A"))
                        this.text = it.name
                        this.background = this.resources.getDrawable(R.drawable.machine_rent_para_child_bg)
                        this.setLayoutParams(layoutParams)
                        this.setSingleLine(true)
                        this.setPadding(2, 0, 2, 0)
                        this.ellipsize = TextUtils.TruncateAt.END
                    }
                    typeContainer.addView(textView)
                }
                //置顶
                if (item.top) {
                    ivCover.show()
                } else {
                    ivCover.hide()
                }

                // Only registers the call icon for the adapter's child-click callback; no call
                // action is attached here.
                helper.addOnClickListener(R.id.ivCall)
                //发布图片
                helper.loadImageAlt(baseActivity, R.id.ivPublishImg, item.cover, R.drawable.default_image_normal)
                // finish() runs before start(), and the start call still uses the same activity as
                // its context, with "4" as the third argument.
                helper.itemView.singleClick {
                    baseActivity.finish()
                    MacDetailsActivity.start(baseActivity, item.UUID, "4")
                }

            }
            // Passes the view type and ad container to adProvider.
            1, 2, 3 -> adProvider?.showAd(helper.itemViewType, helper.getView<RelativeLayout>(R.id.rlAd))
        }
    }

}
