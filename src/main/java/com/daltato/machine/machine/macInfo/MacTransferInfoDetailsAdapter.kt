/*
 * Binds the same listing and ad rows as MacTransferInfoAdapter, with the same layouts per view
 * type. It differs in what happens on taps. Tapping a listing row finishes the current activity
 * before starting MacDetailsActivity for the tapped UUID. A status "2" row keeps its call button
 * shown. Ad rows go to the AdManager given through setAdManager.
 */
package com.daltato.machine.machine.macInfo

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.push.R
import common.base.util.PreferenceProperty
import lib.base.ext.clickWithCheckLogin
import lib.base.ext.gone
import lib.base.ext.visible
import ads.AdManager

class MacTransferInfoDetailsAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    private val noTipsTimeDelegate = PreferenceProperty("no_tips_time", 0L)
    private var noTipsTime: Long by noTipsTimeDelegate

    /**
     * Stays null until setAdManager is called. While it is null, ad rows skip showAd and get no ad
     * from this adapter.
     */
    private var adManager: AdManager? = null

    fun setAdManager(adManager: AdManager?) {
        this.adManager = adManager
    }

    init {
        // Types 1-3 are ad slots, 0 and 13 are listing items
        addItemType(1, R.layout.item_ad)
        addItemType(2, R.layout.item_ad)
        addItemType(3, R.layout.item_ad)
        addItemType(13, R.layout.item_mac_rental_info)
        addItemType(0, R.layout.item_mac_rental_info)
    }

    override fun convert(helper: BaseViewHolder, item: ReleaseInfoEntity) {
        when (helper.itemViewType) {
            0, 13 -> {
                helper.loadImage(baseActivity, R.id.ivCover, item.cover, R.drawable.ic_default_mac)
                helper.setTextById(R.id.tvTitle, item.title)
                helper.setTextById(R.id.tvArea, item.area)
                helper.setTextById(R.id.tvPublishDate, item.time)
                // A null user shows as an empty name. A name of five or more characters is cut to
                // five before the space and tel.
                helper.setTextById(R.id.tvDemander, if ((item.user?.length ?: 0) >= 5) item.user?.substring(0, 5) + " " + item.tel else (item.user ?: "") + " " + item.tel)
                helper.setVisibilityById(R.id.vipFlag, if (item.member_status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.ivAuthBusinessIcon, if (item.company_status == "2") View.VISIBLE else View.GONE)
                val imgStatus: ImageView = helper.getView(R.id.imgStatus)
                val call: ImageView = helper.getView(R.id.ivCall)
                // Reused rows may carry the previous item's state, so the call button is reset to
                // visible and then decided from is_mine.
                call.visible()
                if (item.is_mine) {
                    call.gone()
                } else {
                    call.visible()
                }
                // Status "1" hides imgStatus but still loads the dealing image. Status "2" makes
                // both the call button and the deal image visible. Other values leave imgStatus as
                // the last bound row left it.
                if (item.status == "1") {
                    imgStatus.gone()
                    imgStatus.setImageResource(R.drawable.ic_dealing)
                } else if (item.status == "2") {
                    call.visible()
                    imgStatus.visible()
                    imgStatus.setImageResource(R.drawable.ic_deal)
                }
                val istop: ImageView = helper.getView(R.id.imgTopStatus)
                // This is an identity check against true, so both false and null hide the top
                // badge.
                if (item.top === true) {
                    istop.visible()
                } else {
                    istop.gone()
                }
                // Registers ivCall for the adapter's child-click handling. This method attaches no
                // action of its own to it.
                helper.addOnClickListener(R.id.ivCall)
                helper.itemView.clickWithCheckLogin {
                    // Finishing the current activity first means that pressing back from the new
                    // details screen does not return to this one.
                    baseActivity.finish()
                    MacDetailsActivity.start(baseActivity, item.UUID, "3")
                }
            }

            1, 2, 3 -> {
                // Passes the ad row's view type with its rlAd container.
                adManager?.showAd(helper.itemViewType,helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
