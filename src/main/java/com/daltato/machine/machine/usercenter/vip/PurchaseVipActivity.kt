/*
 * Runs the VIP purchase screen: it loads membership plans, benefits and user details through
 * PayViewModel, and lets the user pick one plan and one payment channel. Submitting creates an
 * order. The order observer then routes the order number to the WeChat or Alipay loader, and the
 * returned payload is handed to the matching payment helper. A success, reported either by the
 * Alipay callback or by a ResultCode event on AppEventBus, marks the purchase as completed and
 * reloads plans and user data. The flags useWechatPay, purchaseCompleted and showExitDialog are
 * the state shared across the payment flow, the analytics events and the exit handling.
 */
package com.daltato.machine.machine.usercenter.vip

import app.vip.BenefitsAdapter
import app.vip.MemberPriceAdapter
import app.share.PayHelper
import app.analytics3.EventBuilder
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.DataBindingConfigV2 as DataBindingConfig
import bus.AppEventBus
import v1.ClickTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.base.BaseActivity
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.machine.usercenter.vip.entity.MemberPriceEntity
import com.daltato.scafold.binding.BindViewMangerV2
import app.dialog4.showCommonDialog
import app.device.UserTypeStore
import app.dialog6.CommentDialogs.createSuccessDialogWithListeners
import app.model.ResultCode
import app.pointer.PointerRegistryHolder
import app.pointer.PointerState
import resource.ResourceUtils as ResHelper
import date.SpanUtils as SpanHelper
import date.ToastBuilder
import app.api.UserManager
import app.view.setOnClickListenerDebounced
import app.pay.PayViewModel
import app.permission3.WxPayHelper

@Route(path = "/machine/myPurchase")
class PurchaseVipActivity : BaseActivity() {

    private val viewModel: PayViewModel by viewModels()
    /**
     * Defaults to WeChat. It is read when the order response arrives, not when submit is tapped,
     * and also when building the analytics payment_method.
     */
    private var useWechatPay = true
    /**
     * Set only in showSuccessDialog. While it is false, leaving the page sets result code 9861.
     */
    private var purchaseCompleted = false
    /**
     * Cleared once the retention dialog has been declined or skipped, so that a later exit does
     * not show the dialog again.
     */
    private var showExitDialog = true

    // Page action handler for databinding
    private val payAction: PayActionHandler by lazy { PayActionHandler() }

    // Adapters - initialized once
    private val benefitsAdapter: BenefitsAdapter by lazy { BenefitsAdapter() }
    private val priceAdapter: MemberPriceAdapter by lazy {
        MemberPriceAdapter().apply {
            // Single selection: every item's isSelected is rewritten, so only the tapped position
            // stays true.
            setOnItemClickListener { _, _, position ->
                // 单选逻辑：设置选中状态并更新总价
                data.forEachIndexed { index, item ->
                    (item as? MemberPriceEntity)?.isSelected = index == position
                }
                (getItem(position) as? MemberPriceEntity)?.let { item ->
                    viewModel.payChannel = item.id ?: ""
                    // All rows are refreshed because the previously selected row can be anywhere
                    // in the list.
                    notifyItemRangeChanged(0, data.size)
                    setTotalPrice(item)
                }
            }
        }
    }

    // 页面类型参数
    private val rechargeType: Int by lazy {
        // Yields -1 when the extra or the intent is missing.
        intent?.getIntExtra("KEY_TYPE", -1) ?: -1
    }

