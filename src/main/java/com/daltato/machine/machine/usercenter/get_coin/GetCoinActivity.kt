/*
 * Shows the coin-earning screen and sends each of its actions to the matching screen, dialog or
 * data load. In onCreate the layout is bound to GetCoinViewModel, a CoinActions instance and the
 * CoinGroupAdapter, and the LiveData observers are registered before the first rule and user loads
 * start. Loaded rules fill the adapter. Taps on its items go either to other activities or
 * dialogs, or to sign and invite requests. Sign results, finished shares and successful recharges
 * each reload the user, and every user emission is saved through UserManager.
 */
package com.daltato.machine.machine.usercenter.get_coin

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.feature_common.error.IErrorBinder
import com.daltato.machine.R
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity
import com.daltato.machine.machine.game.TurntableActivity
import com.daltato.machine.machine.model.entity.GetCoinNewRuleEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.machine.model.entity.SignDataEntity
import com.daltato.machine.machine.model.entity.UserEntity
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity
import com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import dagger.hilt.android.AndroidEntryPoint
import ads.PhoneDialer
import app.coinrule.CoinGroupAdapter
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.viewmodel.InviteViewModel
import app.binding4.ViewModelBinding
import app.api.UserManager
import recharge.dialog.RechargeDialog
import clockin.dialog.ClockInShareDialog
import share2.ShareDialogFragment
import navigation.ActivityNavigator
import resource.ResourceUtils

@AndroidEntryPoint
@Route(path = "/machine/coin/get")
class GetCoinActivity : Hilt_GetCoinActivity() {

    private val coinViewModel: GetCoinViewModel by viewModels()

    private val rechargeViewModel: InviteViewModel by viewModels()

