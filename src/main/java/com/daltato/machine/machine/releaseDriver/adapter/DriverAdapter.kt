/*
 * Binds release entries into a multi-type list: types 1, 2 and 3 share one layout and only host an
 * ad drawn by the optional AdManager, while types 0 and 11 share another layout and render a
 * listing. The listing branch fills text, badges, category chips and the cover image, and opens
 * the details screen on tap. fromDetail marks lists shown from the details screen, where a tap
 * closes the current screen before opening the next one.
 */
package com.daltato.machine.machine.releaseDriver.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity

import ads.AdManager
import common.app.core.feature.settings.AppSettings
import common.base.util.ViewUtils
import app.ui.display.DensityUtils

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import dagger.hilt.android.internal.managers.FragmentComponentManager

class DriverAdapter(val fromDetail: Boolean = false) :
    BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    var adRenderer: AdManager? = null
    var sourceTag: String? = null
    var extraTag: String? = null

    init {
        // Item type values map to layout ids, and types that share an id reuse one layout.
        addItemType(1, 2131558616)
        addItemType(2, 2131558616)
        addItemType(3, 2131558616)
        addItemType(11, 2131558554)
        addItemType(0, 2131558554)
    }

    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity?) {
        // Type 11 shares the listing branch with type 0.
        when (helper.itemViewType) {
            1, 2, 3 -> {
                val adRenderer = this.adRenderer
                // Ad rows are bound only when a renderer has been assigned.
                if (adRenderer != null) {
                    adRenderer.showAd(helper.itemViewType, helper.getView<RelativeLayout>(R.id.rlAd))
                }
            }

            0, 11 -> {
                helper.setTextById(R.id.tvTitle, item?.title)
                helper.setTextById(R.id.tvTime, item?.time)
                helper.setTextById(R.id.tvAddress, "${item?.area}")
                // Long user names are cut to five characters
                val name = if ((item?.user?.length ?: 0) >= 5) {
                    "${item?.user?.substring(0, 5)} ${item?.tel}"
                } else {
                    "${item?.user} ${item?.tel}"
                }
                // For example, user "ABCDEFG" with tel 123 becomes "ABCDE 123"; a null user counts
                // as length 0 and takes the else branch.
                helper.setTextById(R.id.tvName, name)
                helper.setVisibilityById(R.id.tvYpRz, if (item?.member_status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tvYpGsRz, if (item?.company_status == "2") View.VISIBLE else View.GONE)
                val imgTop: ImageView = helper.getView(R.id.imgTop)
                val imgCall: ImageView = helper.getView(R.id.imgCall)
                val tvTypes: LinearLayout = helper.getView(R.id.tvTypes)
                val imgHm: ImageView = helper.getView(R.id.imgHm)
                val imgRZ: TextView = helper.getView(R.id.imgRZ)
                ViewUtils.show(imgCall)
                // Own entries hide the call button; the status check below runs afterwards and can
                // hide it again.
                if (item?.is_mine == true) {
                    ViewUtils.hide(imgCall)
                } else {
                    ViewUtils.show(imgCall)
                }
                imgHm.visibility = View.GONE
                // Status "2" shows imgRZ and hides the call button whatever the ownership; any
                // other status, including null, hides imgRZ.
                when (item?.status) {
                    "1" -> {
                        ViewUtils.hide(imgRZ)
                    }

                    "2" -> {
                        ViewUtils.hide(imgCall)
                        ViewUtils.show(imgRZ)
                    }

                    else -> {
                        ViewUtils.hide(imgRZ)
                    }
                }
                // Chips are rebuilt from scratch because recycled holders still carry the previous
                // item's views; all chips share one params object with an 8dp right margin.
                tvTypes.removeAllViews()
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, DensityUtils.dp2px(8F), 0)
                for (tv in item?.`class`.orEmpty()) {
                    val t = TextView(mContext)
                    t.textSize = 14F
                    t.setTextColor(Color.parseColor("#2A2A2A"))
                    t.text = tv.name
                    t.background = t.resources.getDrawable(2131231440)
                    t.layoutParams = params
                    t.isSingleLine = true
                    t.setPadding(2, 0, 2, 0)
                    t.ellipsize = TextUtils.TruncateAt.END
                    tvTypes.addView(t)
                }
                // Requires a non-null item with a non-null top flag; the !! throws otherwise.
                if (item?.top!!) {
                    ViewUtils.show(imgTop)
                } else {
                    ViewUtils.hide(imgTop)
                }
                helper.addOnClickListener(R.id.imgCall)
                helper.loadImageAlt(mContext, R.id.imgIcon, item?.cover, 2131230954)
                ViewUtils.setViewNoDoubleClickListener(helper.itemView) {
                    val context = this@DriverAdapter.mContext
                    // Hilt wraps the activity context inside fragments
                    val activity = (if (context is FragmentContextWrapper) {
                        FragmentComponentManager.findActivity(context)
                    } else {
                        context
                    }) as AppCompatActivity
                    // When opened from the details screen, the current activity is finished first,
                    // so details screens do not stack.
                    if (this@DriverAdapter.fromDetail) {
                        activity.finish()
                    }
                    AppSettings.setFromList(true)
                    // Entries without a UUID open details with an empty id; "5" is passed as the
                    // type code, the same value as the view model's default typeCode.
                    MacDetailsActivity.start(activity, item?.UUID ?: "", "5")
                }
            }
        }
    }
}
