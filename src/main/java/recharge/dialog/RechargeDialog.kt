/*
 * Shows a bottom-anchored recharge dialog that lists coin packages in a three-column grid, lets
 * the user pick one and choose WeChat Pay or Alipay, and then starts payment. onViewCreated reads
 * the arguments built by newInstance, finds the dialog's views, wires the clicks and asks the view
 * model for prices. The price list, the WeChat order and the Alipay order string all come back
 * through LiveData observers. A WeChat result arrives as a ResultCode on the event bus, while an
 * Alipay result comes from the PayHelper callback; either success sets paySuccess and dismisses.
 * onDismiss then calls exactly one of the two host callbacks, choosing by paySuccess.
 */
package recharge.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.EventBuilder
import app.device.UserTypeStore
import app.density.ScreenUtils
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.model.ResultCode
import app.permission3.WxPayHelper
import app.pointer.PointerRegistryHolder
import app.score.RechargeGridDecoration
import app.share.PayHelper
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity
import com.daltato.machine.machine.model.entity.CoinPriceEntity
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity
import ads.PhoneDialer
import date.SpanUtils
import date.ToastBuilder
import app.view.setOnClickListenerDebounced as clickDelay
import lib.base.ext.gone
import lib.base.ext.visible
import machine.adapter.CoinPriceAdapter
import v1.ClickTracker
import resource.ResourceUtils
import bus.EventBus

/**
 * 类描述：充值Dialog
 */
class RechargeDialog : BaseDialogFragment() {
    /**
     * Source page passed to newInstance, sent only with the page-entry analytics event; it is -1
     * when arguments are missing or lack the key.
     */
    private val fromPage by lazy {
        arguments?.getInt(KEY_TYPE, -1) ?: -1
    }
    /**
     * Set only after a reported successful payment; onDismiss reads it to pick which callback
     * runs.
     */
    private var paySuccess = false
    /**
     * Both callbacks default to no-ops, so a host that never sets them gets a silent dismiss.
     */
    private var onSuccess: () -> Unit = {}
    private var onFailedOrCancel: () -> Unit = {}

    /**
     * 埋点：充值结果
     */
    private fun trackRechargeResult(rechargeResult: String) {
        // The chosen item may be null, in which case the coin and amount parameters are sent as
        // null. Any method other than WX_PAY is labeled as Alipay.
        val entity = coinAdapter.getChosenItem()
        PointerRegistryHolder.register(
            EventBuilder("rechargeResult")
                .addParam("recharge_result", rechargeResult)
                .addParam("product_coin", entity?.coin)
                .addParam("recharge_amount", entity?.price)
                .addParam(
                    "payment_method",
                    if (payMethod == WX_PAY) "微信"
                    else "支付宝"
                )
        )
    }

