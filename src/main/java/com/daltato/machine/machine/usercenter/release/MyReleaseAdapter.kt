/*
 * Binds each of the user's released machine listings to one row, picking the visible buttons,
 * status icon and top-expiry text from the item's review state and, once it has passed review,
 * from its end flag. convert first hides every optional view and resets the icon, the modify
 * button and the status click, because rows are recycled and a previous item's state would
 * otherwise stay on screen. Taps go three ways: to statusListener or actionListener set by the
 * owning screen, to the adapter's child-click ids registered with addOnClickListener, or straight
 * to pages and dialogs. releaseType comes from the constructor and can be changed later. It
 * selects the tracking events, the status icons and the edit page that openDetail opens.
 */
package com.daltato.machine.machine.usercenter.release

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacInfoDetailsActivity
import com.daltato.machine.machine.model.entity.MacDetailsEntity

import common.base.utils.PageRouter
import common.base.util.PreferenceProperty
import resource.ResourceUtils
import common.base.utils.TrackEventBuilder
import common.base.ext.click
import lib.base.ext.gone
import common.base.utils.recordWarehouse
import lib.base.ext.visible
import common.base.utils.dialog.CommonDialog
import common.base.utils.dialog.DialogHelper
import common.machine.app.dialog.RepeatInfoDialog
import common.machine.app.module.mine.release.MyReleaseHelper
import common.machine.app.module.mine.release.RepeatInfoActivity
import common.app.core.feature.settings.AppSettings
import common.machine.app.module.release.page.BuyReleasePage
import common.machine.app.module.release.page.LeaseReleasePage
import common.machine.app.module.release.page.RentReleasePage
import common.machine.app.module.release.page.TransferReleasePage
import common.machine.app.module.release.page.WantBuyReleasePage

class MyReleaseAdapter(fragmentType: String?, fragmentManager: FragmentManager?) : BaseQuickAdapter<MacDetailsEntity, BaseViewHolder>(R.layout.item_mac_normal) {

    /**
     * Receives the tapped row's adapterPosition and item.isEnd from the status and cancel-release
     * buttons of items that passed review; while it is null those taps only send tracking.
     */
    var statusListener: ((position: Int, isEnd: Boolean) -> Unit)? = null

    /**
     * Receives the release type and the item's uu_id when a taken-down item is re-released; a null
     * releaseType is sent as MAC_RENT, "1".
     */
    var actionListener: ((releaseType: String, id: String) -> Unit)? = null

    private val releaseHelper = MyReleaseHelper()

    private var tipsShown by PreferenceProperty("my_release_tips_shown", false)

    // 1 想租 2 出租 3 想买 4 出售
    var releaseType: String? = fragmentType

    /**
     * The !! makes construction throw a NullPointerException if a null manager is passed, even
     * though the parameter type allows null.
     */
    private val fragmentManager: FragmentManager = fragmentManager!!

