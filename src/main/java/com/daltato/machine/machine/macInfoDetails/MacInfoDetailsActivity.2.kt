/*
 * Shows one machinery listing in detail (renting, seeking to rent, transfer, buying, or driver
 * hiring, chosen by the info type) and drives the actions on it: revealing and calling the phone
 * number, complaints, saving, sharing, publishing prompts and a list of similar listings. onCreate
 * works out the listing id, type and push uid from a push URI or the intent extras, then calls
 * initView, which wires static views and starts the details fetch, and then observeViewModels.
 * Each LiveData result is sent to a companion helper that takes the activity as an argument.
 * bindMacDetails redraws the page every time the details emit. The waitingForPhoneAction flag and
 * the copy of the details held in the view model link the phone reveal to the complaint flow.
 */
package com.daltato.machine.machine.macInfoDetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.FragmentParentActivity
import com.base.base.adpter.BaseQuickAdapter
import com.base.base.adpter.ImagesAdapter
import com.base.widget.ExpandTextView
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.R
import com.daltato.machine.machine.findMacInfo.WantedBuyMacDetailsAdapter
import com.daltato.machine.machine.findMacInfo.WantedRentMacDetailsAdapter
import com.daltato.machine.machine.macInfo.MacRentOutDetailsAdapter
import com.daltato.machine.machine.macInfo.MacTransferInfoDetailsAdapter
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.MacDetailsEntityNew
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.machine.releaseDriver.adapter.DriverAdapter
import com.daltato.machine.machine.usercenter.release.MyReleaseActivity
import com.daltato.machine.mian.MachineMainActivity
import com.daltato.machine.widget.ImageTextViewNew
import com.daltato.machine.widget.MultiRowView
import com.daltato.machine.widget.SpanTextBannerView
import com.daltato.push.utils.PushUriHandler

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import ads.AdManager
import app.binding.DataBindingConfigV2 as DataBindingConfig
import core.arch.binding.config.DataBindingHelper
import app.base4.ErrorHandler as PageErrorHandle
import lib.app.error.model.PageError
import lib.app.feature.ad.InfoAdHelper
import lib.app.feature.banner.BannerHelper
import lib.app.feature.click.listener.ClickThrottle
import lib.app.feature.dialog.FraudWarningDialog
import lib.app.feature.dialog.InviteDialog
import lib.app.feature.dialog.MemberTipDialog
import lib.app.feature.dialog.PublishSuccessTipDialog
import lib.app.feature.dialog.ReleaseTypeDialog
import lib.app.feature.module.event.PhoneRevealedEvent
import lib.app.feature.module.event.SwitchTabEvent
import lib.app.feature.module.info.InfoPageState
import lib.app.feature.module.info.page.ComplaintFragment
import lib.app.feature.module.info.page.InfoListFragment
import lib.app.feature.module.info.page.ReleaseInfoFragment
import lib.app.feature.module.info.vm.ActionReportViewModel
import lib.app.feature.module.info.vm.CollectViewModel
import lib.app.feature.module.info.vm.InviteViewModel
import common.app.core.feature.login.LoginNavigator
import lib.app.feature.module.share.ShareViewModel
import lib.app.feature.module.sheet.ShareSheet
import common.app.core.feature.account.UserSession
import lib.app.feature.widget.CommonTipDialog
import lib.app.feature.widget.RoundTagSpan
import lib.app.push.intent.PushIntentUtils
import lib.base.util.EventStats
import lib.base.util.InfoTypeTracker
import app.util.ListUtils
import common.base.util.PreferenceProperty
import lib.base.util.RecyclerUtils
import common.base.util.ResUtils
import lib.base.util.RouteBuilder
import common.base.utils.DialogUtils
import lib.base.ext.gone
import lib.common.util.image.ImageLoadUtils
import lib.base.util.invisible
import click.onClick
import app.density.ScreenUtils
import lib.base.util.setColorSpan
import lib.base.util.showTipDialog
import ads.PhoneDialer
import common.ui.base.toast.ToastUtils
import lib.base.ext.visible
import app.decoration.GridSpacingDecoration
import lib.base.widget.guide.HighlightGuideBuilder
import lib.base.widget.guide.ReleaseTipComponent

import org.greenrobot.eventbus.EventBus

/**
 * Routed under this ARouter path; start() opens it directly with RouteBuilder and passes the same
 * extras that onCreate reads.
 */
@Route(path = "/machine/infoDetailPage")
class MacInfoDetailsActivity : Hilt_MacInfoDetailsActivity() {

