/*
 * Binds the same listing cards and ad slots as the rent-out list, for use from a details screen.
 * Type 0 rows take their image, text, badges and call or status icons from a ReleaseInfoEntity.
 * Types 1 to 3 hand their rlAd container and view type to adProvider. Tapping a row closes the
 * current activity and opens MacDetailsActivity for the tapped item, so details screens replace
 * one another instead of stacking.
 */
package com.daltato.machine.machine.macInfo

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import common.base.util.PreferenceProperty
import common.base.util.ViewUtils
import ads.AdManager

class MacRentOutDetailsAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    private var noTipsTime: Long by PreferenceProperty("no_tips_time", 0L)

    var adProvider: AdManager? = null

    /**
     * Types 1 to 3 map to the ad layout, and types 0 and 12 map to the listing layout; only type 0
     * gets data bound in convert.
     */
    init {
        addItemType(1, R.layout.layout_ad)
        addItemType(2, R.layout.layout_ad)
        addItemType(3, R.layout.layout_ad)
        addItemType(12, R.layout.item_home_view)
        addItemType(0, R.layout.item_home_view)
    }

    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity) {
        when (helper.itemViewType) {
            0 -> {
                // mContext is used when baseActivity is null, so the image loader still receives a
                // context.
                helper.loadImageAlt(
                    baseActivity ?: mContext, R.id.ivPic, item.cover,
                    R.drawable.default_pic
                )

                helper.setTextById(R.id.tvTitle, item.title)
                helper.setTextById(R.id.tvAddress, item.area)
                helper.setTextById(R.id.tvTime, item.time)

                // Names of five or more characters are cut to their first five
                val text = if ((item.user?.length ?: 0) >= 5) {
                    item.user?.substring(0, 5) + ' ' + item.tel
                } else {
                    (item.user ?: "") + ' ' + item.tel
                }
                // A short user "abc" with tel "555" gives "abc 555"; a null user gives " 555" with
                // a leading space.
                helper.setTextById(R.id.tvPerson, text)

                val status = item.member_status
                // Each badge is shown only for its exact status string, "1" for the member mark
                // and "2" for the company tag.
                helper.setVisibilityById(R.id.tvRealName, if (status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tvCrossedTag, if (item.company_status == "2") View.VISIBLE else View.GONE)

                val ivCall = helper.getView<ImageView>(R.id.ivCall)
                val ivTop = helper.getView<ImageView>(R.id.ivTop)
                val ivStatus = helper.getView<ImageView>(R.id.ivStatus)

                ViewUtils.show(ivCall)

                if (item.is_mine) {
                    ViewUtils.hide(ivCall)
                } else {
                    ViewUtils.show(ivCall)
                }

                // Only "1" and "2" are matched here. Status "2" hides ivCall no matter what
                // is_mine set above.
                when (item.status) {
                    "1" -> {
                        ViewUtils.hide(ivStatus)
                        ivStatus.setImageResource(R.drawable.ic_renting)
                    }
                    "2" -> {
                        ViewUtils.hide(ivCall)
                        ViewUtils.show(ivStatus)
                        ivStatus.setImageResource(R.drawable.ic_rented_out)
                    }
                }
                if (item.top) ViewUtils.show(ivTop) else ViewUtils.hide(ivTop)

                // ivCall taps go to the adapter's child-click callback, as in the list adapter.
                helper.addOnClickListener(R.id.ivCall)

                ViewUtils.click(helper.itemView) {
                    // finish only schedules the close, so baseActivity can still launch the next
                    // details screen right after it.
                    baseActivity.finish()
                    MacDetailsActivity.start(baseActivity, item.UUID, "2")
                }
            }
            1, 2, 3 -> {
                // Ad rows pass their view type through, so adProvider can choose what to place in
                // rlAd for types 1, 2 and 3.
                adProvider?.showAd(helper.itemViewType, helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
