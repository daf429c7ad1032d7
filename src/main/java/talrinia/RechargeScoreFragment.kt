/*
 * Shows a grid of coin price options, lets the user pick one and a payment channel, and runs the
 * purchase through ScoreViewModel. Loading starts in onViewCreated. coinPriceLive fills the
 * adapter and preselects an item, and showPrice copies that item's coin and price into
 * viewModel.payerId and orderId, which the pay button later reads. Paying either requests a WeChat
 * order, whose result arrives later as a ResultCode on EventBus, or an order string that PayHelper
 * pays with a callback. Both success paths set isChargeSuccess and reload prices, and onBack uses
 * that flag to decide the activity result.
 */
package talrinia

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.machine.model.entity.CoinPriceEntity
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity
import com.daltato.scafold.binding.BindViewMangerV2
import app.analytics3.EventBuilder
import app.pointer.PointerRegistryHolder
import app.pointer.PointerState
import app.device.UserTypeStore
import app.share.PayHelper
import app.api.UserManager
import app.model.ResultCode
import app.score2.ScoreViewModel
import app.score.RechargeGridDecoration
import app.density.ScreenUtils
import app.permission3.WxPayHelper
import app.binding4.ViewModelBinding
import databinding.ScoreFragmentRechargeBinding
import app.view.setOnClickListenerDebounced
import machine.adapter.CoinPriceAdapter
import date.SpanUtils
import date.ToastBuilder
import resource.ResourceUtils
import navigation.ActivityNavigator
import ads.reportEvent
import bus.EventBus
import v1.ClickTracker
import app.base3.MachineFragment

@Route(path = "/machine/rechargeScore")
class RechargeScoreFragment : MachineFragment() {

    private val viewModel: ScoreViewModel by viewModels()
    /**
     * Set in onCreateView; every use goes through safe calls, so updates are skipped while no view
     * exists.
     */
    private var binding: ScoreFragmentRechargeBinding? = null
    /**
     * Set only by the two success paths; onBack sets result 9861 only while this is still false.
     */
    private var isChargeSuccess = false