    /**
     * Helpers live here as private functions that take the activity explicitly; as members of the
     * companion they can still reach its private fields, such as imgAdapter and
     * waitingForPhoneAction.
     */
    companion object {

        /** 打开详情页面. */
        fun start(
            context: Context,
            infoId: String,
            fragmentType: String,
            pushUid: String? = null,
            memberStatus: String? = "0",
            companyStatus: String? = "0",
            typeTwo: String? = null
        ) {
            // onCreate reads KEY_DATA, KEY_TYPE and push_uid into the view model, and typeTwo
            // reads KEY_TYPE_TWO lazily; a null optional argument is simply passed through as a
            // null extra.
            RouteBuilder.of(context, MacInfoDetailsActivity::class.java).apply {
                this.putString("KEY_TYPE", fragmentType)
                this.putString("KEY_TYPE_TWO", typeTwo)
                this.putString("KEY_DATA", infoId)
                this.putString("member_status", memberStatus)
                this.putString("company_status", companyStatus)
                this.putString("push_uid", pushUid)
            }.start()
        }

        /**
         * Called when the invite requested from onActivityResult arrives; it clears the loading
         * state that onActivityResult turned on before it shows the dialog.
         */
        private fun showInviteDialog(activity: MacInfoDetailsActivity, inviteEntity: InviteEntity) {
            activity.showLoading(false)
            InviteDialog.create(activity.baseActivity, inviteEntity).show()
        }

        private fun handleShareData(activity: MacInfoDetailsActivity, shareData: ShareEntity) {
            activity.showShareSheet(shareData)
        }

        /**
         * Second step of the share button: the invite result is only a trigger, and the entity is
         * ignored; the next request's result reaches showShareDialog through getShareInfo.
         */
        private fun onInviteReceived(activity: MacInfoDetailsActivity, entity: InviteEntity?) {
            activity.viewModel.requestShareData()
        }

        /**
         * A null share entity still opens the sheet, only without data; share type 4 is used here,
         * while the publish-promotion sheet uses shareType.
         */
        private fun showShareDialog(activity: MacInfoDetailsActivity, entity: ShareEntity?) {
            ShareSheet().apply {
                if (entity != null) {
                    setShareData(activity, entity)
                }
                setShareType(4)
            }.show(activity.supportFragmentManager)
        }

        /**
         * Runs on every emission of getDetails, including the refetch after result code 1233, so
         * each listener and label below is reassigned from the newest details each time.
         */
        private fun bindMacDetails(a: MacInfoDetailsActivity, b: MacDetailsEntityNew?) {
            // A null emission leaves the page as it is.
            b ?: return
            val labList: ArrayList<String> = arrayListOf()
            a.findViewById<TextView>(R.id.tvTitle).text = b.title
            a.findViewById<TextView>(R.id.tvReleaseTime).text = "发布时间：${b.time}"
            a.findViewById<TextView>(R.id.tvPersonName).text = b.user
            a.findViewById<TextView>(R.id.tvPhoneNum).text = b.phone
            a.findViewById<TextView>(R.id.tvAddress).text = b.area
            a.findViewById<ExpandTextView>(R.id.tvDetails).setContent(b.desc ?: "")
            ImageLoadUtils.load(a, b.header_img, 2131230954, a.findViewById<CircleImageView>(R.id.imgHead))
            if (b.member_status) a.findViewById<ImageView>(R.id.iv_vip).visible() else a.findViewById<ImageView>(R.id.iv_vip).gone()
            if (b.company_status) a.findViewById<ImageView>(R.id.iv_gys).visible() else a.findViewById<ImageView>(R.id.iv_gys).gone()

            // The image strip is only switched on; an empty list leaves it at whatever visibility
            // it already has.
            if (!ListUtils.isEmpty(b.images)) {
                a.findViewById<LinearLayout>(R.id.llImage).visible()
                a.imgAdapter.setNewData(b.images)
            }

            // Names and ids are gathered in one pass. The name is added before the id check, so a
            // class with a name but a null id adds a chip to lvMacType but no id to labList, and a
            // null class adds neither.
            val list = ArrayList<String>()
            b.classes.forEach {
                it?.name?.let { name -> list.add(name) }
                labList.add(it?.id ?: return@forEach)
            }
            a.findViewById<MultiRowView>(R.id.lvMacType).setItemDataString(list)

            if (b.pay_of == 1) {
            }

            // When the listing has already been reported, both complaint buttons only log the
            // click and show the tip dialog, so a second complaint cannot be started from them.
            if (b.is_report) {
                a.findViewById<TextView>(R.id.tvReport).text = "已投诉"
                a.findViewById<TextView>(R.id.tvReport).background = a.resources.getDrawable(2131231144)
                a.findViewById<TextView>(R.id.tvReport).setTextColor(Color.parseColor("#616161"))
                a.findViewById<TextView>(R.id.tvReport).setOnClickListener {
                    onComplaintClick(a, it)
                }

                a.findViewById<ImageTextViewNew>(R.id.itvComplain).setTextString("已投诉")
                a.findViewById<ImageTextViewNew>(R.id.itvComplain).onClick {
                    InfoTypeTracker(a).apply {
                        setType(a.viewModel.getInfoType())
                        rent("Click_Complaint2_rent")
                        lease("Click_Complaint2_Lease")
                        transfer("Click_Complaint2_Transfer")
                        other("Click_Complaint2")
                    }.send()
                    showTipDialog(a) {}
                }
            } else {
                // The text complaint button needs a login and then opens ComplaintFragment
                // directly, with request code 1333; unlike the icon button it does not ask for the
                // phone to be revealed first.
                a.findViewById<TextView>(R.id.tvReport).text = "投诉"
                a.findViewById<TextView>(R.id.tvReport).background = a.resources.getDrawable(2131231150)
                a.findViewById<TextView>(R.id.tvReport).setTextColor(Color.parseColor("#FFFFFF"))
                a.findViewById<TextView>(R.id.tvReport).onClick {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        LoginNavigator.start(a, null)
                        return@onClick
                    }
                    InfoTypeTracker(a).apply {
                        setType(a.viewModel.getInfoType())
                        rent("Click_Complaint1_rent")
                        lease("Click_Complaint1_Lease")
                        transfer("Click_Complaint1_Transfer")
                        other("Click_Complaint1")
                    }.send()
                    if (b.status == 2) {
                        showTipDialog(a) {}
                    } else {
                        RouteBuilder.create().apply {
                            this.putString("KEY_DATA", a.viewModel.getInfoId())
                            this.putString("KEY_TYPE", a.viewModel.getInfoType())
                            this.startFragmentForResult(a, ComplaintFragment::class.java, 1333)
                        }
                    }
                }

                // The icon complaint button requires the phone number to have been revealed, which
                // bindMacDetails and onPhoneRevealed track through getPhone on the details held by
                // the view model.
                a.findViewById<ImageTextViewNew>(R.id.itvComplain).onClick {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        LoginNavigator.start(a, null)
                        return@onClick
                    }
                    InfoTypeTracker(a).apply {
                        setType(a.viewModel.getInfoType())
                        rent("Click_Complaint2_rent")
                        lease("Click_Complaint2_Lease")
                        transfer("Click_Complaint2_Transfer")
                        other("Click_Complaint2")
                    }.send()

                    // Nothing happens while the details are not loaded, because the getPhone check
                    // below needs them.
                    if (a.viewModel.getDetails().value != null) {
                        if (!a.viewModel.getDetails().value?.getPhone!!) {
                            DialogUtils.showConfirm(a, "您还没查看电话号码，查看电话号码之后才能投诉。", "查看电话", { dialog ->
                                dialog.hide()
                            }, { dialog ->
                                InfoTypeTracker(a).apply {
                                    setType(a.viewModel.getInfoType())
                                    rent("Click_Lookfullnumbe_complaint_rent")
                                    lease("Click_Lookfullnumbe_complaint_Lease")
                                    transfer("Click_Lookfullnumbe_complaint_Transfer")
                                    other("Click_Lookfullnumbe_complaint")
                                }.send()
                                // Sets waitingForPhoneAction and asks for the phone number; when
                                // the number arrives, onPhoneRevealed sees the flag and continues
                                // straight into ComplaintFragment.
                                a.refreshAfterLogin()
                                dialog.hide()
                            })
                        } else if (b.status == 2) {
                            showTipDialog(a) {}
                        } else {
                            RouteBuilder.create().apply {
                                this.putString("KEY_DATA", a.viewModel.getInfoId())
                                this.putString("KEY_TYPE", a.viewModel.getInfoType())
                                this.startFragmentForResult(a, ComplaintFragment::class.java, 1333)
                            }
                        }
                    }
                }
            }

            if (b.is_popup) {
            }

            // When the number is already revealed, the bottom button becomes a call button and the
            // link that reveals the number is hidden.
            if (b.getPhone) {
                a.findViewById<TextView>(R.id.tvPhoneNum).text = b.phone
                a.findViewById<TextView>(R.id.tvBottomCall).text = "拨打电话"
                a.findViewById<TextView>(R.id.tvBottomCall).visible()
                a.findViewById<TextView>(R.id.tvReport).visible()
                a.findViewById<TextView>(R.id.tvLookPhoneNum).gone()

                a.findViewById<TextView>(R.id.tvBottomCall).onClick {
                    InfoTypeTracker(a).apply {
                        setType(a.viewModel.getInfoType())
                        rent("Btn_Callnumber_rent")
                        lease("Btn_Callnumber_lease")
                        transfer("Btn_Callnumber_Transfer")
                        other("Btn_Callnumber_buy")
                    }.send()
                    if (UserSession.getInstance().isLoggedIn()) {
                        // For a top listing, tapping goes through lookPhone again rather than
                        // dialing the stored number; onPhoneRevealed then dials because top is
                        // true. Clearing the flag first keeps that reveal from opening a
                        // complaint.
                        if (b.top) {
                            a.waitingForPhoneAction = false
                            a.viewModel.lookPhone()
                        } else {
                            PhoneDialer.call(a, b.phone)
                        }
                    } else {
                        LoginNavigator.start(a, null)
                    }
                }
                a.findViewById<TextView>(R.id.tvCallPhone).visible()
                a.findViewById<TextView>(R.id.tvCallPhone).onClick {
                    when (a.viewModel.getInfoType()) {
                        "1" -> EventStats.onEvent(a, "Btn_Checkfullnumber_rent")
                        "2" -> EventStats.onEvent(a, "Btn_Checkfullnumber_lease")
                    }
                    if (UserSession.getInstance().isLoggedIn()) {
                        if (b.top) {
                            a.waitingForPhoneAction = false
                            a.viewModel.lookPhone()
                        } else {
                            PhoneDialer.call(a, b.phone)
                        }
                    } else {
                        LoginNavigator.start(a, null)
                    }
                }
            } else {
                // The number is not revealed yet. The label reads "free call" for top listings and
                // "view full number" otherwise, but both buttons below request the number the same
                // way.
                if (b.top) {
                    a.findViewById<TextView>(R.id.tvLookPhoneNum).text = "免费拨打"
                    a.findViewById<TextView>(R.id.tvBottomCall).text = "免费拨打"
                } else {
                    a.findViewById<TextView>(R.id.tvLookPhoneNum).text = "查看完整电话"
                    a.findViewById<TextView>(R.id.tvBottomCall).text = "查看完整电话"
                }

                a.findViewById<TextView>(R.id.tvLookPhoneNum).visible()
                a.findViewById<TextView>(R.id.tvLookPhoneNum).onClick {
                    InfoTypeTracker(a).apply {
                        setType(a.viewModel.getInfoType())
                        rent("Btn_Lookfullnumber_rent1")
                        lease("Btn_Lookfullnumber_Lease1")
                        transfer("Btn_Lookfullnumber_Transfer1")
                        other("Btn_Lookfullnumber_buy1")
                    }.send()
                    if (UserSession.getInstance().isLoggedIn()) {
                        a.waitingForPhoneAction = false
                        a.viewModel.lookPhone()
                    } else {
                        LoginNavigator.start(a, null)
                    }
                }
                a.findViewById<TextView>(R.id.tvBottomCall).visible()
                a.findViewById<TextView>(R.id.tvBottomCall).onClick {
                    InfoTypeTracker(a).apply {
                        setType(a.viewModel.getInfoType())
                        rent("Btn_Lookfullnumber_rent2")
                        lease("Btn_Lookfullnumber_Lease2")
                        transfer("Btn_Lookfullnumber_Transfer2")
                        other("Btn_Lookfullnumber_buy2")
                    }.send()
                    if (UserSession.getInstance().isLoggedIn()) {
                        a.waitingForPhoneAction = false
                        a.viewModel.lookPhone()
                    } else {
                        LoginNavigator.start(a, null)
                    }
                }
            }

