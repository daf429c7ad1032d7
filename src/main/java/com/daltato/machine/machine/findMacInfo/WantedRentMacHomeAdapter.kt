/*
 * Binds ReleaseInfoEntity rows into a list where view types 0 and 11 are listings and 1, 2 and 3
 * are ad slots. A listing row shows the title, time, area, a name shortened to five characters
 * with the phone number, badges, state icons, tag views and the avatar. Its contact icon gates on
 * login, then picks between a ContactDialog, a direct call or a posted CallEvent, using the stored
 * noTipsTime timestamp. Tapping the row sets AppSettings.showMsgDialogIsFirst and opens
 * MacDetailsActivity without closing the current screen. Ad rows are drawn by adHandler, which
 * must be set before they bind.
 */
package com.daltato.machine.machine.findMacInfo

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.base.BaseActivity
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.push.R
import common.base.util.PreferenceProperty
import common.base.ext.click
import lib.base.ext.gone
import lib.base.ext.visible
import common.base.ext.density.dp
import ads.PhoneDialer
import ads.AdManager
import common.app.core.dialog.ContactDialog
import common.app.core.feature.event.CallEvent
import common.app.core.feature.login.LoginNavigator
import common.app.core.feature.settings.AppSettings
import common.app.core.feature.account.UserSession

class WantedRentMacHomeAdapter :
    BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    /**
     * Milliseconds timestamp kept in preferences under "no_tips_time", defaulting to 0. Only the
     * contact click reads it here, to decide whether the authorization dialog shows again.
     */
    private var noTipsTime by PreferenceProperty("no_tips_time", 0L)
    init {
        addItemType(1, R.layout.view_ad_find_cover_layout)
        addItemType(2, R.layout.view_ad_find_cover_layout)
        addItemType(3, R.layout.view_ad_find_cover_layout)

        // Types 0 and 11 share the listing layout, and 1 to 3 share the ad layout; convert's
        // branches must keep the same groups.
        addItemType(11, R.layout.ry_item_find_machine_home_layout)
        addItemType(0, R.layout.ry_item_find_machine_home_layout)
    }

    override fun convert(helper: BaseViewHolder, entity: ReleaseInfoEntity?) {
        when (helper.itemViewType) {
            0, 11 -> {
                helper.setText(R.id.tvTitle, entity?.title)
                helper.setText(R.id.tvTime, entity?.time)
                helper.setText(R.id.tvAddress, entity?.area.toString())
                // The `!!` throws if the entity is null, and the rest of the branch relies on that
                // smart cast. A null user shows as an empty name. Names longer than 5 chars are cut:
                // "abcdefg" + "123" gives "abcde 123".
                helper.setText(
                    R.id.tvName, if ((entity!!.user?.length ?: 0) >= 5)
                        entity.user?.substring(0, 5) + " " + entity.tel
                    else
                        (entity.user ?: "") + " " + entity.tel
                )
                // Badges show only for the exact strings "1" (member_status) and "2"
                // (company_status); null or anything else hides them.
                helper.setVisibilityById(R.id.ivVipIcon, if (entity.member_status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tvCompanyAudited, if (entity.company_status == "2") View.VISIBLE else View.GONE)
                val ivTopIcon = helper.getView<ImageView>(R.id.ivTopIcon)
                val ivRentIcon = helper.getView<ImageView>(R.id.tvTxl)
                val llTag = helper.getView<LinearLayout>(R.id.llTag)
                val ivRentState = helper.getView<ImageView>(R.id.ivRentState)
                // The contact icon is reset to visible for recycled rows, then hidden for the
                // user's own listing or a status of "2".
                ivRentIcon.visible()
                if (entity.is_mine) {
                    ivRentIcon.gone()
                } else {
                    ivRentIcon.visible()
                }
               // Only statuses "1" and "2" are handled. Any other value leaves the state image as
               // the last bind of this recycled view set it.
               when(entity.status){
                   "1"->{
                       ivRentState.gone()
                       ivRentState.setImageResource(R.drawable.ic_want_renting)
                   }
                   "2"->{
                       ivRentIcon.gone()
                       ivRentState.visible()
                       ivRentState.setImageResource(R.drawable.ic_job_hunting)
                   }
               }

                // Tags are cleared, then rebuilt from `class`, one TextView each. A null list
                // leaves the row without tags.
                llTag.removeAllViews()
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The shared params give each tag an 8dp right margin.
                params.setMargins(0, 0, 8f.dp, 0)
                entity.`class`?.forEach {
                    val textView = TextView(mContext)
                    textView.textSize = 14f
                    textView.setTextColor(Color.parseColor("#2A2A2A"))
                    textView.text = it.name
                    textView.background = textView.resources.getDrawable(R.drawable.dis_bg_select_tag_item)
                    textView.layoutParams = params
                    textView.isSingleLine = true
                    textView.setPadding(2, 0, 2, 0)
                    textView.ellipsize = TextUtils.TruncateAt.END
                    llTag.addView(textView)
                }

                //推广置顶
                if (entity.top)
                    ivTopIcon.visible()
                else
                    ivTopIcon.gone()

                helper.addOnClickListener(R.id.tvTxl)
                // The cast throws ClassCastException unless the adapter's context is a
                // BaseActivity.
                val activity = mContext as BaseActivity
                //通讯录
                ivRentIcon.click {

                    // A logged-out user is sent to login instead. When logged in, the dialog wins
                    // if more than 604,800,000 ms (7 days) have passed since noTipsTime. With the
                    // default 0 that gap is the whole current epoch time, so the dialog shows.
                    // Inside the window, get_phone true dials tel at once; otherwise a CallEvent
                    // is posted on the default EventBus for a subscriber to handle.
                    if (UserSession.get().isAuthenticated) {
                        // authorization dialog is shown again after 7 days
                        if (System.currentTimeMillis() - noTipsTime > 7 * 24 * 60 * 60 * 1000L) {

                            // The dialog is given type "1" and this listing's UUID before it is
                            // shown on the activity's support fragment manager.
                            val address = ContactDialog()
                            address.type = "1"
                            address.uuid = entity.UUID
                            address.show(activity.supportFragmentManager)
                        } else if (entity.get_phone)
                            PhoneDialer.call(activity, entity.tel)
                        else
                            org.greenrobot.eventbus.EventBus.getDefault().post(CallEvent(entity.UUID, "1"))
                    } else
                        LoginNavigator.go(activity, null)
                }

                //头像
                helper.loadImageAlt(
                    activity,
                    R.id.ce_avatar,
                    entity.cover,
                    R.drawable.icon_default_company_logo_big,
                )

                helper.itemView.click {
                    // The flag is set before the details screen starts, so that screen can read it
                    // on launch.
                    AppSettings.showMsgDialogIsFirst = true
                    MacDetailsActivity.start(activity, entity.UUID, "1")
                }
            }
            1, 2, 3 -> {

                // The ad manager gets the view type and the rlAd container. With adHandler null,
                // the slot stays blank.
                adHandler?.showAd(helper.itemViewType, helper.getView(R.id.rlAd))

            }

            else -> {
            }
        }
    }

    /**
     * Assign this before ad rows bind; convert reads it each time an ad row binds.
     */
    var adHandler: AdManager? = null
}
