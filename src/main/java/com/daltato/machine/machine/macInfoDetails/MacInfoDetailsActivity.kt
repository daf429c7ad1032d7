/*
 * Shows the detail screen for one machine info item, opened through an ARouter path with infoId
 * and type extras. initData wires the toolbar and recommendation list, injects the extras, and
 * subscribes to the view model's LiveData streams, which then drive the UI: the refresh button,
 * owner controls, loading state, register and publish dialogs, evaluation screens and report
 * results. afterInitData runs next and issues the detail request, so the injection must already
 * have filled infoId. After setSoldOut sets mIsShowButton, the next owner-dialog emission closes
 * the screen instead of showing the controls.
 */
package com.daltato.machine.machine.macInfoDetails

import common.ui.base.toast.ToastUtils
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.machine.mian.MachineMainActivity
import common.app.core.feature.settings.AppSettings
import lib.app.base.core.event.MainTabEvent
import common.app.core.feature.login.LoginNavigator
import common.app.core.feature.account.UserSession
import org.greenrobot.eventbus.EventBus

@Route(path = "/machine/info/detail")
class MacInfoDetailsActivity : BaseBiActivity<MachineInfoDetailsModel>() {

    @JvmField
    var comeInfo = 0

    /**
     * Filled by the injector from the "infoId" extra; requests send "" when it stays null.
     */
    @JvmField
    @Autowired(name = "infoId")
    var infoId: String? = null


    private val mRecommendAdapter by lazy { MachineRecommendAdapter(this) }

    /**
     * Stays 0 until setSoldOut sets it to 1, and the liveShowDialog observer branches on it.
     */
    private var mIsShowButton = 0

    @JvmField
    var imageUrl = ""

    //代表列表是哪一种
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.machine_info_activity_machine_info_details

    override fun useSteady(): Boolean = false


    override fun initData(savedInstanceState: Bundle?, mBinding: ViewDataBinding) {
        // Smart cast that types mBinding for the rest of the method; a binding of another layout
        // would throw ClassCastException here.
        mBinding as MachineInfoActivityMachineInfoDetailsBinding
        // The loading state stays up until liveLoadingDone or the register dialog calls
        // mVsView.success().
        mViewModel.showLoading(true)
        mBinding.homeToolBar.ivIcon.setOnClickListener {
            finish()
        }
        // 主页已打开时直接关闭，否则回到主页
        mBinding.ivBackHome.setOnClickListener {
            if (AppSettings.isMainCreated()) {
                finish()
            } else {
                val intent = Intent(this, MachineMainActivity::class.java)
                startActivity(intent)
                EventBus.getDefault().post(MainTabEvent(1))
            }
        }

        mBinding.llRv.layoutManager = FixLinearLayoutManager(this).apply {
            // Detached rows go back to the shared view pool instead of staying cached in the
            // layout manager.
            recycleChildrenOnDetach = true
        }
        mRecommendAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mRecommendAdapter.getItem(position) as ReleaseInfoEntity
            // Only a click on the child view with this id acts; a logged-out user goes to login
            // with no callback, so the report is not retried afterwards.
            if (view.id == 2131362293) {
                if (UserSession.getInstance().isLogin()) {
                    reportInfo(entity)
                } else {
                    LoginNavigator.launch(this, null)
                }
            }
        }
        mRecommendAdapter.animationEnable = true
        mBinding.llRv.adapter = mRecommendAdapter

        // Must run before afterInitData, which reads infoId.
        MacInfoDetailsActivityARouterAutowired().inject(this)

        mViewModel.liveRelesaseList().observe(this, Observer {
            // addData appends, so every emission adds rows to the ones already shown.
            mRecommendAdapter.addData(it)
        })