    /**
     * The three state checks below are separate ifs, not else-ifs, so an item with more than one
     * of isNotPass, isChecking and isCheckPass set gets each matching block applied, with later
     * blocks overriding earlier ones.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder, item: MacDetailsEntity) {
        // The title and content ids come from the com.daltato.push R class, not this module's R.
        helper.setTextById(com.daltato.push.R.id.tvTitle, item.getTitle())
        val mTvEndTime = helper.getView<TextView>(R.id.mTvTopEndTime)
        val mIvState = helper.getView<ImageView>(R.id.mIvState)
        val mTvCancelTop = helper.getView<TextView>(R.id.mTvCancelTop)
        val mTvSetTop = helper.getView<TextView>(R.id.mTvSetTop)
        val mTvModify = helper.getView<TextView>(R.id.mTvModifyInfo)
        val mClItemRoot = helper.getView<RelativeLayout>(R.id.mClItemRoot)
        val tvCheckStatus = helper.getView<TextView>(R.id.tvCheckStatus)
        val tvCancelRelease = helper.getView<TextView>(R.id.tvCancelRelease)
        val llNoPassTip = helper.getView<LinearLayout>(R.id.llNoPassTip)
        val tvContent = helper.getView<TextView>(com.daltato.push.R.id.tvContent)
        val tvRerelease = helper.getView<TextView>(R.id.mTvReRelease)
        val tvRefresh = helper.getView<TextView>(R.id.mTvRefresh)
        tvContent.text = item.getDesc()

        // Resets every optional view so that the branches below only have to turn on what their
        // state needs.
        llNoPassTip.gone()
        mTvCancelTop.gone()
        mTvSetTop.gone()
        tvRerelease.gone()
        tvCancelRelease.gone()
        mTvEndTime.gone()
        tvRefresh.gone()//尚未通过 无置顶无刷新到期时间

        // Cleared so that a state with no icon, such as a passed item with an unknown releaseType,
        // shows nothing rather than the last bound item's icon.
        mIvState.setImageDrawable(null)

        // Restores the enabled look here because the checking branch greys the button out on a
        // recycled row.
        mTvModify.background = mContext.resources.getDrawable(R.drawable.bg_corners_enabled_16, null)
        mTvModify.setTextColor(Color.parseColor("#000000"))

        // Drops any status listener left from the previous item, since some states below set none.
        tvCheckStatus.setOnClickListener(null)

        // Sends the type-specific tracking event and then opens the edit page; the checking branch
        // removes this listener again.
        mTvModify.click {
            TrackEventBuilder(baseActivity).apply {
                setType(releaseType)
                setMineRentUploadBtnTrack("Click_Renttop_Modify")
                setMineLeaseUploadBtnTrack("Click_Leasetop_modify")
                setMineTransferUploadBtnTrack("Click_Transfertop_Modify")
                setMineBuyUploadBtnTrack("Click_Buytop_Modify")
            }.track()
            openDetail(baseActivity, releaseType, item)
        }

        // For a rejected item, a status tap only shows a toast. The reason tip appears only when
        // fail_reason is non-empty.
        if (item.isNotPass) {
            // 未通过
            tvCheckStatus.setOnClickListener {
                Toast.makeText(mContext, "审核通过后可更换状态", Toast.LENGTH_SHORT).show()
            }
            mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_unpass, null))
            if (!item.fail_reason.isNullOrEmpty()) {
                llNoPassTip.visible()
                llNoPassTip.click {
                    // For a duplicate listing, shows the repeat dialog, and its confirm opens the
                    // repeat page for repeat_uuid. The releaseType!! throws if the type is null at
                    // tap time.
                    if (item.isIs_repeat) {
                        RepeatInfoDialog(item.repeatInfo.desc, item.repeatInfo.title, releaseType!!) { dialog ->
                            RepeatInfoActivity.start(baseActivity, releaseType!!, item.repeat_uuid)
                            dialog?.hide()
                        }.show(baseActivity.supportFragmentManager)
                    } else {
                        // Any other rejection shows fail_reason in a plain confirm dialog that
                        // only closes.
                        DialogHelper.showConfirm(baseActivity, item.fail_reason, CommonDialog.DEFAULT_TITLE, ResourceUtils.getString(com.daltato.push.R.string.text_sure)) {
                            it.hide()
                        }
                    }
                }
            }
        }

        // While in review, editing is disabled by removing the modify listener and greying the
        // button, but the top controls stay usable.
        if (item.isChecking) {
            // 审核中 点击更换状态时toast
            mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_toptwo_reviewing, null))
            mTvModify.setOnClickListener(null)
            mTvModify.setTextColor(Color.parseColor("#bab9b9"))
            mTvModify.background = mContext.resources.getDrawable(R.drawable.bg_corners_disabled_16, null)
            // Registers the top buttons so that their taps reach the adapter's child-click
            // callback instead of a listener set here.
            helper.addOnClickListener(R.id.mTvSetTop)// 去置顶click
            helper.addOnClickListener(R.id.mTvCancelTop)// 取消置顶click

            // A topped item shows its etime expiry and the cancel button. Otherwise the set-top
            // button reads "去置顶" when top_over_due is true, or "继续置顶" when it is false.
            if (item.isTop) {
                mTvEndTime.visible()
                llNoPassTip.gone()
                mTvCancelTop.visible()
                mTvEndTime.text = "到期时间：${item.etime}"
            } else {
                mTvSetTop.visible()
                if (item.top_over_due)
                    mTvSetTop.text = "去置顶"
                else {
                    mTvSetTop.text = "继续置顶"
                }
                mTvEndTime.text = ""
            }
            // 下架按钮点击后toast
            tvCheckStatus.setOnClickListener {
                Toast.makeText(mContext, "审核通过后可更换状态", Toast.LENGTH_SHORT).show()
            }
        }

        // Sets the modify button back to its enabled look, which an item that is also isChecking
        // would have greyed out.
        if (item.isCheckPass) {
            // 审核通过
            mTvModify.setTextColor(Color.parseColor("#000000"))
            mTvModify.background = mContext.resources.getDrawable(R.drawable.bg_corners_enabled_16, null)
            // End "1" is an active listing: refresh, cancel-release and the top controls are
            // shown. Types "3" and "4" share ic_dealing, and any type outside 1 to 5 leaves the
            // icon empty.
            if (item.getEnd() == "1") {
                tvRefresh.visible()
                helper.addOnClickListener(R.id.mTvRefresh)//刷新点击
                tvCancelRelease.visible()
                helper.addOnClickListener(R.id.mTvSetTop)// 去置顶click
                helper.addOnClickListener(R.id.mTvCancelTop)// 取消置顶click
                if (item.isTop) {
                    mTvEndTime.visible()
                    llNoPassTip.gone()
                    mTvCancelTop.visible()
                    mTvEndTime.text = "到期时间：${item.etime}"
                } else {
                    mTvSetTop.visible()
                    if (item.top_over_due) {
                        mTvSetTop.text = "去置顶"
                        mTvEndTime.text = ""
                    } else {
                        mTvSetTop.text = "继续置顶"
                        mTvEndTime.text = ""
                    }
                }

                when (releaseType) {
                    "1" -> mIvState.setImageDrawable(mContext.resources.getDrawable(com.daltato.push.R.drawable.ic_want_renting, null))// 想租
                    "2" -> mIvState.setImageDrawable(mContext.resources.getDrawable(com.daltato.push.R.drawable.ic_renting, null))// 出租
                    "3" -> mIvState.setImageDrawable(mContext.resources.getDrawable(com.daltato.push.R.drawable.ic_dealing, null))// 想买
                    "4" -> mIvState.setImageDrawable(mContext.resources.getDrawable(com.daltato.push.R.drawable.ic_dealing, null))// 出售
                    "5" -> mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_transferring, null))// 转让
                }
            }

            // 下架后 重新发布
            if (item.getEnd() == "2") {
                // End "2" is a taken-down listing. Both the re-release button and the status
                // button hand the item to actionListener, and the icons switch to their record
                // versions.
                tvRerelease.visible()
                tvRerelease.click {
                    actionListener?.invoke(releaseType
                            ?: MAC_RENT, item.uu_id)
                }
                tvCheckStatus.click {
                    actionListener?.invoke(releaseType
                            ?: MAC_RENT, item.uu_id)
                }
                tvCancelRelease.gone()// 下架状态下另一种UI
                when (releaseType) {
                    "1" -> mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_want_rent_record, null))// 想租
                    "2" -> mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_rented_record, null))// 出租
                    "3" -> mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_dealed_record, null))// 想买
                    "4" -> mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_dealed_record, null))// 出售
                    "5" -> mIvState.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_transfered, null))// 转让
                }
            } else {
                // For any end value other than "2", including "1", a status tap reports to
                // statusListener. adapterPosition is read at tap time, so it gives the row's
                // current position.
                tvCheckStatus.click {
                    statusListener?.invoke(helper.adapterPosition, item.isEnd)
                    TrackEventBuilder(baseActivity).apply {
                        setType(releaseType)
                        setMineRentUploadBtnTrack("Click_Rent_publishstate")
                        setMineLeaseUploadBtnTrack("Click_Lease__publishstate")
                        setMineTransferUploadBtnTrack("Click_Transfer_publishstate")
                        setMineBuyUploadBtnTrack("Click_Buy_publishstate")
                    }.track()
                }
            }

            // This listener is set for every passed item, but the button is visible only when end
            // is "1".
            tvCancelRelease.click {
                statusListener?.invoke(helper.adapterPosition, item.isEnd)
                recordWarehouse(baseActivity, "Btn_concel_myrelease")
                TrackEventBuilder(baseActivity).apply {
                    setType(releaseType)
                    setMineRentUploadBtnTrack("Btn_Rent_publishstate")
                    setMineLeaseUploadBtnTrack("Btn_lease_publishstate")
                    setMineTransferUploadBtnTrack("Btn_Transfer_publishstate")
                    setMineBuyUploadBtnTrack("Btn_Buy_publishstate")
                }.track()
            }
        }

        // A row tap sends tracking, then opens the details page for uu_id. The releaseType!!
        // throws if the type is null.
        mClItemRoot.click {
            TrackEventBuilder(baseActivity).apply {
                setType(releaseType)
                setMineRentUploadBtnTrack("Click_Renttop_Check")
                setMineLeaseUploadBtnTrack("Click_Leasetop_Check")
                setMineTransferUploadBtnTrack("Click_Transfertop_Check")
                setMineBuyUploadBtnTrack("Click_Buytop_Check")
            }.track()
            AppSettings.HISTORY.setMac(false)//不保存历史的东西噻
            MacInfoDetailsActivity.start(baseActivity, item.uu_id, releaseType!!)
        }

    }

    // Intentionally does nothing.
    fun removeStatusListener(listener: ((position: Int, isEnd: Boolean) -> Unit)?) {
    }

    /**
     * Type codes matching the releaseType values used in the when blocks. MAC_RENT also serves as
     * the fallback type in actionListener calls.
     */
    companion object {

        private const val MAC_RENT = "1"
        private const val MAC_LEASE = "2"
        private const val MAC_WANT_BUY = "3"
        private const val MAC_BUY = "4"
        private const val MAC_TRANSFER = "5"
    }

