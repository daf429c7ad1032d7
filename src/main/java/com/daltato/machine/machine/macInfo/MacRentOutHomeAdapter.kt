/*
 * Binds rental listing cards and ad slots like the other rent-out adapters, but handles the call
 * button itself instead of sending it to a child-click callback. When a guest taps ivCall, the
 * login screen opens. For a logged-in user, the tap shows a ContactDialog once seven days have
 * passed since noTipsTime. Otherwise it dials item.tel directly when get_phone is true, or posts a
 * CallEvent on the default EventBus for a subscriber to act on. noTipsTime is read through its
 * PreferenceProperty delegate on each tap, so the choice follows whatever is stored at that
 * moment.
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
import ads.PhoneDialer
import ads.AdManager
import common.app.core.dialog.ContactDialog
import common.app.core.feature.settings.AppSettings
import common.app.core.feature.event.CallEvent
import common.app.core.feature.login.LoginNavigator
import common.app.core.feature.account.UserSession
import org.greenrobot.eventbus.EventBus

class MacRentOutHomeAdapter :
    BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {

    /**
     * Stored under "no_tips_time" with a default of 0. With nothing stored, the elapsed time
     * equals the whole current epoch time, so the first tap always opens the dialog.
     */
    private var noTipsTime: Long by PreferenceProperty("no_tips_time", 0L)

    var adProvider: AdManager? = null

    /**
     * Types 1 to 3 use the ad layout, and types 0 and 12 use the listing layout, but convert binds
     * only type 0.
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
                helper.loadImageAlt(
                    baseActivity, R.id.ivPic, item.cover,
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
                // For user "abcdefg" and tel "555" the row shows "abcde 555".
                helper.setTextById(R.id.tvPerson, text)

                val status = item.member_status
                helper.setVisibilityById(R.id.tvRealName, if (status == "1") View.VISIBLE else View.GONE)
                helper.setVisibilityById(R.id.tvCrossedTag, if (item.company_status == "2") View.VISIBLE else View.GONE)

                val ivCall = helper.getView<ImageView>(R.id.ivCall)
                val ivTop = helper.getView<ImageView>(R.id.ivTop)
                val ivStatus = helper.getView<ImageView>(R.id.ivStatus)

                ViewUtils.show(ivCall)

                // The visibility set here can still be overridden by status "2" below, which hides
                // ivCall.
                if (item.is_mine) {
                    ViewUtils.hide(ivCall)
                } else {
                    ViewUtils.show(ivCall)
                }

                // Only status "2" shows ivStatus, with the rented-out image; status "1" leaves it
                // hidden.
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

                // The handler is set again on every bind, so it always acts on the item the row
                // currently shows.
                ViewUtils.click(ivCall) {
                    // Login state is checked at tap time, not at bind time, so a user who logs in
                    // later gets the call flow without a rebind.
                    if (UserSession.current().isLogin) {
                        // The contact dialog comes back once seven days have passed since noTipsTime
                        if (System.currentTimeMillis() - noTipsTime > 1000 * 60 * 60 * 24 * 7L) {
                            // The threshold is 1000*60*60*24 = 86,400,000 ms per day, and the 7L
                            // makes the product a Long of 604,800,000 ms. A tap eight days after
                            // noTipsTime opens the dialog, while one after six days skips it.
                            ContactDialog().apply {
                                type = "2"
                                uuid = item.UUID
                            }.show(baseActivity.supportFragmentManager)
                        } else {
                            // get_phone lets the number be dialed at once, without asking anything
                            // else first.
                            if (item.get_phone) {
                                PhoneDialer.dial(baseActivity, item.tel)
                            } else {
                                // The event carries the listing UUID and the "2" tag, so the
                                // subscriber can fetch or unlock the number for this item.
                                EventBus.getDefault().post(CallEvent(item.UUID, "2"))
                            }
                        }
                    } else {
                        // No target is passed, so only the login screen is opened.
                        LoginNavigator.start(baseActivity, null)
                    }
                }

                ViewUtils.click(helper.itemView) {
                    // The visited flag is set before the details screen is started, with the same
                    // UUID and "2" tag used by the call flow.
                    AppSettings.markDetailsVisited(true)
                    MacDetailsActivity.start(baseActivity, item.UUID, "2")
                }
            }
            1, 2, 3 -> {
                // When adProvider is null, ad rows stay empty.
                adProvider?.showAd(helper.itemViewType, helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
}
