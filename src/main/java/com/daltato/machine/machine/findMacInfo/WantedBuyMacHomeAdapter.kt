/*
 * Binds each wanted-to-buy machine listing row of a multi-type list, and hands ad rows to an ad
 * loader. The view type of each row picks its layout. convert then fills a listing row from a
 * ReleaseInfoEntity: the text, the badges, the class tags and the cover. It also wires two clicks.
 * The contact button first requires login, then shows a contact dialog at most once per seven-day
 * window, which it times against a stored timestamp. After that it either dials the listed phone
 * or posts a call event. The row click opens the details screen.
 */
package com.daltato.machine.machine.findMacInfo

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.push.R
import common.base.util.PreferenceProperty
import common.base.util.ViewUtils
import click.onClick
import app.ui.display.DensityUtils
import ads.PhoneDialer
import ads.AdManager
import common.app.core.feature.event.CallEvent
import common.app.core.feature.login.LoginNavigator
import common.app.core.feature.settings.AppSettings
import common.app.core.feature.account.UserSession
import common.app.core.dialog.ContactDialog
import org.greenrobot.eventbus.EventBus

class WantedBuyMacHomeAdapter :
    BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
        /**
         * Starts out as the AdManager object itself, so ad rows are filled with no setup call.
         */
        private var adLoader: AdManager? = AdManager

        /**
         * Read and written through PreferenceProperty under the key "no_tips_time", with a default
         * of 0.
         */
        var noTipsTime: Long by PreferenceProperty("no_tips_time", 0L)

    /**
     * Types 1 to 3 share the ad layout, and types 14 and 0 share the listing layout.
     */
    init {
        addItemType(1, R.layout.item_machine_news_ad)
        addItemType(2, R.layout.item_machine_news_ad)
        addItemType(3, R.layout.item_machine_news_ad)
        addItemType(14, R.layout.item_machine_data)
        addItemType(0, R.layout.item_machine_data)
    }

    /**
     * Dispatches on the holder's view type, so only types 0 and 1 to 3 get any binding here.
     */
    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity) {
        when (helper.itemViewType) {
            0 -> {
                helper.setTextById(R.id.tvTitle, item.title)
                helper.setTextById(R.id.timeView, item.time)
                helper.setTextById(R.id.locationView, item.area)

                // Keeps at most five characters of the user name before the phone, so "ABCDEFG"
                // with tel "123" shows as "ABCDE 123".
                var name = item.user
                name = if (name?.length!! >= 5) {
                    "${item.user?.substring(0, 5)} ${item.tel}"
                } else {
                    "${item.user} ${item.tel}"
                }
                helper.setTextById(R.id.contactView, name)
                helper.setVisibilityById(
                    R.id.tvMemberTagView,
                    if (item.member_status == "1") View.VISIBLE else View.GONE
                )
                helper.setVisibilityById(
                    R.id.tvAuthenticationView,
                    if (item.company_status == "2") View.VISIBLE else View.GONE
                )

                val mToTopView = helper.getView<ImageView>(R.id.tvToTopView)
                val mContactView = helper.getView<ImageView>(R.id.contactImg)
                val mLableContainer =
                    helper.getView<LinearLayout>(R.id.lableContainer)
                val mStatusView = helper.getView<ImageView>(R.id.statusView)

                ViewUtils.visible(mContactView)
                // The poster of a listing never sees a contact button on their own row.
                if (item.is_mine) {
                    ViewUtils.gone(mContactView)
                } else {
                    ViewUtils.visible(mContactView)
                }
                if (item.status == "1") {
                    ViewUtils.gone(mStatusView)
                    mStatusView.setImageResource(R.drawable.ic_dealing)
                } else if (item.status == "2") {
                    ViewUtils.gone(mContactView)
                    ViewUtils.visible(mStatusView)
                    mStatusView.setImageResource(R.drawable.ic_wanted_buy_deal_completed)
                }
                // Holders are recycled, so without this the tags of an earlier row would pile up
                // with this row's tags.
                mLableContainer.removeAllViews()
                val paramProject =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                // One params object is shared by all tags of the row, which gives each tag an 8 dp
                // right margin.
                paramProject.setMargins(0, 0, DensityUtils.dp2px(8f), 0)
                val classes = item.`class`
                for (i in classes.indices) {
                    val class2 = classes[i]
                    val tagView = TextView(mContext)
                    tagView.textSize = 14F
                    tagView.setTextColor(Color.parseColor("#2A2A2A"))
                    tagView.text = class2.name
                    tagView.background = tagView.resources.getDrawable(R.drawable.shape_grey_4)
                    tagView.layoutParams = paramProject
                    tagView.setSingleLine(true)
                    tagView.setPadding(2, 0, 2, 0)
                    tagView.ellipsize = TextUtils.TruncateAt.END
                    mLableContainer.addView(tagView)
                }
                if (item.top) {
                    ViewUtils.visible(mToTopView)
                } else {
                    ViewUtils.gone(mToTopView)
                }
                // The steps run in order: login check, then the tips dialog, then a direct call,
                // then the call event. Each earlier step returns early.
                mContactView.onClick {
                    if (UserSession.getInstance().isLogin()) {
                        val sysTime = System.currentTimeMillis()
                        // show the contact tips dialog again once more than seven days have passed
                        if (sysTime - noTipsTime > 7 * 24 * 60 * 60 * 1000L) {
                            ContactDialog().apply {
                                type = "4"
                                useId = item.UUID
                            }.show(baseActivity.supportFragmentManager)
                            return@onClick
                        }
                        // Dials straight away when the listing's phone is already available to
                        // this user.
                        if (item.get_phone) {
                            PhoneDialer.call(baseActivity, item.tel)
                            return@onClick
                        }
                        // Otherwise leaves the call to EventBus subscribers of CallEvent, passing
                        // the listing UUID and "4".
                        EventBus.getDefault().post(CallEvent(item.UUID, "4"))
                    } else {
                        LoginNavigator.start(baseActivity, null)
                    }
                }

                helper.loadImageAlt(baseActivity, R.id.ivCover, item.cover, R.drawable.ic_cover_placeholder)
                // Sets the warn_authentication_4 setting before opening the details screen with
                // type "4".
                helper.itemView.onClick {
                    AppSettings.warn_authentication_4 = true
                    MacDetailsActivity.start(baseActivity, item.UUID, "4")
                }
            }
            // Ad rows pass their view type and the ad container to the loader.
            1,2,3 -> {
                adLoader?.showAd(helper.itemViewType,helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
