/*
 * Binds listing and ad rows like the other transfer adapters, with the same layouts per view type.
 * Unlike them, it handles the call button itself rather than leaving it to a child-click listener.
 * A call tap checks login, then shows ContactDialog, dials the listing's tel or posts a CallEvent.
 * The choice depends on how long ago noTipsTime was stored and on the item's get_phone flag. Row
 * taps set AppSettings.detailsVisited, then open MacDetailsActivity.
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
import ads.PhoneDialer
import ads.AdManager
import common.app.core.dialog.ContactDialog
import common.app.core.feature.settings.AppSettings
import common.app.core.feature.event.CallEvent
import common.app.core.feature.login.LoginNavigator
import common.app.core.feature.account.UserSession
import org.greenrobot.eventbus.EventBus

class MacTransferInfoHomeAdapter : BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
    /**
     * This is a stored millisecond timestamp under "no_tips_time", read against
     * System.currentTimeMillis(). With the default 0, the first tap always counts as more than
     * seven days past and shows the dialog.
     */
    private val noTipsTimeDelegate = PreferenceProperty("no_tips_time", 0L)
    private var noTipsTime: Long by noTipsTimeDelegate

    /**
     * Null until setAdManager is called. While it is null, ad rows skip showAd.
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
                // Rows are recycled, so the call button is reset to visible before is_mine decides
                // whether to hide it.
                call.visible()
                if (item.is_mine) {
                    call.gone()
                } else {
                    call.visible()
                }
                // Status "1" hides imgStatus but loads the dealing image. Status "2" shows the
                // call button and the deal image. Other values leave imgStatus unchanged from the
                // last bound row.
                if (item.status == "1") {
                    imgStatus.gone()
                    imgStatus.setImageResource(R.drawable.ic_dealing)
                } else if (item.status == "2") {
                    call.visible()
                    imgStatus.visible()
                    imgStatus.setImageResource(R.drawable.ic_deal)
                }
                val istop: ImageView = helper.getView(R.id.imgTopStatus)
                // This is an identity comparison with true: false and null both hide the top
                // badge.
                if (item.top === true) {
                    istop.visible()
                } else {
                    istop.gone()
                }
                // Login is checked again inside the handler. A user who is not logged in is sent
                // to LoginNavigator with null as the extra argument.
                call.clickWithCheckLogin {
                    if (UserSession.user.isLoggedIn) {
                        // Show the contact dialog again once more than seven days have passed
                        if (System.currentTimeMillis() - noTipsTime > 1000 * 60 * 60 * 24 * 7) {
                            ContactDialog().apply {
                                type = "3"
                                uuid = item.UUID
                            }.show(baseActivity.supportFragmentManager)
                        } else {
                            // Inside the seven-day window, get_phone decides. True dials item.tel
                            // directly. False posts a CallEvent with the UUID and "3" on the
                            // default EventBus, for its subscribers to handle.
                            if (item.get_phone) {
                                PhoneDialer.call(baseActivity, item.tel)
                            } else {
                                EventBus.getDefault().post(CallEvent(item.UUID, "3"))
                            }
                        }
                    } else {
                        LoginNavigator.navigate(baseActivity, null)
                    }
                }
                // detailsVisited is set before MacDetailsActivity starts with the same "3" used
                // for the dialog and event.
                helper.itemView.clickWithCheckLogin {
                    AppSettings.detailsVisited = true
                    MacDetailsActivity.start(baseActivity, item.UUID, "3")
                }
            }

            1, 2, 3 -> {
                // Passes the ad row's view type and its rlAd container to the AdManager.
                adManager?.showAd(helper.itemViewType,helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