    companion object {
        // 支付方式
        private const val WX_PAY = 0x1111
        /**
         * The two constants only need to differ; payMethod is compared against them and starts as
         * WX_PAY.
         */
        private const val ALI_PAY = 0x2222

        // 传递Key
        private const val KEY_DATA = "KEY_DATA"
        private const val KEY_DATA_2 = "KEY_DATA_2"
        private const val KEY_TYPE = "KEY_TYPE"

        // 创建Dialog
        fun newInstance(
            index: Int,
            needCoinNum: Int,
            fromPage: Int
        ): RechargeDialog {
            // Clamps index into 0..5 before storing it, e.g. 7 becomes 5 and -2 becomes 0;
            // needCoinNum and fromPage are stored unchanged.
            val fragment = RechargeDialog()
            val findProjectFrom = when {
                index < 0 -> 0
                index > 5 -> 5
                else -> index
            }
            val arguments = Bundle().apply {
                putInt(KEY_DATA, findProjectFrom)
                putInt(KEY_DATA_2, needCoinNum)
                putInt(KEY_TYPE, fromPage)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    // 传入参数
    private var selectedIndex = 0
    /**
     * Filled from the arguments in onViewCreated; selectedIndex may later be replaced by the
     * default item's position once prices load.
     */
    private var needCoinNum = 0

    // 控件
    private var closeView: TextView? = null // 关闭按钮
    private var needCoinText: TextView? = null // 所需数量
    private var coinList: RecyclerView? = null // 充值列表
    private var wechatLayout: LinearLayout? = null // 微信支付按钮
    private var wechatCheck: ImageView? = null // 微信支付勾选
    private var alipayLayout: LinearLayout? = null // 支付宝支付按钮
    private var alipayCheck: ImageView? = null // 支付宝支付勾选
    private var agreementText: TextView? = null // 弹框底部文本
    private var protocolText: TextView? = null // 充值协议
    private var priceText: TextView? = null // 充值价格
    private var payButton: TextView? = null // 立即支付按钮

    // 充值数据适配器
    private val coinAdapter: CoinPriceAdapter by lazy {
        // Created on first use. A tapped row becomes the chosen position and its price is shown
        // with a ¥ prefix, while rows that are not CoinPriceEntity are ignored.
        CoinPriceAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val entity = adapter.getItem(position) as? CoinPriceEntity ?: return@setOnItemClickListener
                this.setChosenPosition(position)
                priceText?.text = "¥${entity.price}"
            }
        }
    }

    // ViewModel
    private val viewModel: RechargeViewModel by viewModels()

    // 支付方式（默认微信）
    private var payMethod = WX_PAY

    // 是否事件绑定
    private var viewBound = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // layoutRes resolves through getLayoutRes to the recharge layout.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 绑定ViewModel
        if (!viewBound) {
            // Observers use the fragment itself as lifecycle owner, so the viewBound guard keeps a
            // repeated onViewCreated from adding a second set and handling each result twice.
            viewModel.commonUi.apply {
                // 绑定页面
                this.attach(this@RechargeDialog)
                // 绑定错误信息
                this.errorBinder.bindError(ErrorHandler())
            }
            // 绑定监听
            observeViewModel()
            viewBound = true
        }

        // 初始化参数
        selectedIndex = arguments?.getInt(KEY_DATA) ?: 0
        // Arguments are read before initView because setupAgreementText uses needCoinNum to show
        // or hide the required-coin row.
        needCoinNum = arguments?.getInt(KEY_DATA_2) ?: 0

        // 初始化视图
        this.initView(dialog)

        // 加载充值列表
        viewModel.loadCoinPrice()

        // 页面埋点
        trackPageEnter()
    }