    /**
     * Picks the edit page by type and passes the same three extras to each: KEY_TYPE, KEY_DATA set
     * to uu_id, and from set to "normal". For example, type "5" opens TransferReleasePage with
     * KEY_TYPE "5". A null or unmatched type opens nothing.
     */
    private fun openDetail(activity: Activity, type: String?, item: MacDetailsEntity) {
        if (type == MAC_RENT) {
            PageRouter.newInstance().apply {
                withString("KEY_TYPE", type)
                withString("KEY_DATA", item.uu_id)
                withString("from", "normal")
            }.navigate(activity, RentReleasePage::class.java)
        } else if (type == MAC_LEASE) {
            PageRouter.newInstance().apply {
                withString("KEY_TYPE", type)
                withString("from", "normal")
                withString("KEY_DATA", item.uu_id)
            }.navigate(activity, LeaseReleasePage::class.java)
        } else if (type == MAC_WANT_BUY) {
            PageRouter.newInstance().apply {
                withString("KEY_TYPE", type)
                withString("from", "normal")
                withString("KEY_DATA", item.uu_id)
            }.navigate(activity, WantBuyReleasePage::class.java)
        } else if (type == MAC_BUY) {
            PageRouter.newInstance().apply {
                withString("KEY_TYPE", type)
                withString("from", "normal")
                withString("KEY_DATA", item.uu_id)
            }.navigate(activity, BuyReleasePage::class.java)
        } else if (type == MAC_TRANSFER) {
            PageRouter.newInstance().apply {
                withString("KEY_TYPE", type)
                withString("from", "normal")
                withString("KEY_DATA", item.uu_id)
            }.navigate(activity, TransferReleasePage::class.java)
        }
    }

}