    @SuppressLint("SetTextI18n")
    private fun setTotalPrice(data: MemberPriceEntity?) {
        data?.let {
            findViewById<TextView?>(R.id.tvTotalPrice)?.apply {
                // Always appends ".00" to the price, so a price of 30 shows as "¥30.00".
                text = "¥${it.price}.00"
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind layout with ViewModel and adapters
        BindViewMangerV2.bindView(
            this,
            DataBindingConfig(R.layout.activity_purchase_vip, BR.vm, viewModel)
                .addBindingParam(BR.click, payAction)
                .addBindingParam(BR.benefitsAdapter, benefitsAdapter)
                .addBindingParam(BR.vipPriceAdapter, priceAdapter)
        )

        addViewModel(viewModel)
        // Initialize UI
        initViews()

        // Observe LiveData
        observeViewModel()

        // Load initial data
        showLoading(true)
        // The members observer clears the loading indicator that was shown just above.
        viewModel.requestMember()
        viewModel.requestUserDetails()

        trackEnterVipPage()
    }

    private fun trackEnterVipPage() {
        // A rechargeType of 9 reports "弹窗：" followed by the current PointerState; any other value
        // is sent as its number, for example "-1" when no type was passed.
        val fromPage = if (rechargeType == 9) "弹窗：${PointerState.shared.state}" else rechargeType.toString()
        PointerRegistryHolder.register(
            EventBuilder("enterVipPage")
                .addParam("is_new_user", UserTypeStore.getNewUserType())
                .addParam("from_page", fromPage)
        )
    }

    /**
     * Plan title and price come from the currently selected adapter item, and both are null if
     * nothing is selected.
     */
    private fun trackVipResult(recharge_result: String) {
        PointerRegistryHolder.register(
            EventBuilder("vipResult")
                .addParam("recharge_result", recharge_result)
                .addParam("member_days", priceAdapter.data.firstOrNull { it.isSelected }?.title)
                .addParam("member_price", priceAdapter.data.firstOrNull { it.isSelected }?.price)
                .addParam("payment_method", if (useWechatPay) "微信" else "支付宝")
        )
    }

    /**
     * Setup LiveData observers
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Observe member data
        viewModel.members.observe(this) { memberData ->
            showLoading(false)

            // Default plans are marked selected before setList, so the adapter receives them
            // already selected. If several entries have is_default == 1, all are flagged, and the
            // last one sets payChannel and the total price.
            memberData?.list?.forEach { memberPriceEntity ->
                if (memberPriceEntity.is_default == 1) {
                    memberPriceEntity.isSelected = true
                    viewModel.payChannel = memberPriceEntity.id.toString()
                    setTotalPrice(memberPriceEntity)
                }
            }
            benefitsAdapter.setList(memberData?.benefits)
            priceAdapter.setList(memberData?.list)
        }

        // Observe Wechat payment order
        viewModel.wxOrder.observe(this) { wxOrder ->
            showLoading(false)
            // This observer receives no payment outcome. The ResultCode observer below is the
            // other path that reacts to success or failure.
            WxPayHelper(this).pay(wxOrder.WXorder)
        }

        // Observe Alipay payment order
        viewModel.payResult.observe(this) { payOrderStr ->
            showLoading(false)
            PayHelper.pay(baseActivity, payOrderStr) { result ->
                if (result == "支付成功") {
                    showSuccessDialog()
                    trackVipResult(recharge_result = "成功")
                } else {
                    trackVipResult(recharge_result = "失败")

                    ToastBuilder(baseActivity).show(result)
                }
            }
        }

        // Observe user data
        viewModel.user.observe(this) { userData ->
            UserManager.getInstance().saveUser(userData)
            // Replaces the "开通会员" title set in initViews once user details arrive.
            toolbarTitle = userData.getVipMsg()
        }

        // Observe order creation
        viewModel.order.observe(this) { order ->
            order.order_no?.let { orderNo ->
                if (useWechatPay) {
                    // The same useWechatPay flag that picked the channel in submitPayment decides
                    // which order payload to load.
                    viewModel.loadWxOrder(orderNo)
                } else {
                    viewModel.loadPayResult(orderNo)
                }
            }
        }
        // Observe payment result events
        AppEventBus.with(this).ofType(ResultCode::class.java).observe { event ->
            if (event != null) {
                // A failure code shows the network-response error string rather than any message
                // from the event.
                if (ResultCode.failureCode == event.code) {
                    trackVipResult(recharge_result = "失败")
                    ToastBuilder(this@PurchaseVipActivity).show(ResHelper.getString(R.string.error_network_response_code_null))
                } else if (ResultCode.successCode == event.code) {
                    trackVipResult(recharge_result = "成功")
                    showSuccessDialog()
                }
            }
        }
    }

    private fun showSuccessDialog() {
        purchaseCompleted = true
        // Reloading plans re-runs the members observer, which selects the default plan again.
        // Reloading user details refreshes the VIP title and stored user.
        viewModel.requestMember()
        viewModel.requestUserDetails()

        createSuccessDialogWithListeners(this, "开通会员成功！", {
            it.dismiss()
        }, { it.dismiss() })
    }

    /**
     * Initialize view components
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        toolbarTitle = "开通会员"

        setBackgroundColorRes(R.color.color_secondary_page)

        // Set pay channel click listeners
        findViewById<LinearLayout?>(R.id.llAlipay)?.setOnClickListener { selectAlipay(it) }

        findViewById<LinearLayout?>(R.id.llWechatPay)?.setOnClickListener { selectWechatPay(it) }
        // The agreement title is colored over its whole length, from 0 to length, and the prefix
        // is left unstyled.
        findViewById<TextView?>(R.id.tvServiceTel)?.apply {
            val finalSpanned = SpannableStringBuilder().apply {
                append("充值即代表同意 ")
                append(SpannableString("《用户充值协议》").apply {
                    SpanHelper.setForegroundColor(this, ResHelper.getColor(R.color.color_brand), 0, length)
                })
            }
            text = finalSpanned
        }

        findViewById<TextView?>(R.id.tvServiceTel)?.run {
            // The whole TextView opens the recharge agreement, with debounced clicks.
            setOnClickListenerDebounced {
                MacWebViewActivity.openRechargeAgreement(this@PurchaseVipActivity)
            }
        }
        // The Boolean from handleActivityFinish is handed back to the base activity's finish
        // listener.
        setOnActivityFinishListener {
            handleActivityFinish()
        }
    }

    private fun handleActivityFinish(): Boolean {
        if (!purchaseCompleted) {
            // The result is set before the dialog check, so it applies even when the retention
            // dialog is then shown.
            setResult(9861)
        }
        // The dialog appears only when hasVip() is explicitly false. A null current user skips it.
        if (showExitDialog && UserManager.getInstance().getCurrentUser()?.hasVip() == false) {
            showCommonDialog(this) {
                setContent("开通会员可享受实时订阅推送功能，同时最高还可得3000鱼泡币，您要放弃吗？")
                setPositiveText("继续开通")
                setNegativeText("我放弃")
                // Choosing to continue does nothing more here, so the user stays on the purchase
                // page.
                setPositiveAction {
                }
                setNegativeAction {
                    // The flag is cleared before finish() so that a later pass through this
                    // handler skips the dialog.
                    showExitDialog = false
                    finish()

                }
            }
            // Returns true only when the retention dialog was shown, and false otherwise.
            return true
        }
        showExitDialog = false
        return false
    }

    /**
     * Payment type selection - Alipay
     */
    private fun selectAlipay(it: View?) {
        ClickTracker.onViewClick(it)
        // The two check icons are always set opposite to each other, mirroring useWechatPay.
        useWechatPay = false
        findViewById<ImageView?>(R.id.ivWechatPayCheck)?.setImageResource(R.drawable.ic_paytype_unselect_mac)
        findViewById<ImageView?>(R.id.ivAlipayCheck)?.setImageResource(R.drawable.ic_paytype_select_mac)
    }

    /**
     * Payment type selection - WeChat Pay
     */
    private fun selectWechatPay(it: View?) {
        ClickTracker.onViewClick(it)
        useWechatPay = true
        findViewById<ImageView?>(R.id.ivWechatPayCheck)?.setImageResource(R.drawable.ic_paytype_select_mac)
        findViewById<ImageView?>(R.id.ivAlipayCheck)?.setImageResource(R.drawable.ic_paytype_unselect_mac)
    }

    /**
     * Payment action handler for databinding
     */
    inner class PayActionHandler {
        fun submitPayment() {
            showLoading(true)
            // The plan is not passed here; it was stored earlier in viewModel.payChannel by the
            // plan selection or the default plan. Only the channel code "wx" or "ali" is sent.
            viewModel.createOrder(channel = if (useWechatPay) "wx" else "ali")
            PointerRegistryHolder.register(
                EventBuilder("clickPayVip")
                    .addParam("member_days", priceAdapter.data.firstOrNull { it.isSelected }?.title)
                    .addParam("member_price", priceAdapter.data.firstOrNull { it.isSelected }?.price)
                    .addParam("payment_method", if (useWechatPay) "微信" else "支付宝")
            )
        }
    }
}