    /**
     * 页面埋点
     */
    private fun trackPageEnter() {
        // Reports whether the user is new and which page opened the dialog, once per view
        // creation.
        PointerRegistryHolder.register(
            EventBuilder("enterRechargePage")
                .addParam("is_new_user", UserTypeStore.getNewUserType())
                .addParam("from_page", fromPage)
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_recharge
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 页面点击事件监听
     */
    private fun bindClickListeners() {
        // 关闭按钮
        closeView?.setOnClickListener { onCloseClick(it) }
        // 微信支付
        wechatLayout?.setOnClickListener { onWechatClick(it) }
        // 支付宝支付
        alipayLayout?.setOnClickListener { onAlipayClick(it) }
        // 立即支付按钮
        payButton?.apply {
            // When no item has been chosen yet, the item at selectedIndex is used; if neither
            // exists the tap does nothing. WeChat requests an order through submitOrderPrice and
            // Alipay through previewPrice, and both answers return through the observers in
            // observeViewModel.
            clickDelay { _ ->
                val entity = coinAdapter.getChosenItem() ?: coinAdapter.getItemOrNull(selectedIndex)
                entity?.also {
                    when (payMethod) {
                        WX_PAY -> viewModel.submitOrderPrice(it.price)
                        ALI_PAY -> viewModel.previewPrice(it.price)
                    }
                    // 埋点：立即支付按钮点击
                    PointerRegistryHolder.register(
                        EventBuilder("clickPayRecharge")
                            .addParam("product_coin", it.coin)
                            .addParam("recharge_amount", it.price)
                            .addParam(
                                "payment_method",
                                if (payMethod == WX_PAY) "微信"
                                else "支付宝"
                            )
                    )
                }
            }
        }
    }

    /**
     * 隐藏窗口
     */
    private fun onCloseClick(view: View) {
        ClickTracker.trackClick(view)
        // Closing leaves paySuccess false.
        hide()
    }

    /**
     * 微信支付
     */
    private fun onWechatClick(view: View) {
        ClickTracker.trackClick(view)
        // Only payMethod decides the flow at pay time; the two check icons are swapped to mirror
        // it.
        payMethod = WX_PAY
        wechatCheck?.setImageResource(R.drawable.icon_check_circle_select_24)
        alipayCheck?.setImageResource(R.drawable.icon_check_circle_unselect_24)
    }

    /**
     * 支付宝支付
     */
    private fun onAlipayClick(view: View) {
        ClickTracker.trackClick(view)
        payMethod = ALI_PAY
        wechatCheck?.setImageResource(R.drawable.icon_check_circle_unselect_24)
        alipayCheck?.setImageResource(R.drawable.icon_check_circle_select_24)
    }

    /**
     * 监听ViewModel的LiveData
     */
    private fun observeViewModel() {
        // 充值金额更新
        viewModel.coinPrices.observe(this) { entity ->
            this.onCoinPricesLoaded(entity)
        }

        // 微信支付回调
        viewModel.wxOrder.observe(this) { entity ->
            this.onWxOrderLoaded(entity)
        }

        // 支付宝支付回调
        viewModel.pricePreviewResult.observe(this) { result ->
            this.onPayOrderLoaded(result)
        }

        // 监听Event事件
        EventBus
            .with(viewLifecycleOwner)
            .of(ResultCode::class.java)
            .observe { result: ResultCode? ->
                // 支付失败
                if (result != null && ResultCode.failureCode == result.code) {
                    // 埋点：充值结果埋点
                    trackRechargeResult("失败")
                    // Only the failure and success codes are handled, and any other code is
                    // ignored. On failure the dialog stays open, so another package or method can
                    // be tried.
                    ToastBuilder(context).show(ResourceUtils.getString(R.string.tips_pay_error))
                }
                // 支付成功
                else if (result != null && ResultCode.successCode == result.code) {
                    // 埋点：充值结果埋点
                    trackRechargeResult("成功")
                    ToastBuilder(context).show("示例币充值成功")
                    // Set before dismissing so that onDismiss runs onSuccess rather than
                    // onFailedOrCancel.
                    paySuccess = true
                    dismissAllowingStateLoss()
                }
            }
    }

    /**
     * 供设置充值成功后的回调
     */
    fun setOnSuccess(onSuccess: () -> Unit) {
        // Runs from onDismiss after a successful payment, so it must be set before the dialog is
        // dismissed.
        this.onSuccess = onSuccess
    }

    /**
     * 供设置取消支付或者支付失败的回调
     */
    fun setOnFailedOrCancel(onFailedOrCancel: () -> Unit) {
        // Runs from onDismiss whenever paySuccess is still false, covering both closing the dialog
        // and failed payments.
        this.onFailedOrCancel = onFailedOrCancel
    }

    /**
     * 获取充值列表数据的回调
     */
    private fun onCoinPricesLoaded(entity: CoinPriceApiEntity?) {
        entity?.also {
            // A null response is ignored, and a null config_list becomes an empty list.
            val datum = it.config_list ?: arrayListOf()
            // 刷新数据（更新数据源）
            coinAdapter.setList(datum.toMutableList())

            // 没有外部指定选项的情况下
            if (selectedIndex == 0) {
                // 选中默认充值选项
                val index = datum.indexOfFirst { item -> item.isDefault() }
                // A selectedIndex of 0 counts as no choice from the caller and is replaced by the
                // first default item; e.g. with the third item marked default, 0 becomes 2. If no
                // item is default it stays 0.
                if (index != -1) selectedIndex = index
            }

            // 刷新选择Item
            coinAdapter.setChosenPosition(selectedIndex)

            // 获取选中数值
            val entity = coinAdapter.getItemOrNull(selectedIndex)
            // If selectedIndex is past the end of the list, e.g. 5 with three items, no item is
            // found and the price text is left as it was.
            entity?.also { item ->
                // 更新充值数值
                priceText?.text = "¥${item.price}"
            }
        }
    }

    /**
     * 微信支付订单创建回调
     */
    private fun onWxOrderLoaded(entity: WXOrderEntity?) {
        entity?.also {
            // The view model's WeChat order is handed to WxPayHelper; the outcome comes back as a
            // ResultCode on the event bus rather than here.
            WxPayHelper(baseActivity).pay(it.wXorder)
        }
    }

    /**
     * 支付宝支付订单创建回调
     */
    private fun onPayOrderLoaded(result: String?) {
        result?.also {
            // PayHelper reports back a message. Only the exact text 支付成功 counts as success; any
            // other text is tracked as a failure and shown as the toast.
            PayHelper.pay(baseActivity, it) { r ->
                if (r == "支付成功") {
                    // 埋点：充值结果埋点
                    trackRechargeResult("成功")
                    ToastBuilder(context).show("示例币充值成功")
                    paySuccess = true
                    dismissAllowingStateLoss()
                } else {
                    // 埋点：充值结果埋点
                    trackRechargeResult("失败")
                    ToastBuilder(context).show(r)
                }
            }
        }
    }

    /**
     * 初始化各控件
     */
    override fun initView(dialog: Dialog?) {
        // Views are looked up in the dialog; if dialog is null, every field stays null and later
        // calls on them are skipped.
        dialog?.run {
            closeView = findViewById(R.id.ivClose)
            needCoinText = findViewById(R.id.tvCoinNeed)
            coinList = findViewById(R.id.rvCoinPriceList)
            wechatLayout = findViewById(R.id.layoutWechat)
            wechatCheck = findViewById(R.id.wechatCheck)
            alipayLayout = findViewById(R.id.layoutAlipay)
            alipayCheck = findViewById(R.id.alipayCheck)
            agreementText = findViewById(R.id.tvAgreement)
            protocolText = findViewById(R.id.tvRechargeAgreement)
            priceText = findViewById(R.id.tvPayPrice)
            // The fields must be assigned before setupAgreementText and bindClickListeners run,
            // since both act only on non-null fields.
            payButton = findViewById(R.id.tvBtnPay)
        }

        // 初始化底部协议文本
        setupAgreementText()

        // 事件绑定
        bindClickListeners()
    }

    /**
     * Anchors the window to the bottom at full screen width, with a height that fits the content;
     * the changed params are written back only when lp is non-null.
     */
    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        window?.setWindowAnimations(R.style.animate_dailog_recharge_style)
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (lp != null) {
            window?.attributes = lp
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // paySuccess is true only after a success branch, so closing or failing leads to
        // onFailedOrCancel.
        if (paySuccess) {
            onSuccess()
        } else {
            onFailedOrCancel()
        }
    }

    /**
     * 设置底部协议文本
     */
    private fun setupAgreementText() {
        // When the service phone is null or blank, only the plain sentence is shown, with no colon
        // or link.
        val customPhone = MachineCache.servicePhone()
        // 构建底部可拨打电话文字
        agreementText?.run {
            val spannable = SpannableStringBuilder().apply {
                this.append("如有疑问，请与示例客服联系")
                if (customPhone?.isNotBlank() == true) {
                    this.append("：")
                    val uiSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.colorPrimary))
                    // uiStart and clickStart are both taken after the colon, so the color and
                    // click spans cover exactly the phone number. The prefix plus colon is 14
                    // characters, so an 11-character number spans 14 to 25.
                    val uiStart = this.length
                    val clickSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Tapping the number passes it to PhoneDialer.
                            PhoneDialer.dial(baseActivity, customPhone)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Keeps the color from the color span but drops the default link
                            // underline.
                            ds.isUnderlineText = false
                        }
                    }
                    val clickStart = this.length
                    this.append(customPhone)
                    this.setSpan(clickSpan, clickStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.setSpan(uiSpan, uiStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // Copies the builder into an immutable SpannedString before assigning it.
            val formatText = SpannedString(spannable)
            text = formatText
            // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
            // highlight hides the press background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        // 构建协议文字及点击事件
        protocolText?.let {
            // The whole bracketed protocol name is colored; the click is attached to the entire
            // TextView instead of a span.
            val formatText = SpannableStringBuilder("充值即代表同意 ").let {
                val spannableString = SpannableString("《用户充值协议》")
                SpanUtils.setColor(spannableString, ResourceUtils.getColor(R.color.colorPrimary), 0, spannableString.length)
                it.append(spannableString)
            }
            it.text = formatText
        }
        protocolText?.clickDelay {
            MacWebViewActivity.openRechargeAgreement(requireActivity())
        }

        // 构建需要余额提示
        if (needCoinNum != 0) {
            // The row and its number are shown only when the caller passed a nonzero amount.
            needCoinText?.text = needCoinNum.toString()
            view?.findViewById<LinearLayout>(R.id.llCoinNeed)?.let { it.visible() }
        } else {
            view?.findViewById<LinearLayout>(R.id.llCoinNeed)?.let { it.gone() }
        }

        // 初始化充值列表金额
        coinList?.run {
            // Three columns, matching the column count passed to RechargeGridDecoration along with
            // 7 dp and 14 dp converted to pixels.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                RechargeGridDecoration(
                    this@RechargeDialog.requireContext(),
                    3,
                    ScreenUtils.dp2px(7.0f),
                    ScreenUtils.dp2px(14.0f)
                )
            )
            // The lazy adapter is attached here, before onViewCreated calls loadCoinPrice, so the
            // first price list renders into it.
            adapter = coinAdapter
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The tag argument is ignored, and the dialog is always added under DialogRecharge.
        super.show(manager, "DialogRecharge")
    }
}
