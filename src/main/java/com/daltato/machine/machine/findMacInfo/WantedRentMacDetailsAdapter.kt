/*
 * Binds ReleaseInfoEntity rows into a list with two kinds of row: view types 0 and 11 share one
 * listing layout, and types 1, 2 and 3 share an ad layout. For a listing row, convert fills in the
 * text, badges, state icons, one tag view per entry of `class` and the avatar. Tapping the row
 * finishes the hosting activity and opens MacDetailsActivity. Ad rows are handed to adHandler,
 * which must be set before they bind. mContext must be a BaseActivity.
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
import ads.AdManager

class WantedRentMacDetailsAdapter :
    BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    private var noTipsTime by PreferenceProperty("no_tips_time", 0L)
    /**
     * The groups registered here must match the branches in convert, or a row will look up views
     * its layout does not have.
     */
    init {
        addItemType(1, R.layout.view_ad_find_cover_layout)
        addItemType(2, R.layout.view_ad_find_cover_layout)
        addItemType(3, R.layout.view_ad_find_cover_layout)

        addItemType(11, R.layout.ry_item_find_machine_home_layout)
        addItemType(0, R.layout.ry_item_find_machine_home_layout)
    }

    override fun convert(helper: BaseViewHolder, entity: ReleaseInfoEntity?) {
        // Any view type not listed below binds nothing and leaves the row as inflated.
        when (helper.itemViewType) {
            0, 11 -> {
                helper.setText(R.id.tvTitle, entity?.title)
                helper.setText(R.id.tvTime, entity?.time)
                // Kotlin's Any?.toString() turns a null entity or null area into the literal text
                // "null" rather than throwing.
                helper.setText(R.id.tvAddress, entity?.area.toString())
                // The `!!` throws if the entity is null. The lines below rely on the resulting smart
                // cast. A null user shows as an empty name. Names are cut to 5 chars: "abcdefg" with
                // tel "123" shows "abcde 123".
                helper.setText(
                    R.id.tvName, if ((entity!!.user?.length ?: 0) >= 5)
                        entity.user?.substring(0, 5) + " " + entity.tel
                    else
                        (entity.user ?: "") + " " + entity.tel
                )
                // Each badge shows only for that exact string: member_status "1" for VIP and
                // company_status "2" for audited. Any other value, null included, hides it.
                helper.setVisibilityById(R.id.ivVipIcon, if (entity.member_status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tvCompanyAudited, if (entity.company_status == "2") View.VISIBLE else View.GONE)
                val ivTopIcon = helper.getView<ImageView>(R.id.ivTopIcon)
                val ivRentIcon = helper.getView<ImageView>(R.id.tvTxl)
                val llTag = helper.getView<LinearLayout>(R.id.llTag)
                val ivRentState = helper.getView<ImageView>(R.id.ivRentState)
                // Rows are recycled, so the contact icon is first reset to visible and then hidden
                // for the user's own listing. A status of "2" below hides it again whatever
                // is_mine says.
                ivRentIcon.visible()
                if (entity.is_mine) {
                    ivRentIcon.gone()
                } else {
                    ivRentIcon.visible()
                }
               // Status "1" hides the state image. Status "2" shows the job-hunting image and
               // hides the contact icon. Any other status leaves both views as the previous bind
               // of this recycled row left them.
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

                // Clearing first stops tags from an earlier bind of this recycled row from adding
                // up.
                llTag.removeAllViews()
                // One LayoutParams object is shared by every tag view, giving each an 8dp right
                // margin, so tags sit in a row with gaps between them.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 8f.dp, 0)
                entity.`class`?.forEach {
                    val textView = TextView(mContext)
                    textView.textSize = 14f
                    textView.setTextColor(Color.parseColor("#2A2A2A"))
                    textView.text = it.name
                    textView.background = textView.resources.getDrawable(R.drawable.dis_bg_select_tag_item)
                    textView.layoutParams = params
                    textView.isSingleLine = true
                    // These padding values are raw pixels, not dp.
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

                // The cast throws ClassCastException when the adapter's context is not a
                // BaseActivity.
                val activity = mContext as BaseActivity
                helper.addOnClickListener(R.id.tvTxl)

                //头像
                helper.loadImageAlt(
                    activity,
                    R.id.ce_avatar,
                    entity.cover,
                    R.drawable.icon_default_company_logo_big,
                )

                // The current activity is finished before the details screen starts, so that
                // screen replaces this one rather than stacking on top of it.
                helper.itemView.click {
                    activity.finish()
                    MacDetailsActivity.start(activity, entity.UUID, "1")
                }
            }
            1, 2, 3 -> {

                // The view type (1, 2 or 3) and the rlAd container go to the ad manager. While
                // adHandler is null, the ad row stays empty.
                adHandler?.showAd(helper.itemViewType, helper.getView(R.id.rlAd))

            }

            else -> {
            }
        }
    }

    /**
     * Assign this before ad rows bind; it is only read inside convert.
     */
    var adHandler: AdManager? = null
}
