/*
 * Binds a list that mixes transfer listing rows and ad rows. The init block maps each view type to
 * a layout. convert then fills listing rows from a ReleaseInfoEntity, or hands an ad row's rlAd
 * container to the AdManager given through setAdManager. Tapping a listing row opens
 * MacDetailsActivity for that item's UUID. sourceId and sourceName are only stored and read back
 * through their accessors.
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
import common.app.core.feature.settings.AppSettings

class MacTransferInfoAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    private val noTipsTimeDelegate = PreferenceProperty("no_tips_time", 0L)
    private var noTipsTime: Long by noTipsTimeDelegate

    /**
     * Null until setAdManager is called. While it is null, the ad branch of convert skips the
     * showAd call, so ad rows get no ad from this adapter.
     */
    private var adManager: AdManager? = null
    /**
     * Held for callers only: convert never reads sourceId or sourceName.
     */
    private var sourceId: String? = null
    private var sourceName: String? = null

    fun setSourceId(id: String?) {
        sourceId = id
    }

    fun setSourceName(name: String?) {
        sourceName = name
    }

    fun getSourceId(): String? = sourceId

    fun getSourceName(): String? = sourceName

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
                // A null user shows as an empty name. A name of five or more characters is cut
                // to five ("Zhangsan" becomes "Zhang"), then a space and tel follow.
                helper.setTextById(R.id.tvDemander, if ((item.user?.length ?: 0) >= 5) item.user?.substring(0, 5) + " " + item.tel else (item.user ?: "") + " " + item.tel)
                helper.setVisibilityById(R.id.vipFlag, if (item.member_status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.ivAuthBusinessIcon, if (item.company_status == "2") View.VISIBLE else View.GONE)
                val call: ImageView = helper.getView(R.id.ivCall)
                val istop: ImageView = helper.getView(R.id.imgTopStatus)
                val imgStatus: ImageView = helper.getView(R.id.imgStatus)
                // Rows are reused for other items, so the call button is first reset to visible
                // and then set again from is_mine. Own items hide it.
                call.visible()
                if (item.is_mine) {
                    call.gone()
                } else {
                    call.visible()
                }
                // Status "1" keeps imgStatus hidden while loading the dealing image into it.
                // Status "2" shows the deal image and hides the call button. Any other status
                // leaves imgStatus as the last bound item set it.
                if (item.status == "1") {
                    imgStatus.gone()
                    imgStatus.setImageResource(R.drawable.ic_dealing)
                } else if (item.status == "2") {
                    imgStatus.visible()
                    call.gone()
                    imgStatus.setImageResource(R.drawable.ic_deal)
                }
                // top is compared by identity with true, so false and null both hide the top
                // badge.
                if (item.top === true) {
                    istop.visible()
                } else {
                    istop.gone()
                }
                // This only registers ivCall for child-click handling. What the tap does is up to
                // the adapter's child-click listener.
                helper.addOnClickListener(R.id.ivCall)
                // detailsVisited is set before the details screen starts. The "3" passed here is
                // the same value ContactDialog and CallEvent receive in
                // MacTransferInfoHomeAdapter.
                helper.itemView.clickWithCheckLogin {
                    AppSettings.detailsVisited = true
                    MacDetailsActivity.start(baseActivity, item.UUID, "3")
                }
            }

            1, 2, 3 -> {
                // The row's view type (1, 2 or 3) is passed on together with its rlAd container.
                adManager?.showAd(helper.itemViewType,helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
