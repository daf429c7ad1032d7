/*
 * Runs the screen for buying or renewing a membership: PurchaseViewModel loads the plans, and this
 * activity lists them with one plan preselected and lets the user choose WeChat or Alipay. Tapping
 * commit creates an order, and the order number that comes back through orderLiveData starts the
 * chosen payment. A WeChat order goes to WeChatPayHelper, and a success or failure posted as an
 * AppEvent reaches OnEvent. An Alipay result comes back through the PayManager callback. Both
 * success paths set paid, post refresh events and reload plans and user. setContentView must run
 * before initViews and observeViewModel, because both look up views. The finish listener may stop
 * the user with a retention dialog.
 */
package com.daltato.machine.machine.common.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltato.machine.R
import com.daltato.machine.base.BaseAppActivity
import com.daltato.machine.machine.model.entity.MemberEntity2
import com.daltato.machine.machine.model.entity.VipRightEntity
import com.daltato.machine.machine.usercenter.vip.PurchaseVipPriceAdapter
import com.daltato.machine.machine.usercenter.vip.PurchaseVipRightsAdapter
import de.hdodenhof.circleimageview.CircleImageView
import common.base.util.PreferenceProperty
import app.ui.display.DensityUtils
import common.base.util.ViewUtils
import common.base.utils.DialogUtils
import common.base.utils.WeChatPayHelper
import common.base.util.ResUtils
import analytics.Analytics
import common.base.utils.Navigator
import common.base.utils.StatusBarHelper
import base.ui.kit.utils.ToastHelper
import common.base.utils.dialog.DialogHelper
import common.machine.app.module.event.PaySuccessEvent
import event.RefreshEvent
import common.app.core.feature.account.UserSession
import common.machine.app.module.ui.usercenter.vip.PurchaseViewModel
import common.machine.app.module.manager.EventManager
import common.machine.app.module.manager.PayManager
import common.machine.app.events.AppEvent
import common.widget.divider.builder.DividerBuilder
import image.transcode.ImageLoader
import common.machine.app.module.ui.VipRightsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PurchaseVipActivity: BaseAppActivity() {
    /**
     * Built directly here, bound to the base activity in onCreate, and exposed through
     * getViewModel.
     */
    private var viewModel = PurchaseViewModel()
    fun getViewModel() = viewModel
    /**
     * Set to true on either success path and read by the finish listener to decide whether to set
     * the no-payment result code.
     */
    private var paid = false

    /**
     * Handles only the payFailed and paySuccess types and ignores all others; its success branch
     * matches the Alipay callback in observeViewModel step for step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEvent(event: AppEvent){
        if (event.type == AppEvent.Types.payFailed()){
            ToastHelper(this).show(ResUtils.getString(R.string.pay_fail))
        } else if (event.type == AppEvent.Types.paySuccess()){
            paid = true
            EventBus.getDefault().post(PaySuccessEvent())
            EventManager.getInstance()!!.post(RefreshEvent(true))
            // Reloading the plans emits memberListLiveData again, which resets the selection to
            // the default plan.
            viewModel.refreshMembers()
            viewModel.loadUser()
            DialogHelper.showSuccess(this, "开通会员成功！", {
                it.dismiss()
            }, {
                it.dismiss()
            })
        }
    }

    /**
     * The same list instance is cleared, refilled and passed to priceAdapter.setNewData on every
     * emission of the plan list.
     */
    val memberList = ArrayList<MemberEntity2>()

    /**
     * Stored as a preference that defaults to true; onCreate flips it to false, so
     * VipRightsActivity opens on its own only while the stored value is still true.
     */
    var showRight by PreferenceProperty("show_purchase_rights", true)


    /**
     * Four fixed entries built in code, not loaded from the view model.
     */
    val rightsAdapter by lazy {
        PurchaseVipRightsAdapter(
            mutableListOf(
                VipRightEntity(R.drawable.ic_dy, "订阅推送功能"),
                VipRightEntity(R.drawable.ic_fp, "送蓝鲸币"),
                VipRightEntity(R.drawable.ic_kf, "专属客服"),
                VipRightEntity(R.drawable.ic_hy, "会员专属标识")
            )
        )
    }
    val priceAdapter by lazy { PurchaseVipPriceAdapter() }
    /**
     * Defaults to WeChat and is changed by the two payment rows. It is read when an order arrives
     * in orderLiveData, so the choice in force at that moment decides which payment is requested.
     */
    private var useWxPay = true
    /**
     * Cleared when the user confirms leaving or when the listener lets the screen close, so the
     * retention dialog shows at most once per exit.
     */
    private var showExitDialog = true

    /**
     * Attaches the five observers. It is called once in onCreate after setContentView, because the
     * observers write into views.
     */
    fun observeViewModel(){
        viewModel.memberListLiveData.observe(this) {
            setShowLoading(false)
            memberList.clear()
            // A null list leaves memberList empty, and the adapter gets an empty list.
            if (it != null) {
                for (item in it) {
                    // Every item whose is_default is 1 is marked selected. If several are, the
                    // last one decides the view model selection and the price labels.
                    if (item.is_default == 1) {
                        item.isSelected = true
                        viewModel.selectMember(item.id.toString())
                        // The price text is built by appending .00 to price.toString(), so a price
                        // of 98 reads ￥98.00.
                        findViewById<TextView>(R.id.tvTotalPrice).text = "￥" + item.price.toString() + ".00"
                        findViewById<TextView>(R.id.tvAlreadyOffPrice).text = "已优惠：￥" + item.preferentialPrice
                    }
                    memberList.add(item)
                }
            }
            priceAdapter.setNewData(memberList)
        }
        // Ignores the emitted value and rereads member_status from UserSession, using the same
        // three branches as onCreate.
        viewModel.memberStatusLiveData.observe(this){
            if (UserSession.getInstance().userEntity?.member_status=="1"){//会员生效中
                setTitleText("续费会员")
                findViewById<TextView>(R.id.tvTitle1).text = "续费会员"
                findViewById<TextView>(R.id.tvCommit).text = "续费会员"
                ViewUtils.show(findViewById<ImageView>(R.id.imageView))
                findViewById<TextView>(R.id.tvStatus).text = "${UserSession.getInstance().memberInfo?.expire_time ?: ""} 到期"
            } else if (UserSession.getInstance().userEntity?.member_status == "2") {//会员已到期
                setTitleText("续费会员")
                findViewById<TextView>(R.id.tvTitle1).text = "续费会员"
                findViewById<TextView>(R.id.tvCommit).text = "续费会员"
                ViewUtils.hide(findViewById<ImageView>(R.id.imageView))
                findViewById<TextView>(R.id.tvStatus).text = "会员已到期，续费立即激活"
            } else {
                findViewById<TextView>(R.id.tvStatus).text = "您还未开通蓝鲸机械会员"
                setTitleText("开通会员")
                ViewUtils.hide(findViewById<ImageView>(R.id.imageView))
                findViewById<TextView>(R.id.tvTitle1).text = "开通会员"
                findViewById<TextView>(R.id.tvCommit).text = "开通会员"
            }
        }
        viewModel.wxOrderLiveData.observe(this) {
            setShowLoading(false)
            // Only hands the order to WeChat; the payment result arrives outside this observer.
            WeChatPayHelper(this).pay(it.wXorder)
        }
        viewModel.payResultLiveData.observe(this) {
            setShowLoading(false)
            PayManager.aliPay(baseActivity, it) { result ->
                if (result == "支付成功") {
                    paid = true
                    EventBus.getDefault().post(PaySuccessEvent())
                    EventManager.getInstance()!!.post(RefreshEvent(true))
                    viewModel.refreshMembers()
                    viewModel.loadUser()
                    DialogHelper.showSuccess(
                        this, "开通会员成功！", {
                            it.dismiss()
                        },
                        {
                            it.dismiss()
                        }
                    )
                } else {
                    ToastHelper(baseActivity).show(result)
                }
            }
        }
        viewModel.orderLiveData.observe(this) {
            // An order without an order number ends here and no payment is requested.
            val orderNo = it.order_no ?: return@observe
            if (useWxPay) {
                viewModel.payWx(orderNo)
            } else {
                viewModel.payAli(orderNo)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the rights screen on top before this activity has even set its layout.
        if (showRight){
            showRight = false
            Navigator.getInstance().open(baseActivity, VipRightsActivity::class.java)
        }
        setContentView(R.layout.purchase_vip_activity)
        // Registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        bindViewModel(viewModel)

        initViews()
        setStatusBarColor(R.color.color_FF9900)
        StatusBarHelper.setLightStatusBar(this, false)
        // Sets the header from the cached session before any network data arrives; the
        // memberStatusLiveData observer repeats this later.
        if (UserSession.getInstance().userEntity?.member_status=="1"){//会员生效中
            setTitleText("续费会员")
            findViewById<TextView>(R.id.tvTitle1).text = "续费会员"
            findViewById<TextView>(R.id.tvCommit).text = "续费会员"
            ViewUtils.show(findViewById<ImageView>(R.id.imageView))
            findViewById<TextView>(R.id.tvStatus).text = "${UserSession.getInstance().memberInfo?.expire_time ?: ""} 到期"
        } else if (UserSession.getInstance().userEntity?.member_status == "2") {//会员已到期
            setTitleText("续费会员")
            findViewById<TextView>(R.id.tvTitle1).text = "续费会员"
            findViewById<TextView>(R.id.tvCommit).text = "续费会员"
            ViewUtils.hide(findViewById<ImageView>(R.id.imageView))
            findViewById<TextView>(R.id.tvStatus).text = "会员已到期，续费立即激活"
        } else {
            findViewById<TextView>(R.id.tvStatus).text = "您还未开通蓝鲸机械会员"
            setTitleText("开通会员")
            ViewUtils.hide(findViewById<ImageView>(R.id.imageView))
            findViewById<TextView>(R.id.tvTitle1).text = "开通会员"
            findViewById<TextView>(R.id.tvCommit).text = "开通会员"
        }
        ImageLoader.load(baseActivity, UserSession.getInstance().userEntity?.header,R.drawable.ic_header,
            findViewById<CircleImageView>(R.id.ivAvatar))
        // Observers are attached before refreshMembers so that the first plan emission is caught.
        // The loading indicator shown next is hidden by the plan list observer.
        observeViewModel()
        setShowLoading(true)
        viewModel.refreshMembers()

        // Returns true when it shows the dialog and false otherwise. The negative button clears
        // showExitDialog before calling finish(), so the listener's next run takes the false
        // branch.
        setOnActivityFinishListener {
            // result code telling the caller that no payment was made
            if (!paid) {
                setResult(9861)
            }
            // Users whose status is 1 leave without the dialog.
            if (showExitDialog && UserSession.getInstance().userEntity?.member_status != "1") {
                DialogUtils.showCommonDialog(baseActivity) {
                    setMessage("开通会员可享受实时订阅推送功能，同时最高还可得3000蓝鲸币，您要放弃吗？")
                    setPositiveCallback {
                    }
                    setPositiveText("继续开通")
                    setNegativeText("我放弃")
                    setNegativeCallback {
                        showExitDialog = false
                        finish()
                    }
                }
                true
            } else {
                showExitDialog = false
                false
            }
        }
    }

    /**
     * Posts RefreshEvent on every destroy, whether or not a payment succeeded.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventManager.getInstance()!!.post(RefreshEvent(true))
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    fun initPriceList() {
        findViewById<RecyclerView>(R.id.rvVipPrice).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvVipPrice).adapter = priceAdapter
        // Makes the selection exclusive: each item's isSelected becomes index == position. Tapping
        // position 2 in a three-item list leaves only item 2 selected, and the labels take that
        // item's price.
        priceAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, any ->
                (any as MemberEntity2).isSelected = index == position
            }

            val item = adapter.getItem(position) as MemberEntity2
            viewModel.selectMember(item.id.toString())
            adapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tvTotalPrice).text = "￥"+item.price.toString()+".00"
            findViewById<TextView>(R.id.tvAlreadyOffPrice).text = "已优惠：￥"+item.preferentialPrice
        }




    }

    fun initRightsList() {
        // Four columns; the two decorations are color 0 dividers of 17dp and 12dp that act as
        // spacing between cells.
        findViewById<RecyclerView>(R.id.rvVipRights).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rvVipRights).addItemDecoration(DividerBuilder(this).run {
            setColor(0)
            setSize(DensityUtils.dp2px(17f))
            build()
        })
        findViewById<RecyclerView>(R.id.rvVipRights).addItemDecoration(DividerBuilder(this).run {
            setSize(DensityUtils.dp2px(12f))
            setColor(0)
            build()
        })
        findViewById<RecyclerView>(R.id.rvVipRights).adapter = rightsAdapter

    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        initPriceList()
        initRightsList()
        // Each payment row sets useWxPay and swaps the two check icons so that exactly one shows
        // as chosen.
        findViewById<LinearLayout>(R.id.ll_ali_pay).setOnClickListener {
            useWxPay = false
            findViewById<ImageView>(R.id.iv_wx_pay_choose).setImageResource(R.drawable.ic_pay_choose_no)
            findViewById<ImageView>(R.id.iv_ali_pay_choose).setImageResource(R.drawable.ic_pay_choose)
        }
        findViewById<LinearLayout>(R.id.ll_wx_pay).setOnClickListener {
            useWxPay = true
            findViewById<ImageView>(R.id.iv_wx_pay_choose).setImageResource(R.drawable.ic_pay_choose)
            findViewById<ImageView>(R.id.iv_ali_pay_choose).setImageResource(R.drawable.ic_pay_choose_no)
        }
        ViewUtils.setClickListener(findViewById<TextView>(R.id.tv_vip_right)) {
            Analytics.trackEvent(this,"Btn_Memberright")
            Navigator.getInstance().open(baseActivity, VipRightsActivity::class.java)
        }
        // Shows loading, which the wxOrder or payResult observer hides. It then reapplies the
        // selected plan to the view model and requests an order for the wx or ali channel.
        findViewById<TextView>(R.id.tvCommit).setOnClickListener {
            setShowLoading(true)
            // Statuses 1 and 2 both log the renewal event; every other status logs the open event.
            if (UserSession.getInstance().userEntity?.member_status=="1"){
                Analytics.trackEvent(this,"Btn_Renewalmember")
            }else if (UserSession.getInstance().userEntity?.member_status=="2"){
                Analytics.trackEvent(this,"Btn_Renewalmember")
            }else{
                Analytics.trackEvent(this,"Btn_Openmember")
            }

            for (i in priceAdapter.data){
                if (i.isSelected){
                    viewModel.selectMember(i.id.toString())
                    priceAdapter.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tvTotalPrice).text = "￥"+i.price.toString()+".00"
                    findViewById<TextView>(R.id.tvAlreadyOffPrice).text = "已优惠：￥"+i.preferentialPrice
                }
            }
            viewModel.createOrder(if (useWxPay) "wx" else "ali")
        }
        // Falls back to --- when userLiveData has no value or no name.
        findViewById<TextView>(R.id.tvName).text = UserSession.getInstance().userLiveData.value?.name?:"---"

    }






}