    /**
     * Built lazily, but first touched in onCreate when it is put into the binding. The click
     * lambda checks the predicates in order, so the first match wins. An item that matches none
     * does nothing.
     */
    private val coinGroupHelper: CoinGroupAdapter by lazy {
        CoinGroupAdapter { item ->
            when {
                item.jumpToReleaseDriver() -> ReleaseRecruitWorkerActivity.start2(activity, fromPage = 4)
                item.jumpToReleaseMac() -> ReleaseMacActivity.start(activity, item.getMacType(), 4)
                // Same dialog as CoinActions.openRechargeDialog. After a successful recharge the
                // user is reloaded, so the coin balance shown is refreshed.
                item.jumpToRecharge() -> {
                    RechargeDialog.newInstance(0, 0, 3).apply {
                        setOnSuccess {
                            coinViewModel.loadUser()
                        }
                    }.show(supportFragmentManager, "DialogRecharge")
                }
                // Only starts the request. The dialog is shown later by onSignDataChanged when
                // signData emits.
                item.jumpToSign() -> {
                    coinViewModel.loadSignData()
                }
                item.jumpToInvite() -> {
                    // The loading indicator stays on until shareLiveData emits. In this file only
                    // showShareDialog turns it off again.
                    showLoading(true)
                    rechargeViewModel.loadInvite()
                }
                item.jumpToTurntable() -> {
                    ActivityNavigator.to(
                        activity,
                        TurntableActivity::class.java
                    ).startActivity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding variable ids: 33 view model, 3 actions, 1 adapter
        val bindingData = ViewModelBinding(R.layout.machine_get_coin_activity, 33, coinViewModel)
                .putExtra(3, CoinActions())
                .putExtra(1, coinGroupHelper)
        BindViewMangerV2.bindView(this, bindingData)
        addViewModels(rechargeViewModel)
        setupErrorBinder()
        initViews()
        // Observers are registered before the loads below, so the first emissions of rule and user
        // are not missed.
        observeData()
        coinViewModel.loadRule()
        coinViewModel.loadUser()
    }

    /**
     * The common UI binder must be attached to this activity before its error binder is fetched.
     */
    private fun setupErrorBinder() {
        val uiBinder: ICombinationUIBinder = coinViewModel.commonUi
        uiBinder.attach(this)
        val errorBinder: IErrorBinder = uiBinder.getErrorBinder()
        errorBinder.bindError(ErrorHandler().apply {
            // Returns true only when the error code equals the string "400", and shows a
            // customized clock-in dialog in that case. Any other error, or a null error, returns
            // false and is left to the handler.
            setInterceptor { error: Resource.Error? ->
                val codeError = error?.errorCode == "400"
                if (codeError) {
                    ClockInShareDialog().apply {
                        setSignType(ClockInShareDialog.typeCustomize)
                        setShareMode(1)
                    }.show(supportFragmentManager)
                }
                codeError
            }
        })
    }

    private fun initViews() {
        setToolbarTitle("我的星河币")

        val serviceTel = MachineCache.servicePhone
        // The service phone is read once, when the view is set up. A later change in MachineCache
        // does not update the text.
        stickTel(serviceTel)
    }

    private fun stickTel(tel: String?) {
        // 动态设置联系客服电话
        val spanStringNormal = "如有疑问，请与星河客服联系"
        val ssb = SpannableStringBuilder()
        ssb.append(spanStringNormal)
        // A null or blank number leaves only the base sentence, with no colon and no link.
        if (tel.isNullOrBlank().not()) {
            ssb.append("：")
            val colorPrimary = ResourceUtils.getColor(R.color.colorPrimary)
            val span3 = ForegroundColorSpan(colorPrimary)
            // Both indices are taken after the colon is appended, so both spans cover only the
            // number. With the 13-character base text plus the colon, an 11-digit number spans
            // indices 14 to 25.
            val startIndex = ssb.length
            val span2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PhoneDialer.dial(activity, tel)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false) // 去掉下划线
                }
            }
            val startIndex2 = ssb.length
            val text = tel.toString() // 动态变化的电话
            ssb.append(text)
            val endIndex = ssb.length
            ssb.setSpan(span2, startIndex2, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(span3, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val sp: SpannedString = SpannedString(ssb)
        // If the layout has no tvServiceTel view, nothing is set. LinkMovementMethod is needed for
        // the ClickableSpan to get taps, and the transparent highlight hides the press background.
        findViewById<TextView>(R.id.tvServiceTel)?.run {
            text = sp
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun observeData() {
        coinViewModel.rule.observe(this) { onNewRuleLoaded(it) }
        coinViewModel.signData.observe(this) { onSignDataChanged(it) }
        coinViewModel.user.observe(this) { onUserUpdated(it) }
        rechargeViewModel.shareLiveData.observe(this) { showShareDialog(it) }
    }

    private fun onNewRuleLoaded(data: GetCoinNewRuleEntity?) {
        if (data != null) {
            // A null rule is ignored, so the adapter keeps its previous groups.
            coinGroupHelper.bindGroups(data.getCoinGroup)
        }
    }

    private fun onSignDataChanged(data: SignDataEntity?) {
        if (data != null) {
            // Each non-null emission shows a new dialog and then reloads the user, since signing
            // can change the coin balance.
            ClockInShareDialog().apply {
                setSignType(ClockInShareDialog.typeSignYet())
                this@GetCoinActivity.setToolbarTitle(data.title)
                setInviteText(data.desc ?: "")
                setButtonText(data.btn ?: "")
                setShareMode(data.is_share)
                setFromHome(false)
            }.show(supportFragmentManager)
            coinViewModel.loadUser()
        }
    }

    private fun onUserUpdated(user: UserEntity?) {
        // Every emission, including null, is passed on to the current user store.
        UserManager.getCurrentUser().saveUser(user)
    }

    private fun showShareDialog(share: ShareEntity) {
        // Clears the loading state that was set when the invite load started.
        showLoading(false)
        ShareDialogFragment().apply {
            setOnShareResultListener(object : ShareDialogFragment.OnShareResultListener {
                override fun onShareSuccess(d: ShareDialogFragment?) {
                }

                override fun onShareFailed(d: ShareDialogFragment?) {
                }

                // Only a finished share reloads the user. Success and failure alone do nothing.
                override fun onShareFinished(d: ShareDialogFragment?) {
                    coinViewModel.loadUser()
                }
            })

            setShareEntity(share)
            setShareType(3)
        }.show(supportFragmentManager)
    }

    /**
     * Passed into the layout binding as an extra, so the layout's views can call these methods.
     */
    inner class CoinActions {
        fun openRechargeDialog() {
            RechargeDialog.newInstance(0, 0, 3).apply {
                setOnSuccess {
                    coinViewModel.loadUser()
                }
            }.show(supportFragmentManager, "DialogRecharge")
        }

        /**
         * Opens the coin record screen, with no extras given to the navigator.
         */
        fun openCoinRecord() {
            ActivityNavigator.to(
                activity,
                CoinRecordActivity::class.java
            ).startActivity()
        }
    }
}
