/*
 * Shows a low-balance recharge prompt and sends the user to either a coin recharge screen or a VIP
 * purchase screen. showRechargeDialog logs a show event and then picks one of two dialogs.
 * Signed-in non-VIP users get a dialog offering coins or VIP. Everyone else gets a plain confirm
 * dialog. Each button calls openCoinRecharge or openVipPurchase, which log a click event with a
 * location id and start the target screen. isResult picks a launch with request code 1698, and
 * isFinish closes the calling activity after the launch.
 */
package com.daltato.machine.machine.utils

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics3.EventBuilder
import app.api.UserManager
import talrinia.RechargeScoreFragment
import app.device.UserTypeStore
import app.dialog2.ConfirmDialog
import app.pointer.PointerRegistryHolder
import app.pointer.PointerState
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import navigation.ActivityNavigator

object RechargeUtils {

    /**
     * Logs a click event whose location id is 1 for the VIP button, 2 for the coin button and 3
     * for close or cancel, per the calls below. A null id would be written as "null" by the string
     * template.
     */
    private fun trackRechargePop(locationId: Int?) {
        PointerRegistryHolder.register(
            EventBuilder("clickRechargePop")
                .addParam("is_new_user", UserTypeStore.getNewUserType())
                .addParam("from_page", PointerState.shared.state)
                .addParam("location_id", "$locationId")
        )
    }

    private fun openVipPurchase(activity: Activity, isFinish: Boolean?, isResult: Boolean?) {
        trackRechargePop(1)
        // Only an explicit true asks for a result; null and false both take the plain launch.
        if (isResult == true) {
            ActivityNavigator.navigate(activity, PurchaseVipActivity::class.java)
                .putExtra("KEY_TYPE", 9)
                .startActivity(1698)
        } else {
            ActivityNavigator.navigate(activity, PurchaseVipActivity::class.java)
                .putExtra("KEY_TYPE", 9)
                .startActivity()
        }

        // Finishing comes after the launch call, so the caller closes only once the next screen
        // has been requested; null counts as false.
        if (isFinish == true) {
            activity.finish()
        }
    }

    private fun openCoinRecharge(activity: Activity, isFinish: Boolean?, isResult: Boolean?) {
        trackRechargePop(2)
        if (isResult == true) {
            // The coin path passes the activity at launch time rather than to navigate, but it
            // uses the same request code 1698 as the VIP path.
            ActivityNavigator.instance()
                .putExtra("KEY_TYPE_TWO", 5)
                .startActivityForResult(activity, RechargeScoreFragment::class.java, 1698)
        } else {
            ActivityNavigator.instance()
                .putExtra("KEY_TYPE_TWO", 5)
                .startActivity(activity, RechargeScoreFragment::class.java)
        }
        if (isFinish == true) {
            activity.finish()
        }
    }

    /**
     * If either activity or fragmentManager is null, nothing is logged or shown. Both flags
     * default to false.
     */
    fun showRechargeDialog(activity: Activity?, fragmentManager: FragmentManager?, isFinish: Boolean? = false, isResult: Boolean? = false) {
        if (activity == null) {
            return
        }
        if (fragmentManager == null) {
            return
        }
        PointerRegistryHolder.register(
            EventBuilder("rechargePop")
                .addParam("is_new_user", UserTypeStore.getNewUserType())
                .addParam("from_page", PointerState.shared.state)
        )

        // A null user falls into the plain dialog branch, the same as a user who has VIP.
        val user = UserManager.instance.getCurrentUser()
        // 有用户信息且非会员时，额外提供开通会员入口
        if (user != null && !user.hasVip()) {
            ConfirmDialog.createWithText("温馨提示", "鱼泡币不足，开通会员最高可送3000鱼泡币，还可获得专属会员权益", false, true)?.apply {
                updateNegative("去充鱼泡币") {
                    openCoinRecharge(activity, isFinish, isResult)
                }
                updatePositive("去开通会员") {
                    openVipPurchase(activity, isFinish, isResult)
                }
                // In the two-choice dialog, close is the only exit without navigation. It resets
                // the shared page state and logs location 3, like Cancel in the other branch.
                setOnClose {
                    PointerState.shared.reset()
                    trackRechargePop(3)
                }
                show(fragmentManager)
            }
        } else {
            ConfirmDialog.createWithText("温馨提示", "您的鱼泡币不足了,是否前往充值", enableShowAnimation = false)?.apply {
                updateNegative("取消") {
                    PointerState.shared.reset()
                    trackRechargePop(3)
                }
                updatePositive("去充鱼泡币") {
                    openCoinRecharge(activity, isFinish, isResult)
                }
                show(fragmentManager)
            }

            // 页面销毁时关闭弹窗
            if (activity is LifecycleOwner) {
                activity.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        ConfirmDialog.instance?.dismissAllowingStateLoss()
                    }
                })
            }
        }
    }
}
