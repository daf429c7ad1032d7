/*
 * Binds rows of a multi-type list of ReleaseInfoEntity records. View type 0 fills the listing
 * layout with title, time, area, a shortened poster name with phone, badges, a sold label,
 * category tags, a pin marker and a cover image. Types 1 to 3 hand an ad container to the optional
 * AdManager. Tapping the call icon leads, depending on login state, the no_tips_time preference
 * and the item's get_phone flag, to login, a contact dialog, a direct dial or a CallEvent. Tapping
 * the row opens MacDetailsActivity with fragment type "5".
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

import com.base.base.BaseActivity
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
import ads.PhoneDialer
import ads.AdManager
import common.app.core.dialog.ContactDialog
import common.app.core.feature.event.CallEvent
import common.app.core.feature.login.LoginNavigator
import common.app.core.feature.account.UserSession
import common.app.core.feature.settings.AppSettings

/**
 * description ：司机之家详情适配器
 */
class DriverHomeAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {

    var adProvider: AdManager? = null
    //本地保存的联系方式时间
    private var noTipsTime by PreferenceProperty("no_tips_time", 0L)

    /**
     * Types 1, 2 and 3 share the ad layout, and types 0 and 11 share the listing layout, so a
     * layout change affects every type mapped to it.
     */
    init {
        addItemType(1, R.layout.layout_ad)
        addItemType(2, R.layout.layout_ad)
        addItemType(3, R.layout.layout_ad)
        addItemType(11, R.layout.find_mac_info_item)
        addItemType(0, R.layout.find_mac_info_item)
    }

    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity?) {
        when (helper.itemViewType) {
            0 -> {
                //新闻、机手之家
                helper.setTextById(com.daltato.push.R.id.tvTitle, item?.title)
                helper.setTextById(R.id.tv_publish_time, item?.time)
                helper.setTextById(R.id.tvArea, item?.area)
                // Names of five or more characters keep only their first five before the phone is
                // appended, e.g. user "ABCDEFG" with tel "138" shows "ABCDE 138"; a null user
                // gives an empty name.
                helper.setTextById(
                    R.id.tv_person_name,
                    if ((item?.user?.length ?: 0) >= 5) "${item?.user?.substring(0, 5)} ${item?.tel}" else "${item?.user ?: ""} ${item?.tel}"
                )
                // Each badge is set to VISIBLE or GONE on every bind, so a recycled row never
                // keeps the previous item's badge.
                helper.setVisibilityById(
                    R.id.tvMemberTag,
                    if (item?.member_status == "1") View.VISIBLE else View.GONE
                )
                helper.setVisibilityById(
                    R.id.tv_company_tag,
                    if (item?.company_status == "2") View.VISIBLE else View.GONE
                )


                //首页图标
                val ivCover = helper.getView<ImageView>(R.id.ivCover)
                val ivCall = helper.getView<ImageView>(R.id.ivCall)
                val typeContainer = helper.getView<LinearLayout>(R.id.ll_type_container)
                val statusCover = helper.getView<ImageView>(R.id.status_cover)
                val tvHasOver = helper.getView<TextView>(R.id.tv_findmac_has_over)


                //是否显示拨打电话图标
                ivCall.show()
                if (item!!.is_mine) {
                    ivCall.hide()
                } else {
                    ivCall.show()
                }

                statusCover.hide()

                //是否已出售
                tvHasOver.hide()
                // Only status "2" reveals the sold label; it is hidden just above so status "1" or
                // any other value leaves it hidden.
                when (item.status) {
                    "1" -> {//发布中
                    }
                    "2" -> {//已成交
                        tvHasOver.show()
                    }
                }


                // Tags are rebuilt on every bind; without clearing, a recycled row would keep the
                // previous item's tags and add the new ones after them.
                typeContainer.removeAllViews()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    0,
                    0,
                    DensityUtils.dp2px(8f),
                    0
                )
                // One single-line, end-ellipsized TextView per category, sharing the 8 dp
                // right-margin params; a null list leaves the container empty.
                item.`class`?.forEach {
                    val textView = TextView(mContext).apply {
                        textSize = 14f
                        setTextColor(Color.parseColor("#2A2A2A"))
                        text = it.name
                        background =
                            this.resources.getDrawable(R.drawable.machine_rent_para_child_bg)
                        setLayoutParams(layoutParams)
                        this.setSingleLine(true)
                        setPadding(2, 0, 2, 0)
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    typeContainer.addView(textView)
                }
                //置顶
                if (item.top) {
                    ivCover.show()
                } else {
                    ivCover.hide()
                }
                helper.addOnClickListener(R.id.ivCall)
                // 拨打电话
                val baseActivity =
                    mContext as BaseActivity
                // The adapter's context must be a BaseActivity or the cast above fails. Logged-out
                // users go to login; logged-in users get the dialog or the phone flow below.
                ivCall.singleClick {
                    if (UserSession.getInstance().isLogin()) {
                        // The dialog shows when more than seven days (7*24*60*60*1000 =
                        // 604,800,000 ms) have passed since noTipsTime; its default of 0 means a
                        // user with no stored time always gets the dialog.
                        if (System.currentTimeMillis() - noTipsTime > 7 * 24 * 60 * 60 * 1000) {
                            ContactDialog().apply {
                                releasePageType = "5"
                                releaseUuid = item.UUID
                            }.show(baseActivity.supportFragmentManager)
                        } else {
                            // Within those seven days, get_phone true dials the item's tel
                            // directly; otherwise a CallEvent with the item UUID and page type "5"
                            // goes to the default EventBus.
                            if (item.get_phone) {
                                PhoneDialer.call(baseActivity, item.tel)
                            } else {
                                org.greenrobot.eventbus.EventBus.getDefault().post(
                                    CallEvent(
                                        item.UUID,
                                        "5"
                                    )
                                )
                            }
                        }
                    } else {
                        LoginNavigator.navigate(baseActivity, null)
                    }
                }

                //发布图片
                helper.loadImageAlt(
                    baseActivity,
                    R.id.ivPublishImg,
                    item.cover,
                    R.drawable.default_image_normal
                )
                // Sets firstShowSmallGivePoints before opening the details screen for this item's
                // UUID.
                helper.itemView.singleClick {
                    AppSettings.firstShowSmallGivePoints = true
                    MacDetailsActivity.start(baseActivity, item.UUID, fragmentType = "5")
                }
            }
            // Ad rows pass their view type and ad container to adProvider; while it is null they
            // stay as inflated.
            1, 2, 3 -> adProvider?.showAd(
                helper.itemViewType,
                helper.getView<RelativeLayout>(R.id.rlAd)
            )
        }
    }
}