            // roofTag picks one of four promotion layouts; any other value leaves only ll_tips_1
            // hidden and the banner views untouched.
            val roofTag = b.roofTag
            // Hidden first so that a redraw with a roofTag other than 0 does not keep the two-tip
            // block from an earlier emission.
            a.findViewById<LinearLayout>(R.id.ll_tips_1).gone()
            when (roofTag) {
                0 -> {
                    a.findViewById<LinearLayout>(R.id.ll_tips_1).visible()
                    a.findViewById<TextView>(R.id.tv_tip1).setText(a.buildPublishTip(), TextView.BufferType.SPANNABLE)
                    a.findViewById<TextView>(R.id.tv_tip2).setText(a.buildTopTip(), TextView.BufferType.SPANNABLE)
                    a.findViewById<TextView>(R.id.tv_tip1).onClick {
                        if (UserSession.getInstance().isLoggedIn()) {
                            InfoTypeTracker(a).apply {
                                setType(a.viewModel.getInfoType())
                                rent("Btn_OnePulilsh_rent")
                                lease("Btn_OnePulilsh_Lease")
                                transfer("Btn_OnePulilsh_Transfer")
                                other("Btn_OnePulilsh_buy")
                            }.send()
                            ReleaseTypeDialog().show(a.supportFragmentManager)
                        } else {
                            //跳登录
                            LoginNavigator.start(a, a.viewModel.getInfoType())
                        }
                    }
                    a.findViewById<TextView>(R.id.tv_tip2).onClick {
                        if (UserSession.getInstance().isLoggedIn()) {
                            InfoTypeTracker(a).apply {
                                setType(a.viewModel.getInfoType())
                                rent("Btn_Totop_rent")
                                lease("Btn_Totop_Lease")
                                transfer("Btn_Totop_Transfer")
                                other("Btn_Totop_buy")
                            }.send()
                            //去置顶
                            RouteBuilder.of(a, MyReleaseActivity::class.java).apply {
                                this.putString("KEY_DATA", a.viewModel.getInfoType())
                                this.putBoolean("fromIcon", true)
                            }.start()
                        } else {
                            //跳登录
                            LoginNavigator.start(a, a.viewModel.getInfoType())
                        }
                    }

                    a.findViewById<LinearLayout>(R.id.ll_tips_release).gone()
                    // The banner rotates the same two texts as tv_tip1 and tv_tip2, and position
                    // tells which one was tapped.
                    BannerHelper.setup(a.findViewById<SpanTextBannerView>(R.id.tvBannerNotice),
                        mutableListOf(a.buildPublishTip(), a.buildTopTip()),
                        object : SpanTextBannerView.OnItemClickListener {
                            override fun onItemClick(builder: SpannableStringBuilder?, position: Int) {
                                if (UserSession.getInstance().isLoggedIn()) {
                                    // Position 0 is the publish tip, which opens
                                    // ReleaseTypeDialog; any other position is the top tip, which
                                    // opens MyReleaseActivity with fromIcon set to true.
                                    if (position == 0) {
                                        InfoTypeTracker(a).apply {
                                            setType(a.viewModel.getInfoType())
                                            rent("Btn_Release_Rent")
                                            lease("Btn_Release_Lease")
                                            transfer("Btn_Release_Transfer")
                                            other("Btn_Release_Buy")
                                        }.send()
                                        ReleaseTypeDialog().show(a.supportFragmentManager)
                                    } else {
                                        InfoTypeTracker(a).apply {
                                            setType(a.viewModel.getInfoType())
                                            rent("Btn_Istop_Rent")
                                            lease("Btn_Istop_Lease")
                                            transfer("Btn_Istop_Transfer")
                                            other("Btn_Istop_Buy")
                                        }.send()
                                        //去置顶
                                        RouteBuilder.of(a, MyReleaseActivity::class.java).apply {
                                            this.putString("KEY_DATA", a.viewModel.getInfoType())
                                            this.putBoolean("fromIcon", true)
                                        }.start()
                                    }
                                } else {
                                    //跳登录
                                    LoginNavigator.start(a, a.viewModel.getInfoType())
                                }
                            }
                        })
                }
                // The highlight guide is shown only to a logged-in user who has not dismissed it
                // before, because tipsShown is persisted when the guide closes.
                1 -> {
                    if (!a.tipsShown && UserSession.getInstance().isLoggedIn()) {
                        a.showPublishGuide()
                    }

                    a.findViewById<LinearLayout>(R.id.ll_tips_release).visible()
                    a.findViewById<SpanTextBannerView>(R.id.tvBannerNotice).gone()
                    a.findViewById<LinearLayout>(R.id.ll_tips_release).onClick {
                        ReleaseTypeDialog().show(a.supportFragmentManager)
                    }
                    a.findViewById<TextView>(R.id.tv_tips_btn_release).onClick {
                        ReleaseTypeDialog().show(a.supportFragmentManager)
                    }
                }
                // Only the top-release tip is shown, and its tap opens MyReleaseActivity with
                // fromIcon false, unlike the banner in case 0.
                2 -> {
                    a.findViewById<LinearLayout>(R.id.ll_tips_release).gone()
                    a.findViewById<SpanTextBannerView>(R.id.tvBannerNotice).visible()
                    BannerHelper.setup(a.findViewById<SpanTextBannerView>(R.id.tvBannerNotice),
                        mutableListOf(a.buildTopTipRelease()),
                        object : SpanTextBannerView.OnItemClickListener {
                            override fun onItemClick(builder: SpannableStringBuilder?, position: Int) {
                                RouteBuilder.of(a, MyReleaseActivity::class.java).apply {
                                    this.putString("KEY_DATA", a.viewModel.getInfoType())
                                    this.putBoolean("fromIcon", false)
                                }.start()
                            }
                        })
                }
                // Anti-fraud banner; tapping it scrolls the page to the bottom instead of opening
                // another screen.
                3 -> {
                    a.findViewById<LinearLayout>(R.id.ll_tips_release).gone()
                    a.findViewById<SpanTextBannerView>(R.id.tvBannerNotice).visible()
                    // The colour covers characters 0 to 5, which is the four-character heading
                    // plus its full-width colon, and the whole "view details" suffix is coloured
                    // as well.
                    val s: SpannableString = SpannableString("防骗指南：达成交易前，请确认好对方身份......  ")
                    s.setColorSpan(com.daltato.push.R.color.colorPrimary, 0, 5)
                    val ss = SpannableString("查看详情>>")
                    ss.setColorSpan(com.daltato.push.R.color.colorPrimary, 0, ss.length)
                    BannerHelper.setup(
                        a.findViewById<SpanTextBannerView>(R.id.tvBannerNotice),
                        mutableListOf(SpannableStringBuilder().append(s).append(ss)),
                        object : SpanTextBannerView.OnItemClickListener {
                            override fun onItemClick(builder: SpannableStringBuilder?, position: Int) {
                                a.findViewById<NestedScrollView>(R.id.nsv_root).fullScroll(View.FOCUS_DOWN)
                            }
                        })
                }
            }
            // The publisher viewing their own listing loses the contact, call and complaint
            // controls.
            if (b.is_author) {
                //发布者自己
                a.findViewById<RelativeLayout>(R.id.rlSocialBottom).gone()
                a.findViewById<TextView>(R.id.tvLookPhoneNum).gone()
                a.findViewById<TextView>(R.id.tvReport).gone()
                a.findViewById<TextView>(R.id.tvCallPhone).gone()
                a.findViewById<LinearLayout>(R.id.llReport).visibility = View.GONE

                // For the author, similar listings are loaded only when check is 2, and the list's
                // adapter and child-click listener are reattached to the helper used by initView.
                if (b.check == 2) {
                    //相似推荐
                    a.findViewById<RecyclerView>(R.id.list).apply {
                        adapter = a.recommendAdapter
                        a.recommendAdapter.setOnItemChildClickListener { adapter, view, position ->
                            onRecommendPhoneClick(a, adapter, view, position)
                        }
                    }

                    //推荐列表
                    a.viewModel.loadRecommend(b.UUID, a.viewModel.getInfoType(), b.prov_id, b.city_id, ListUtils.join(labList))
                }
            } else {
                // Other users always get the similar-listings request, with the class ids joined
                // from labList.
                a.viewModel.loadRecommend(b.UUID, a.viewModel.getInfoType(), b.prov_id, b.city_id, ListUtils.join(labList))
                // A listing with status 2 is closed: complaint listeners are removed, the contact
                // controls are hidden, and the bottom button turns into a disabled status label.
                if (b.status == 2) {
                    a.findViewById<LinearLayout>(R.id.llReport).setOnClickListener(null)
                    a.findViewById<ImageTextViewNew>(R.id.itvComplain).setOnClickListener(null)

                    a.findViewById<TextView>(R.id.tvStatueFindYet).visible()
                    a.findViewById<TextView>(R.id.tvLookPhoneNum).gone()
                    a.findViewById<ImageTextViewNew>(R.id.itvComplain).invisible()
                    a.findViewById<TextView>(R.id.tvReport).gone()
                    a.findViewById<TextView>(R.id.tvCallPhone).gone()
                    a.findViewById<TextView>(R.id.tvBottomCall).setBackgroundResource(2131231448)
                    a.findViewById<TextView>(R.id.tvBottomCall).setTextColor(ResUtils.getColor(2131099760))
                    a.findViewById<TextView>(R.id.tvBottomCall).setOnClickListener(null)
                    // The status text follows the info type, for example "already rented" for type
                    // "1" and "already let out" for type "2"; types 3 and 4 share the same
                    // "completed" text, and other types keep the earlier label.
                    when (a.viewModel.getInfoType()) {
                        "1" -> {
                            a.findViewById<TextView>(R.id.tvStatueFindYet).text = "已租到"
                            a.findViewById<TextView>(R.id.tvBottomCall).text = "已租到"
                        }
                        "2" -> {
                            a.findViewById<TextView>(R.id.tvStatueFindYet).text = "已出租"
                            a.findViewById<TextView>(R.id.tvBottomCall).text = "已出租"
                        }
                        "3" -> {
                            a.findViewById<TextView>(R.id.tvStatueFindYet).text = "已完成"
                            a.findViewById<TextView>(R.id.tvBottomCall).text = "已完成"
                        }
                        "4" -> {
                            a.findViewById<TextView>(R.id.tvStatueFindYet).text = "已完成"
                            a.findViewById<TextView>(R.id.tvBottomCall).text = "已完成"
                        }
                        "5" -> {
                            a.findViewById<TextView>(R.id.tvStatueFindYet).text = "已招满"
                            a.findViewById<TextView>(R.id.tvBottomCall).text = "已招满"
                        }
                    }
                }
            }

