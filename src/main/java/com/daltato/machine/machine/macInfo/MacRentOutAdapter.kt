/*
 * Binds a list of ReleaseInfoEntity rows of several view types: type 0 rows become listing cards,
 * and types 1 to 3 become ad slots that adProvider fills. For a card, convert sets the image and
 * text, sets badge and icon visibility from the entity's status strings, and opens
 * MacDetailsActivity when the row is tapped. Taps on the call button are not handled here; they
 * are registered with the adapter's child-click mechanism, so whoever owns the adapter reacts to
 * them.
 */
package com.daltato.machine.machine.macInfo

import android.annotation.SuppressLint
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
import common.app.core.feature.settings.AppSettings

/**
 * The adapter starts with no data; rows arrive later through the base adapter's data methods.
 */
class MacRentOutAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {

    var origin: String? = null
    var originDetail: String? = null

    private var noTipsTime: Long by PreferenceProperty("no_tips_time", 0L)

    var adProvider: AdManager? = null

    /**
     * Types 1, 2 and 3 share the ad layout, and type 12 shares the listing layout with type 0, but
     * convert binds nothing for type 12.
     */
    init {
        addItemType(1, R.layout.layout_ad)
        addItemType(2, R.layout.layout_ad)
        addItemType(3, R.layout.layout_ad)
        addItemType(12, R.layout.item_home_view)
        addItemType(0, R.layout.item_home_view)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity) {
        when (helper.itemViewType) {
            0 -> {
                helper.loadImageAlt(
                    baseActivity, R.id.ivPic, item.cover,
                    R.drawable.default_pic
                )

                helper.setTextById(R.id.tvTitle, item.title)
                helper.setTextById(R.id.tvAddress, item.area)
                helper.setTextById(R.id.tvTime, item.time)

                // Names of five or more characters are cut to their first five
                val text = if ((item.user?.length ?: 0) >= 5) {
                    // For user "abcdefg" and tel "555" this gives "abcde 555".
                    item.user?.substring(0, 5) + ' ' + item.tel
                } else {
                    (item.user ?: "") + ' ' + item.tel
                }
                // A null user is shown as an empty name.
                helper.setTextById(R.id.tvPerson, text)

                // Both badges are set on every bind, so a recycled row never keeps the previous
                // item's badge: tvRealName shows only for member_status "1", and tvCrossedTag only
                // for company_status "2".
                val status = item.member_status
                helper.setVisibilityById(R.id.tvRealName, if (status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tvCrossedTag, if (item.company_status == "2") View.VISIBLE else View.GONE)

                val ivCall = helper.getView<ImageView>(R.id.ivCall)
                val ivTop = helper.getView<ImageView>(R.id.ivTop)
                val ivStatus = helper.getView<ImageView>(R.id.ivStatus)

                ViewUtils.show(ivCall)

                // is_mine decides the call button first; the status check below can still hide it.
                if (item.is_mine) {
                    ViewUtils.hide(ivCall)
                } else {
                    ViewUtils.show(ivCall)
                }

                // Status "2" overrides the is_mine result and hides the call button; any other
                // status hides ivStatus.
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
                    else -> ViewUtils.hide(ivStatus)
                }
                // Both branches are written so a recycled row does not keep ivTop from an earlier
                // item.
                if (item.top) ViewUtils.show(ivTop) else ViewUtils.hide(ivTop)

                // Sends ivCall taps to the adapter's child-click callback instead of binding a
                // handler in this method.
                helper.addOnClickListener(R.id.ivCall)

                ViewUtils.click(helper.itemView) {
                    // The visited flag is set before the details screen is started; "2" is the
                    // same tag the other adapters pass for these listings.
                    AppSettings.markDetailsVisited(true)
                    MacDetailsActivity.start(baseActivity, item.UUID, "2")
                }
            }
            // When adProvider is null, ad rows keep the bare ad layout with nothing placed in
            // rlAd.
            1, 2, 3 -> {
                adProvider?.showAd(helper.itemViewType, helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