    /**
     * Clicks on anything other than a CoinPriceEntity are ignored; a valid click both marks the
     * item chosen and pushes its values into the view model through showPrice.
     */
    private val coinAdapter by lazy {
        CoinPriceAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                if (item is CoinPriceEntity) {
                    setChosenPosition(position)
                    showPrice(item)
                }
            }
        }
    }

    /**
     * True selects the WeChat path (loadWxOrder); false selects loadOrderState and PayHelper.
     */
    private var currentType = true
    /**
     * Comes from the intent's KEY_TYPE; -1 means absent and turns off every recordState call.
     * Otherwise the first argument is payFrom + 1 and the second marks the step: 1 on attach, 2 on
     * pay click, 3 on success; KEY_TYPE 0 gives recordState(1, 1).
     */
    private var payFrom = -1

    private val clickProxy by lazy { ClickProxy() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the view model is initialised before the binding receives
        // it.
        initViewModel(viewModel)
        payFrom = activityIntent.getIntExtra("KEY_TYPE", -1)
        if (payFrom >= 0) {
            viewModel.recordState(payFrom + 1, 1)
        }
    }

    override fun onViewReady() {
        viewModel.coinPriceLive.observe(this) {
            if (it != null) {
                setProgressVisible(false)
                UserManager.getInstance().updateCoinBalance(it.coin_user)
                viewModel.loadBalance()
                val list = it.config_list ?: mutableListOf()
                coinAdapter.setNewData(list.toMutableList())
                // For a list whose only default item is the second, pos is 1; with no default it
                // falls back to 0. With an empty list getItemOrNull returns null, so payerId and
                // orderId keep their previous values.
                var pos = list.indexOfFirst { coin -> coin.isDefault() }
                if (pos == -1) {
                    pos = 0
                }
                coinAdapter.setChosenPosition(pos)
                val item = coinAdapter.getItemOrNull(pos)
                if (item != null) {
                    showPrice(item)
                }
            }
        }
        viewModel.wxOrderLive.observe(this) {
            if (it != null) {
                setProgressVisible(false)
                val helper = WxPayHelper(baseActivity)
                helper.pay(it.wXorder)
            }
        }
        viewModel.orderStateLive.observe(this) {
            startPay(it)
        }
        // Bound to viewLifecycleOwner so the subscription ends with the view; codes other than the
        // failure and success codes are ignored.
        EventBus.bind(viewLifecycleOwner).subscribe(ResultCode::class.java)
            .observe { result ->
                if (result != null) {
                    if (ResultCode.failureCode == result.code) {
                        trackResult("失败")
                        ToastBuilder(baseActivity).show(ResourceUtils.getString(2131886686))
                    } else if (ResultCode.successCode == result.code) {
                        isChargeSuccess = true
                        trackResult("成功")
                        ToastBuilder(baseActivity).show("星贝币充值成功")
                        reportRechargeState()
                        // Reloading prices re-triggers the coinPriceLive observer, which refreshes
                        // the stored balance.
                        viewModel.loadCoinPrice()
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Passing clickProxy into the binding is how the layout reaches onPayClick and
        // openCoinRecord; nothing in this class calls them.
        binding = BindViewMangerV2.inflateBinding(viewLifecycleOwner, inflater, container, ViewModelBinding(
            2131558537, 33, viewModel
        ).putExtra(3, clickProxy)) as ScoreFragmentRechargeBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(2131886542)
        // Needs the binding created in onCreateView; the progress indicator shown next is hidden
        // by the price, order or order-state observers.
        initView()
        setProgressVisible(true)
        viewModel.loadCoinPrice()
        reportEnterPage()
    }

    private fun initView() {
        binding?.tvServiceTel?.apply {
            // The prefix stays plain and only the bracketed part is coloured, but the click
            // listener covers the whole TextView.
            val sp = SpannableStringBuilder("充值即代表同意 ")
            val style = SpannableString("《用户充值协议》")
            SpanUtils.setForegroundColor(style, ResourceUtils.getColor(2131099761), 0, style.length)
            text = sp.append(style)
        }
        binding?.tvServiceTel?.setOnClickListenerDebounced {
            MacWebViewActivity.openRechargeAgreement(requireContext())
        }
        binding?.rvList?.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Three columns, with 7dp and 14dp passed to the decoration for spacing.
            addItemDecoration(RechargeGridDecoration(requireContext(), 3, ScreenUtils.dp2px(7f), ScreenUtils.dp2px(14f)))
            adapter = coinAdapter
        }
        binding?.llAlipay?.setOnClickListener { onAlipayClick(it) }
        binding?.llWechatPay?.setOnClickListener { onWechatPayClick(it) }
        // Routes activity finishing through onBack, which decides the result code.
        baseActivity.setOnActivityFinishListener { onBack() }
    }

    private fun onAlipayClick(view: View) {
        ClickTracker.track(view)
        currentType = false
        // The two drawables swap roles, so exactly one row shows the checked image.
        binding?.ivAlipayCheck?.setImageResource(2131230991)
        binding?.ivWechatPayCheck?.setImageResource(2131230992)
    }

    private fun onWechatPayClick(view: View) {
        ClickTracker.track(view)
        currentType = true
        binding?.ivAlipayCheck?.setImageResource(2131230992)
        binding?.ivWechatPayCheck?.setImageResource(2131230991)
    }

    private fun onBack(): Boolean {
        if (!isChargeSuccess) {
            baseActivity.setResult(9861)
        }
        // Let the next finish pass through instead of coming back here
        baseActivity.setOnActivityFinishListener { false }
        finishActivity()
        return true
    }

    inner class ClickProxy {

        /**
         * Tracking reads payerId and orderId, which showPrice filled with the chosen coin and
         * price, so recharge_amount carries the price.
         */
        fun onPayClick() {
            if (payFrom >= 0) {
                viewModel.recordState(payFrom + 1, 2)
            }
            setProgressVisible(true)
            reportEvent("Btn_Paydefine")
            if (currentType) {
                viewModel.loadWxOrder()
            } else {
                viewModel.loadOrderState()
            }
            PointerRegistryHolder.register(EventBuilder("clickPayRecharge")
                .addParam("product_coin", viewModel.payerId)
                .addParam("recharge_amount", viewModel.orderId)
                .addParam("payment_method", if (currentType) "微信" else "支付宝")
            )
        }

        fun openCoinRecord() {
            ActivityNavigator.navigate(baseActivity, CoinRecordActivity::class.java).startActivity()
        }
    }

    private fun startPay(info: String?) {
        // A null value from orderStateLive is ignored.
        if (info == null) return
        setProgressVisible(false)
        PayHelper.pay(
            baseActivity,
            info
        ) { result: String ->
            if ("支付成功" == result) {
                isChargeSuccess = true
                trackResult("成功")
                ToastBuilder(baseActivity).show("星贝币充值成功")
                viewModel.loadCoinPrice()
                reportRechargeState()
            } else {
                trackResult("失败")
                ToastBuilder(baseActivity).show(result)
            }
        }
    }

    private fun trackResult(result: String) {
        // Reads the adapter's chosen item rather than the view model fields; with nothing chosen
        // the coin and amount parameters are null.
        val currentEntity = coinAdapter.getChosenItem()
        PointerRegistryHolder.register(EventBuilder("rechargeResult")
            .addParam("recharge_result", result)
            .addParam("product_coin", currentEntity?.coin)
            .addParam("recharge_amount", currentEntity?.price)
            .addParam("payment_method", if (currentType) "微信" else "支付宝")
        )
    }

    companion object

    private fun reportEnterPage() {
        // Fragment arguments take precedence over the activity intent; -1 in both means no source.
        var id = arguments?.getInt("KEY_TYPE_TWO", -1) ?: -1
        if (id == -1) {
            id = activityIntent.getIntExtra("KEY_TYPE_TWO", -1)
        }
        // Id 5 yields the prefix plus PointerState's shared state; any other id is sent as its
        // number, so 3 becomes "3" and a missing id "-1".
        val fromPage = when (id) {
            5 -> "弹窗：" + PointerState.shared.state
            else -> id.toString()
        }
        PointerRegistryHolder.register(EventBuilder("enterRechargePage")
            .addParam("is_new_user", UserTypeStore.getNewUserType())
            .addParam("from_page", fromPage)
        )
    }

    private fun showPrice(entity: CoinPriceEntity?) {
        if (entity == null) return
        // The decimals are appended as text, so a price of "30" shows as "¥30.00".
        binding?.tvTotalPrice?.text = "¥${entity.price}.00"
        // Null coin or price fall back to "0" in the view model fields.
        viewModel.payerId = entity.coin ?: "0"
        viewModel.orderId = entity.price ?: "0"
    }

    private fun reportRechargeState() {
        // Step 3 marks a completed recharge and is skipped when payFrom is -1.
        if (payFrom >= 0) {
            viewModel.recordState(payFrom + 1, 3)
        }
    }
}