            // Done last so the save icon's state and its toggle listener always match the
            // collection flag of these details.
            a.setCollectState(b.collection)
        }

        /**
         * Click handler for the text complaint button once a complaint has already been filed: it
         * only logs the click and shows the tip dialog.
         */
        private fun onComplaintClick(activity: MacInfoDetailsActivity, view: View) {
            InfoTypeTracker(activity).apply {
                setType(activity.viewModel.getInfoType())
                rent("Click_Complaint1_rent")
                lease("Click_Complaint1_Lease")
                transfer("Click_Complaint1_Transfer")
                other("Click_Complaint1")
            }.send()
            showTipDialog(activity) {}
        }

        /**
         * Only taps on the phone icon of a similar listing are handled; the item is cast to
         * ReleaseInfoEntity, which every adapter chosen in initView is expected to hold.
         */
        private fun onRecommendPhoneClick(
            activity: MacInfoDetailsActivity,
            adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val entity = activity.recommendAdapter.getItem(position) as ReleaseInfoEntity
            // A user who is not logged in is sent to login and the tap is dropped; a logged-in
            // user goes through openReleaseInfo.
            if (view.id == R.id.imgPhone) {
                InfoTypeTracker(activity).apply {
                    setType(activity.viewModel.getInfoType())
                    rent("Look_Similarinfor_teleicon_Rent")
                    lease("Look_Similarinfor_teleicon_release")
                    transfer("Look_Similarinfor_teleicon_resell")
                    other("Look_Similarinfor_teleicon_rebuy")
                }.send()
                if (UserSession.getInstance().isLoggedIn()) {
                    activity.openReleaseInfo(entity)
                } else {
                    LoginNavigator.start(activity, null)
                }
            }
        }

        /**
         * Receives the number that lookPhone returned and switches the page into the revealed
         * state, the same state bindMacDetails draws when getPhone is already true.
         */
        private fun onPhoneRevealed(a: MacInfoDetailsActivity, b: String?) {
            a.findViewById<TextView>(R.id.tvCallPhone).visible()
            a.findViewById<TextView>(R.id.tvPhoneNum).text = b
            a.findViewById<TextView>(R.id.tvCallPhone).onClick {
                PhoneDialer.call(a, b)
            }
            a.findViewById<TextView>(R.id.tvLookPhoneNum).gone()
            a.findViewById<TextView>(R.id.tvBottomCall).text = "拨打电话"
            a.findViewById<TextView>(R.id.tvBottomCall).visible()
            a.findViewById<TextView>(R.id.tvReport).visible()
            a.findViewById<TextView>(R.id.tvBottomCall).onClick {
                PhoneDialer.call(a, b)
            }
            // Tells other screens which listing, by id and type, had its number revealed, together
            // with the number itself.
            EventBus.getDefault().post(PhoneRevealedEvent(a.viewModel.getInfoId(), a.viewModel.getInfoType(), b!!))
            // Sets the flag on the details object held by the view model, so later complaint taps
            // skip the "view the number first" dialog without fetching the details again.
            a.viewModel.getDetails().value?.getPhone = true
            // A top listing dials as soon as its number arrives, which completes a tap on the
            // "free call" button.
            if (a.viewModel.getDetails().value?.top!!) {
                PhoneDialer.call(a, b)
            }
            // 查看电话后继续投诉
            if (a.waitingForPhoneAction) {
                // The flag is cleared before the route starts, so one reveal opens at most one
                // complaint page; taps that call lookPhone directly set it to false beforehand.
                a.waitingForPhoneAction = false
                RouteBuilder.create().apply {
                    this.putString("KEY_DATA", a.viewModel.getInfoId())
                    this.putString("KEY_TYPE", a.viewModel.getInfoType())
                    this.startFragmentForResult(a, ComplaintFragment::class.java, 1333)
                }
            }
            // When the page was opened with KEY_TYPE_TWO set to the subscription value, the reveal
            // is also reported as action "3" for this listing.
            if (a.typeTwo == "TYPE_OPEN_FROM_SUBSCRIPTION") {
                ActionReportViewModel().apply {
                    setAction("3")
                    setType(a.viewModel.getInfoType())
                    setInfoId(a.viewModel.getInfoId())
                }.submit()
            }
        }

        /**
         * Gets the phone number of a similar listing; every item whose uu matches currentUuid is
         * updated and redrawn, and the number is then dialed whether or not a match was found.
         */
        private fun updateRecommendPhone(activity: MacInfoDetailsActivity, phone: String?) {
            activity.recommendAdapter.data.forEachIndexed { _, item ->
                val entity = item as ReleaseInfoEntity
                if (entity.uu == activity.currentUuid) {
                    entity.tel = phone!!
                    entity.get_phone = true
                    activity.recommendAdapter.notifyDataSetChanged()
                }
            }
            PhoneDialer.call(activity, phone)
        }

        /**
         * A non-empty list replaces the adapter's data and shows the section; an empty or null
         * list shows the "no more" text instead.
         */
        private fun onRecommendLoaded(activity: MacInfoDetailsActivity, list: List<Any?>?) {
            if (!list.isNullOrEmpty()) {
                activity.findViewById<LinearLayout>(R.id.llRecommend).visible()
                activity.recommendAdapter.clearData()
                RecyclerUtils.setData(activity.findViewById<RecyclerView>(R.id.list), activity.recommendAdapter, list)
                return
            }
            activity.findViewById<TextView>(R.id.tvNoMore).visible()
        }

        /**
         * Null results are ignored; otherwise the icon and its toggle listener are updated before
         * the toast appears.
         */
        private fun onCollectChanged(activity: MacInfoDetailsActivity, collected: Boolean?) {
            if (collected != null) {
                activity.setCollectState(collected)
                if (collected) {
                    ToastUtils(activity).show("已收藏成功")
                } else {
                    ToastUtils(activity).show("已取消收藏")
                }
            }
        }
    }

    @Autowired(name = "infoId")
    @JvmField
    var infoId: String? = null

    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    /**
     * Set to true only by refreshAfterLogin, so that the next phone reveal continues into the
     * complaint page; read and cleared in onPhoneRevealed.
     */
    private var waitingForPhoneAction = false

    /**
     * Created in initView with a computed cell width, so it must not be used before initView runs;
     * bindMacDetails fills it.
     */
    private lateinit var imgAdapter: ImagesAdapter

    @Inject
    lateinit var pageErrorHandle: PageErrorHandle

    /**
     * Assigned in initView from the per-type adapters below; the similar-listing helpers read it,
     * so it must be set before any details or recommendation result is delivered.
     */
    lateinit var recommendAdapter: BaseQuickAdapter<*, *>

    private val releaseViewModel = InviteViewModel()
    private val driverAdapter = DriverAdapter(true)
    private val wantedRentAdapter = WantedRentMacDetailsAdapter()
    private val macRentOutAdapter = MacRentOutDetailsAdapter()
    private val transferInfoAdapter = MacTransferInfoDetailsAdapter()
    private val wantedBuyAdapter = WantedBuyMacDetailsAdapter()
    /**
     * UUID of the similar listing whose number is being looked up; updateRecommendPhone matches it
     * against each item's uu.
     */
    private var currentUuid = ""

    /**
     * Sends save and unsave requests for this listing; onCreate gives it the listing id and type
     * before any tap can reach it.
     */
    private val detailsStore = CollectViewModel()

    /** 广告. */
    private val adHelper = InfoAdHelper()

    /** 记录用户是否显示过本页面置顶Tips. */
    var tipsShown: Boolean by PreferenceProperty("my_release_detail_tips_shown", false)
        /**
         * Only this class writes it, setting it to true when the highlight guide is dismissed, so
         * case 1 of bindMacDetails stops showing the guide.
         */
        private set

    /**
     * Persisted flag; initView loads the ad block only when it is true.
     */
    var ifShowAd: Boolean by PreferenceProperty("if_show_launch_ad", false)

    /** 提示不再显示的时间戳, 单位: 毫秒. */
    var noTipsTime: Long by PreferenceProperty("no_tips_time", 0L)

    /**
     * Read lazily from KEY_TYPE_TWO; onPhoneRevealed compares it with the subscription marker.
     */
    val typeTwo: String? by lazy { intent?.getStringExtra("KEY_TYPE_TWO") }

    val viewModel by viewModels<MacInfoDetailsViewModel>()

    /**
     * Passed into the data binding in onCreate and also used by initView for the back button and
     * the list's child clicks.
     */
    val eventProxy by lazy { RecommendListeners() }

    private val publishViewModel = ShareViewModel()

    /**
     * Share type used by showShareSheet; startPublishFlow sets it to 2 before it requests share
     * data.
     */
    private var shareType = 2

    /**
     * Joins a tip coloured with the primary colour to a rounded tag. Used both by tv_tip1 and as
     * the first banner item in case 0 of bindMacDetails.
     */
    fun buildPublishTip(): SpannableStringBuilder {
        val sb = SpannableString("点此发布机械出租，求租，转让，求购信息 ")
        sb.setColorSpan(com.daltato.push.R.color.colorPrimary, 0, sb.length)
        val callSp = SpannableString(" 一键发布 ")
        // The span covers 0 to 6, the whole padded label (space, four characters, space); the
        // top-tip builders use 0 to 5 for their shorter three-character label.
        callSp.setSpan(
            RoundTagSpan(
                this,
                ResUtils.getColor(com.daltato.push.R.color.colorPrimary), " 一键发布 ", ScreenUtils.dp2px(11f), -1, 8f
            ), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableStringBuilder().append(sb).append(callSp)
    }

    fun buildTopTip(): SpannableStringBuilder {
        val sb = SpannableString("置顶发布消息，提升曝光率，让别人主动联系你 ")
        sb.setColorSpan(com.daltato.push.R.color.colorPrimary, 0, sb.length)
        val callSp = SpannableString(" 去置顶 ")
        callSp.setSpan(
            RoundTagSpan(
                this,
                ResUtils.getColor(com.daltato.push.R.color.colorPrimary), " 去置顶 ", ScreenUtils.dp2px(11f), -1, 8f
            ), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableStringBuilder().append(sb).append(callSp)
    }

    /**
     * Same text and tag as buildTopTip; the only difference is the 12dp value passed to
     * RoundTagSpan instead of 11dp.
     */
    fun buildTopTipRelease(): SpannableStringBuilder {
        val sb = SpannableString("置顶发布消息，提升曝光率，让别人主动联系你 ")
        sb.setColorSpan(com.daltato.push.R.color.colorPrimary, 0, sb.length)
        val callSp = SpannableString(" 去置顶 ")
        callSp.setSpan(
            RoundTagSpan(
                this,
                ResUtils.getColor(com.daltato.push.R.color.colorPrimary), " 去置顶 ", ScreenUtils.dp2px(12f), -1, 8f
            ), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableStringBuilder().append(sb).append(callSp)
    }

    /**
     * True within 604800000 ms, which is 7 × 24 × 3600 × 1000, or 7 days, after noTipsTime. With
     * the default of 0 the difference is the whole current epoch time, so the result is false.
     */
    fun isRecentlyReleased(): Boolean {
        return System.currentTimeMillis() - noTipsTime <= 604800000L
    }

    /**
     * Loading stays on until the share data arrives and showShareSheet clears it; prepare runs
     * before requestShare on the same view model.
     */
    fun startPublishFlow() {
        if (UserSession.getInstance().isLoggedIn()) {
            showLoading(true)
            publishViewModel.prepare()
            shareType = 2
            publishViewModel.requestShare()
        } else {
            LoginNavigator.start(baseActivity, null)
        }
    }

    /**
     * 显示置顶引导.
     */
    fun showPublishGuide() {
        // A logged-in user is sent to ReleaseInfoFragment with the current info type and from set
        // to "normal".
        findViewById<TextView>(R.id.tv_tips_btn_release).onClick {
            if (UserSession.getInstance().isLoggedIn()) {
                startPublishActivity(this@MacInfoDetailsActivity, viewModel.getInfoType())
            } else {
                //跳登录
                LoginNavigator.start(this@MacInfoDetailsActivity, viewModel.getInfoType())
            }
        }

        // The overlay dims the rest of the screen at alpha 150 around tv_tips_btn_release, with
        // 5dp corners, and adds a ReleaseTipComponent.
        val guide = HighlightGuideBuilder()
            .apply {
                setTargetView(findViewById<TextView>(R.id.tv_tips_btn_release))
                setAlpha(150)
                setHighTargetCorner(ScreenUtils.dp2px(5f))
                setOverlayTarget(true)
                setOnVisibilityChangedListener(object : HighlightGuideBuilder.OnVisibilityChangedListener {
                    override fun onDismiss() {
                        // Persisting here, not in onShown, means a guide that is never dismissed
                        // will appear again on a later visit.
                        tipsShown = true
                    }

                    override fun onShown() {
                    }
                })
                addComponent(ReleaseTipComponent())
            }
            .createGuide()
        guide.show(this)
    }

    /**
     * Ends the startPublishFlow sequence: it clears loading and opens the sheet with the current
     * shareType.
     */
    fun showShareSheet(entity: ShareEntity) {
        showLoading(false)
        ShareSheet().apply {
            setShareData(baseActivity, entity)
            setShareType(shareType)
        }.show(baseActivity.supportFragmentManager)
    }

    /**
     * The listener is replaced on each call, so a tap always asks for the opposite of the state
     * shown; the server reply comes back through onCollectChanged, which calls this again.
     */
    fun setCollectState(state: Boolean) {
        findViewById<ImageTextViewNew>(R.id.itvCollect).setSelect(state)
        if (state) {
            findViewById<ImageTextViewNew>(R.id.itvCollect).onClick {
                if (UserSession.getInstance().isLoggedIn()) {
                    detailsStore.setCollect(false)
                    detailsStore.request()
                } else {
                    LoginNavigator.start(this@MacInfoDetailsActivity, null)
                }
            }
        } else {
            findViewById<ImageTextViewNew>(R.id.itvCollect).onClick {
                if (UserSession.getInstance().isLoggedIn()) {
                    detailsStore.setCollect(true)
                    detailsStore.request()
                } else {
                    LoginNavigator.start(this@MacInfoDetailsActivity, null)
                }
            }
        }
    }

    /**
     * Must run after the view model has its info type, because the title, adapter choice and ad
     * slots all depend on it; it ends by starting the details fetch.
     */
    fun initView() {
        val bar = toolbar
        bar.setNavigationOnClickListener { eventProxy.onBackClick(bar) }
        findViewById<TextView>(R.id.toolbar_title).text = when (viewModel.getInfoType()) {
            "1" -> "机械求租信息详情"
            "2" -> "机械出租信息详情"
            "3" -> "机械转让机械详情"
            "4" -> "机械求购信息详情"
            "5" -> {
                findViewById<TextView>(R.id.tvTitleDesc).text = "司机类型"
                findViewById<TextView>(R.id.tv_tips_btn_release).text = " 去发布 "
                "招聘详情"
            }
            else -> "详情"
        }
        // The "look more" link appears only when the page was opened from a list, though its click
        // handler below also handles other entry points.
        if (InfoPageState.isOpenedFromList()) {
            findViewById<TextView>(R.id.tv_look_more).visible()
        } else {
            findViewById<TextView>(R.id.tv_look_more).gone()
        }
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@MacInfoDetailsActivity)
            isNestedScrollingEnabled = false
            // One adapter per info type, from "1" to "5"; any other value falls back to the
            // wanted-rent adapter.
            recommendAdapter = when (viewModel.getInfoType()) {
                "1" -> wantedRentAdapter
                "2" -> macRentOutAdapter
                "3" -> transferInfoAdapter
                "4" -> wantedBuyAdapter
                "5" -> driverAdapter
                else -> wantedRentAdapter
            }
            adapter = recommendAdapter
            val itemChildClick = eventProxy.onItemChildClick
            recommendAdapter.setOnItemChildClickListener { adapter, view, position ->
                itemChildClick(adapter, view, position)
            }
        }

        // When the page was opened from a list, finishing returns to that list; otherwise the user
        // is sent to the listing type that matches this one.
        findViewById<TextView>(R.id.tv_look_more).onClick {
            if (InfoPageState.isOpenedFromList()) {
                finish()
                return@onClick
            }
            // Reads is_author from the loaded details. The author is sent to the opposite list:
            // type "1" switches to tab 3 and type "3" opens list type "4", while other users get
            // tab 2 and list "3"; type "5" always goes to tab 1.
            if (viewModel.getDetails().value?.is_author!!) {
                when (viewModel.getInfoType()) {
                    "1" -> {
                        startActivity(Intent(this@MacInfoDetailsActivity, MachineMainActivity::class.java))
                        EventBus.getDefault().post(SwitchTabEvent(3))
                    }
                    "2" -> {
                        startActivity(Intent(this@MacInfoDetailsActivity, MachineMainActivity::class.java))
                        EventBus.getDefault().post(SwitchTabEvent(2))
                    }
                    "3" -> RouteBuilder.create().apply {
                        putString("KEY_TYPE", "4")
                        putBoolean(FragmentParentActivity.KEY_SHOW_TOOLBAR, false)
                        putBoolean("KEY_BOOLEAN", false)
                    }.startFragment(this@MacInfoDetailsActivity, InfoListFragment::class.java)
                    "4" -> RouteBuilder.create().apply {
                        putString("KEY_TYPE", "3")
                        putBoolean(FragmentParentActivity.KEY_SHOW_TOOLBAR, false)
                        putBoolean("KEY_BOOLEAN", false)
                    }.startFragment(this@MacInfoDetailsActivity, InfoListFragment::class.java)
                    "5" -> {
                        startActivity(Intent(this@MacInfoDetailsActivity, MachineMainActivity::class.java))
                        EventBus.getDefault().post(SwitchTabEvent(1))
                    }
                    else -> finish()
                }
            } else {
                when (viewModel.getInfoType()) {
                    "1" -> {
                        startActivity(Intent(this@MacInfoDetailsActivity, MachineMainActivity::class.java))
                        EventBus.getDefault().post(SwitchTabEvent(2))
                    }
                    "2" -> {
                        startActivity(Intent(this@MacInfoDetailsActivity, MachineMainActivity::class.java))
                        EventBus.getDefault().post(SwitchTabEvent(3))
                    }
                    "3" -> RouteBuilder.create().apply {
                        putString("KEY_TYPE", "3")
                        putBoolean(FragmentParentActivity.KEY_SHOW_TOOLBAR, false)
                        putBoolean("KEY_BOOLEAN", false)
                    }.startFragment(this@MacInfoDetailsActivity, InfoListFragment::class.java)
                    "4" -> RouteBuilder.create().apply {
                        putString("KEY_TYPE", "4")
                        putBoolean(FragmentParentActivity.KEY_SHOW_TOOLBAR, false)
                        putBoolean("KEY_BOOLEAN", false)
                    }.startFragment(this@MacInfoDetailsActivity, InfoListFragment::class.java)
                    "5" -> {
                        startActivity(Intent(this@MacInfoDetailsActivity, MachineMainActivity::class.java))
                        EventBus.getDefault().post(SwitchTabEvent(1))
                    }
                    else -> finish()
                }
            }
        }

        val s: SpannableString = SpannableString("联系我时请说明是在“云雀机械”上看到的  |  防骗警示")
        // Indices 9 to 15 cover the quoted app name with both quote marks; indices 24 to 28 cover
        // the last four characters, the anti-fraud link.
        s.setColorSpan(2131099782, 9, 15)

        // “防骗警示”可点击
        s.setSpan(object : ClickableSpan() {
            // A logged-in user gets the fraud warning dialog, whose report action goes through
            // refreshAfterLogin, which reveals the number and then continues into the complaint
            // page.
            override fun onClick(widget: View) {
                if (UserSession.getInstance().isLoggedIn()) {
                    val activity = this@MacInfoDetailsActivity
                    FraudWarningDialog().apply {
                        setViewModel(activity.viewModel)
                        setOnReportClick { activity.refreshAfterLogin() }
                        setOnCloseClick { dismiss() }
                    }.show(supportFragmentManager)
                } else {
                    LoginNavigator.start(this@MacInfoDetailsActivity, null)
                }
            }

            // Keeps the link's own colour and removes the underline that ClickableSpan would
            // otherwise draw.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    color = ResUtils.getColor(2131099783)
                    isUnderlineText = false
                }
            }
        }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        s.setSpan(StyleSpan(Typeface.BOLD), 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(StyleSpan(Typeface.BOLD), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tvHint).apply {
            // LinkMovementMethod makes the ClickableSpan respond to taps, and the transparent
            // highlight stops the tapped text from flashing a background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = resources.getColor(android.R.color.transparent)

            setText(s, TextView.BufferType.SPANNABLE)
        }

        //投诉
        findViewById<LinearLayout>(R.id.llReport).onClick {
            // This is the same sequence as the icon complaint button: login first, then nothing
            // while the details are not loaded, then reveal the phone, then either the
            // closed-listing tip or ComplaintFragment with code 1333.
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginNavigator.start(this@MacInfoDetailsActivity, null)
                return@onClick
            }

            if (viewModel.getDetails().value == null) {
                return@onClick
            }

            if (!viewModel.getDetails().value?.getPhone!!) {
                DialogUtils.showConfirm(this@MacInfoDetailsActivity, "您还没查看电话号码，查看电话号码之后才能投诉。", "查看电话", { dialog ->
                    dialog.hide()
                }, { dialog ->
                    refreshAfterLogin()
                    dialog.hide()
                })
            } else {
                if (viewModel.getDetails().value?.status == 2) {
                    showTipDialog(this@MacInfoDetailsActivity) {}
                } else {
                    RouteBuilder.create().apply {
                        this.putString("KEY_DATA", viewModel.getInfoId())
                        this.putString("KEY_TYPE", viewModel.getInfoType())
                    }.startFragmentForResult(this@MacInfoDetailsActivity, ComplaintFragment::class.java, 1333)
                }
            }
        }

        //分享
        findViewById<ImageTextViewNew>(R.id.itvShare).onClick {
            InfoTypeTracker(this@MacInfoDetailsActivity).apply {
                setType(viewModel.getInfoType())
                rent("Btn_Share_rent")
                lease("Btn_Share_lease")
                transfer("Btn_Share_Transfer")
                other("Btn_Share_buy")
            }.send()
            // First of a two-step chain: the invite result triggers requestShareData in
            // onInviteReceived, and the share result opens the sheet in showShareDialog.
            viewModel.requestShareInvite()
        }

        // Three columns share the screen width minus 50dp. For example, a 1080px screen at density
        // 3 gives (1080 − 150) / 3 = 310px per cell.
        imgAdapter = ImagesAdapter((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50f)) / 3.0f)
        findViewById<RecyclerView>(R.id.rvImages).addItemDecoration(GridSpacingDecoration(3, 5))
        imgAdapter.bindToRecyclerView(findViewById(R.id.rvImages))
        findViewById<RecyclerView>(R.id.rvImages).apply {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        }

        // Started before observeViewModels registers its observers; the result is not lost,
        // because the LiveData keeps its value and gives it to the observer once the activity
        // starts.
        viewModel.fetchDetails()
        if (ifShowAd) {
            loadAd()
        }
    }

    /**
     * Types "1" to "4" each load three slot ids of their own into the shared adHelper and attach
     * it to rlAd; type "5" and unknown types show no ad.
     */
    fun loadAd() {
        when (viewModel.getInfoType()) {
            "1" -> {
                val helper = adHelper
                val platforms: List<String> = AdManager.getPlatforms()
                val slotIds = ListUtils.newArrayList("AD_SLOT_ID_RENT_1", "AD_SLOT_ID_RENT_2", "AD_SLOT_ID_RENT_3")
                AdManager.loadAd(this, helper, platforms, slotIds)
                helper.attach(findViewById<RelativeLayout>(R.id.rlAd))
            }
            "2" -> {
                val helper = adHelper
                val platforms: List<String> = AdManager.getPlatforms()
                val slotIds = ListUtils.newArrayList("AD_SLOT_ID_LEASE_1", "AD_SLOT_ID_LEASE_2", "AD_SLOT_ID_LEASE_3")
                AdManager.loadAd(this, helper, platforms, slotIds)
                helper.attach(findViewById<RelativeLayout>(R.id.rlAd))
            }
            "3" -> {
                val helper = adHelper
                val platforms: List<String> = AdManager.getPlatforms()
                val slotIds = ListUtils.newArrayList("AD_SLOT_ID_TRANSFER_1", "AD_SLOT_ID_TRANSFER_2", "AD_SLOT_ID_TRANSFER_3")
                AdManager.loadAd(this, helper, platforms, slotIds)
                helper.attach(findViewById<RelativeLayout>(R.id.rlAd))
            }
            "4" -> {
                val helper = adHelper
                val platforms: List<String> = AdManager.getPlatforms()
                val slotIds = ListUtils.newArrayList("AD_SLOT_ID_BUY_1", "AD_SLOT_ID_BUY_2", "AD_SLOT_ID_BUY_3")
                AdManager.loadAd(this, helper, platforms, slotIds)
                helper.attach(findViewById<RelativeLayout>(R.id.rlAd))
            }
        }
    }

    /**
     * Every result handler is registered here; showInviteDialog's observer is tied to baseActivity
     * rather than to this activity directly.
     */
    fun observeViewModels() {
        releaseViewModel.getInviteEntity().observe(baseActivity, Observer { inviteEntity: InviteEntity ->
            showInviteDialog(this, inviteEntity)
        })
        publishViewModel.getShareData().observe(this, Observer { shareData: ShareEntity ->
            handleShareData(this, shareData)
        })
        viewModel.getInviteData().observe(this, Observer { entity: InviteEntity? ->
            onInviteReceived(this, entity)
        })
        viewModel.getShareInfo().observe(this, Observer { entity: ShareEntity? ->
            showShareDialog(this, entity)
        })
        // Each details emission, including later refetches, redraws the whole page through
        // bindMacDetails.
        viewModel.getDetails().observe(this, Observer { b: MacDetailsEntityNew? ->
            bindMacDetails(this, b)
        })
        viewModel.getPhoneData().observe(this, Observer { b: String? ->
            onPhoneRevealed(this, b)
        })
        viewModel.getRecommendPhone().observe(this, Observer { b: String? ->
            updateRecommendPhone(this, b)
        })
        viewModel.getRecommendList().observe(this, Observer { b: List<Any?>? ->
            onRecommendLoaded(this, b)
        })
        detailsStore.getCollectResult().observe(this, Observer { b: Boolean? ->
            onCollectChanged(this, b)
        })
    }

    /**
     * The one path that sets waitingForPhoneAction, so a phone reveal started here continues into
     * the complaint page; without a login it only opens the login screen.
     */
    private fun refreshAfterLogin() {
        if (UserSession.getInstance().isLoggedIn()) {
            waitingForPhoneAction = true
            viewModel.lookPhone()
        } else {
            LoginNavigator.start(this, null)
        }
    }

    /**
     * Callback from PublishSuccessTipDialog; remembering the uuid lets updateRecommendPhone find
     * the row that the returned number belongs to.
     */
    private fun setUuidAndMode(uuid: String, mode: String) {
        currentUuid = uuid
        viewModel.lookRecommendPhone(uuid, mode)
    }

    private fun startPublishActivity(activity: AppCompatActivity, type: String?) {
        RouteBuilder.create().apply {
            putString("KEY_TYPE", type)
            putString("from", "normal")
        }.startFragment(activity, ReleaseInfoFragment::class.java)
    }

    /**
     * Shows the tip dialog unless noTipsTime is within the last 7 days. Inside that window, a
     * number already revealed is dialed directly and any other is requested through
     * lookRecommendPhone.
     */
    fun openReleaseInfo(entity: ReleaseInfoEntity, source: String? = null) {
        if (!isRecentlyReleased()) {
            PublishSuccessTipDialog().apply {
                this.type = "sub"
                this.uuid = entity.UUID
                this.hasPhone = entity.get_phone
                this.phone = entity.tel ?: ""
                this.callback_1 = { setUuidAndMode(entity.UUID, entity.mode ?: "") }
            }.show(supportFragmentManager)
        } else if (entity.get_phone) {
            //7天内
            PhoneDialer.call(this, entity.tel)
        } else {
            currentUuid = entity.UUID
            viewModel.lookRecommendPhone(entity.UUID, entity.mode ?: "")
        }
    }

    /**
     * Branches on resultCode only, whatever the requestCode: 9861 starts an invite request, whose
     * dialog clears the loading state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 9861) {
            showLoading(true)
            releaseViewModel.requestInvite()
        }
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 1233 refetches the details, so bindMacDetails redraws, for example after a
        // complaint changes is_report.
        when (resultCode) {
            1233 -> {
                viewModel.fetchDetails()
            }
        }
    }

    /**
     * The order matters: the ids must be in the view model before detailsStore and initView read
     * them, and initView must assign recommendAdapter before any observer can deliver data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel(releaseViewModel)
        // The view model and eventProxy are given to the layout binding under the binding ids
        // shown here.
        DataBindingHelper.bind(this, DataBindingConfig(2131558431, 9, viewModel).addBindingParam(4, eventProxy))

        val binder: ICombinationUIBinder = viewModel.getCombinationUIBinder()
        binder.bindLifecycle(this)
        binder.getPageErrorUI().setPageErrorHandle(pageErrorHandle)

        // For a push launch, infoId, type and pushUid each come from the URI when present and
        // non-blank, with the matching intent extra as the fallback. For example, an infoId of ""
        // in the URI falls back to KEY_DATA.
        val rawUriStr = PushIntentUtils.getRawUri(intent)
        if (rawUriStr.isNullOrBlank()) {
            viewModel.setInfoId(getIntent()?.getStringExtra("KEY_DATA"))
            viewModel.setInfoType(getIntent()?.getStringExtra("KEY_TYPE"))
            viewModel.setPushUid(getIntent()?.getStringExtra("push_uid"))
        } else {
            val map: Map<String, String> = PushUriHandler.parserPushUri(Uri.parse(rawUriStr))
            if (map.containsKey("infoId")) {
                if (map["infoId"].isNullOrBlank()) {
                    viewModel.setInfoId(getIntent()?.getStringExtra("KEY_DATA"))
                } else {
                    viewModel.setInfoId(map["infoId"])
                }
            } else {
                viewModel.setInfoId(getIntent()?.getStringExtra("KEY_DATA"))
            }

            if (map.containsKey("type")) {
                if (map["type"].isNullOrBlank()) {
                    viewModel.setInfoType(getIntent()?.getStringExtra("KEY_TYPE"))
                } else {
                    viewModel.setInfoType(map["type"])
                }
            } else {
                viewModel.setInfoType(getIntent()?.getStringExtra("KEY_TYPE"))
            }

            if (map.containsKey("pushUid")) {
                if (map["pushUid"].isNullOrBlank()) {
                    viewModel.setPushUid(getIntent()?.getStringExtra("push_uid"))
                } else {
                    viewModel.setPushUid(map["pushUid"])
                }
            } else {
                viewModel.setPushUid(getIntent()?.getStringExtra("push_uid"))
            }
        }

        // An empty push uid is stored as null, so later code only has to check for null.
        if (viewModel.getPushUid().isNullOrEmpty()) {
            viewModel.setPushUid(null)
        }
        // The save view model targets the listing chosen above and gets no later update, so the
        // page is tied to a single listing for its lifetime.
        detailsStore.setInfoId(viewModel.getInfoId())
        detailsStore.setInfoType(viewModel.getInfoType())

        initView()

        observeViewModels()

        // Returns true for the codes it handles here and false otherwise, which leaves the error
        // to the rest of the error handling.
        pageErrorHandle.setErrorHandler { error: PageError? ->
            var isHandled = false
            when (error?.errorCode) {
                // 余额不足
                "303" -> {
                    // Code 303 means the coin balance is too low. Users whose member_status is not
                    // "1" are offered both a top-up and a membership; members only get the top-up
                    // prompt.
                    if (UserSession.getInstance().getUser()?.member_status != "1") {
                        CommonTipDialog.create(baseActivity, "温馨提示", "云雀币不足，开通会员最高可送3000云雀币，还可获得专属会员权益", false)?.apply {
                            setLeftButton("去充云雀币") {}
                            setRightButton("去开通会员") {}
                            show()
                        }
                    } else {
                        CommonTipDialog.create(baseActivity, "温馨提示", "您的云雀币不足了,是否前往充值", false)?.apply {
                            setLeftButton("取消") {}
                            setRightButton("去充云雀币") {}
                            show()
                        }
                    }
                    isHandled = true
                }
                "304" -> {
                    MemberTipDialog().show(this)
                    isHandled = true
                }
                "500" -> {
                    DialogUtils.showMessage(this@MacInfoDetailsActivity, error.errorMsg) {
                        finish()
                    }
                    isHandled = true
                }
                "501" -> {
                    // Code 501 is handled only for this exact message, which shows the "no more"
                    // text; any other 501 returns false.
                    if ("分类参数缺失" == error.errorMsg) {
                        findViewById<TextView>(R.id.tvNoMore).visible()
                        isHandled = true
                    }
                }
                "14004" -> {
                    DialogUtils.showMessage(this@MacInfoDetailsActivity, error.errorMsg) { dialog ->
                        dialog.hide()
                        finish()
                    }
                    isHandled = true
                }
            }
            // The last expression of the lambda is its return value.
            isHandled
        }

        // Replaces Coil's default loader for the whole process with one that decodes animation
        // through ImageDecoder on API 28 and later, and through GifDecoder below that, so the
        // share image can play.
        val loaderBuilder = ImageLoader.Builder(baseActivity)
        val registryBuilder = ComponentRegistry.Builder()
        if (Build.VERSION.SDK_INT >= 28) {
            registryBuilder.add(ImageDecoderDecoder(baseActivity))
        } else {
            registryBuilder.add(GifDecoder())
        }
        loaderBuilder.componentRegistry(registryBuilder.build())
        Coil.setImageLoader(loaderBuilder.build())
        findViewById<ImageView>(R.id.imgShare).load(2131230985)

        // Closing hides the share card only for this screen instance; tapping the card itself
        // starts startPublishFlow.
        findViewById<ImageView>(R.id.imgHideShare).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.clShare).gone()
        }
        findViewById<ConstraintLayout>(R.id.clShare).setOnClickListener {
            startPublishFlow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handlers reachable from the data binding and from initView; as an inner class they can call
     * the activity's finish and findViewById.
     */
    inner class RecommendListeners {

        val onItemChildClick: (com.chad.library.adapter.base.BaseQuickAdapter<*, *>, View, Int) -> Unit =
            { adapter, view, position ->
                onRecommendPhoneClick(this@MacInfoDetailsActivity, adapter, view, position)
            }

        fun onBackClick(v: View) {
            // Each action is wrapped in ClickThrottle together with the view.
            ClickThrottle(v, action = { finish() })
        }

        fun onCloseShareClick(v: View) {
            ClickThrottle(v, action = { findViewById<ConstraintLayout>(R.id.clShare).gone() })
        }
    }
}