        mViewModel.liveRefreshDone().observe(this, Observer { wrapper ->
            wrapper.isRefreshDone = false
            // The listener is set again on each emission, and each time it does the same thing.
            mBinding.tvRefreshInfo.setOnClickListener {
                mViewModel.refreshMachineInfo()
            }
            // The icon is loaded only for non-empty text without 过期; for example, null or "" skips
            // Glide entirely.
            if (!TextUtils.isEmpty(wrapper.data ?: "") && !wrapper.data!!.contains("过期")) {
                Glide.with(mBinding.tvRefreshInfo.context).asDrawable().load(R.drawable.machineinfo_refresh_to_uop)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            mBinding.tvRefreshInfo.compoundDrawableDrawWH(resource)
                            // The tip flag is saved and the top dialog opened only after the
                            // drawable has loaded, so this waits on the image request.
                            if (wrapper.data?.contains("立即刷新置顶") == true) {
                                AppSettings.setTopTipShown(true)
                                mViewModel.showTopInfoDialog()
                            }
                        }
                    })
            }
        })
        mViewModel.liveShowDialog().observe(this, Observer { wrapper ->
            if (mIsShowButton == 1) {
                wrapper.showDialog = false
                EventBus.getDefault().post(MainTabEvent())
                ToastUtils.showWindowShort(this, "已售出")
                finish()
            } else {
                // The icon key depends on whether the main screen exists; the !! throws if the key
                // is absent from the map.
                if (AppSettings.isMainCreated()) mBinding.ivTop.loadSvgNet(ICONS.KEY_VALUES["/zaishou_zhuizhi"]!!)
                else mBinding.ivTop.loadSvgNet(ICONS.KEY_VALUES["/chongzhi"]!!)

                mBinding.ivTop.setOnClickListener {
                    mViewModel.showTopInfoDialog()
                }
                mBinding.clBottom.visibility = View.VISIBLE
                mBinding.homeToolBar.ivMenu.visibility = View.VISIBLE
                mBinding.homeToolBar.ivMenu.setOnClickListener {
                    val dialog = MIMoreDialog.getInstance(wrapper.releaseEntity)
                    // The isAdded check stops a second show of a fragment that is already
                    // attached, which would throw on a repeated tap.
                    if (!dialog.isAdded) {
                        dialog.listener = object : MIMoreDialog.OnButtonClickListener {
                            override fun onSelectNothing() {
                            }

                            override fun onSelectSoldOut() {
                                setSoldOut()
                            }
                        }
                        dialog.show(
                            this@MacInfoDetailsActivity.supportFragmentManager,
                            "morePop"
                        )
                    }
                }
            }
        })

        mViewModel.liveLoadingDone().observe(this, Observer {
            it.isLoadingDone = false
            mVsView.success()
        })

        mViewModel.liveRegisterClickTimes().observe(this, Observer {
            // Below the threshold another action is recorded; at or above it, the register dialog
            // is requested.
            if (it < MessageConstant.MESSAGE_SEND_ACCUMULATION) {
                mViewModel.registerDialogShowAction()
            } else {
                mViewModel.showRegisterDialog()
            }
        })
        mViewModel.liveShowInfoRegisterDialog().observe(this, Observer {
            if (it.showRegisterDialog) {
                // The loading state is cleared and the dismiss action recorded before the dialog
                // appears.
                mVsView.success()
                mViewModel.registerDialogDismissAction()
                RegisterDialogChoose.instance.apply {
                    setOnResultListener(object : RegisterDialogChoose.OnResultListener {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                // Only a positive result switches the role; a negative one just
                                // closes the dialog.
                                mViewModel.switchRole(1, false)
                            }
                        }
                    })
                }.show(this@MacInfoDetailsActivity)
            }
        })

        mViewModel.liveShowReleaseDialog().observe(this, Observer {
            // The flag is cleared before the dialog is shown.
            it.showReleaseDialog = false
            PublishChooseDialog.instance.apply {
                addOnActionListener(object : PublishChooseDialog.OnActionListener {
                    override fun onPublishInfoClick() {
                        MIPublishInfoHost.getHost()
                            .launchPublish(this@MacInfoDetailsActivity, "发布评价")
                    }

                    override fun onAgreementClick() {
                        MachineHost.gotoMachinePropotocalWeb(this@MacInfoDetailsActivity)
                    }
                })
            }.show(this)
        })

        mViewModel.liveEvaluateStatus().observe(this, Observer {
            if (it == 0) {//未评价
                // Status 0 opens the evaluate screen, passing false only when the detail's
                // evaluateStatus is 0; status 1 opens the success screen; any other value does
                // nothing.
                if (MachineInfoDetailsModel.data.detailBean.evaluateStatus == 0) {
                    MIEvaluateActivity.launch(this@MacInfoDetailsActivity, false)
                } else {
                    MIEvaluateActivity.launch(this@MacInfoDetailsActivity, true)
                }
            } else if (it == 1) {//已评价
                MIEvaluateSuccessActivity.launch(this@MacInfoDetailsActivity, true)
            }
        })

        // 举报前需要登录，登录后刷新页面
        mViewModel.liveReportNeedLogin().observe(this, Observer {
            LoginNavigator.launch(this) { refreshAfterLogin() }
        })
        mViewModel.liveHasReported().observe(this, Observer {
            // Informational only, and the user can cancel it; the positive button does nothing
            // more.
            showCommonDialog {
                content("您已经举报过这条信息了")
                onPositive { }
                setCancelable(true)
            }
        })
        mViewModel.liveReportFinished().observe(this, Observer {
            showCommonDialog {
                content("不能举报已完成的信息")
                onPositive { }
            }
        })
    }

    /** 举报一条推荐信息 */
    fun reportInfo(entity: ReleaseInfoEntity, reason: String? = null) {
        // reason defaults to null and is passed on unchanged.
        mViewModel.reportInfo(entity, reason)
    }

    private fun setSoldOut() {
        // Replaces the item listener with a no-op, so recommendation reports stop working once the
        // item is marked sold.
        mRecommendAdapter.setOnItemChildClickListener { _, _, _ -> return@setOnItemChildClickListener }
        // Set before the state change is requested, so any later liveShowDialog emission sees 1.
        mIsShowButton = 1
        mViewModel.modifyMachineState(getString(R.string.machine_info_text_sold_out))
    }

    override fun afterInitData(
        savedInstanceState: Bundle?,
        binding: ViewDataBinding,
        mVsView: VsView
    ) {
        // Both the first request and the error-state retry use sure = false; the refresh info is
        // fetched only for a logged-in user and is not retried on error.
        mViewModel.requestMachineInfoDetails(infoId ?: "", sure = false)
        if (UserSession.getInstance().isLogin()) mViewModel.requestRefreshMachineInfo()
        mVsView.setErrorState {
            mViewModel.requestMachineInfoDetails(infoId ?: "", sure = false)
        }
    }


    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        // The view model is recycled before the framework teardown in super.onDestroy.
        mViewModel.recycle()
        super.onDestroy()
    }


    private fun refreshAfterLogin() {
        mViewModel.isPersonalUser()  // 获取个人信息
        mViewModel.refreshMachineInfo()  // 刷新信息
    }
}
