/*
 * Shows a panel docked at the bottom that offers five publishing categories as cards. Picking a
 * card logs an analytics event and calls onTypeSelected with a code from "1" to "5". That method
 * opens the matching publishing screen for a logged-in user or the login screen otherwise, then
 * hides the dialog. When the dialog opens, each card slides in from the right on a spring after a
 * staggered timer delay, and the close icon rotates in. Every timer is added to composite.
 */
package app.dialog2

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.analytics2.EventTracker
import app.analytics3.EventBuilder
import app.api.UserManager
import v1.ClickTracker
import app.login.LoginFragment2
import app.pointer.PointerRegistryHolder
import app.rx.RxTimer
import click.bindClick
import com.daltato.machine.R
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import date.CollectionUtils
import ui.base.BaseDialogFragment

class ReleaseTypeDialog : BaseDialogFragment() {
    /**
     * One spring is shared by all five card animations; it settles at translation 0, the card's
     * laid-out position, with low bounce and medium stiffness.
     */
    private val springForce by lazy {
        SpringForce(0f).setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY).setStiffness(SpringForce.STIFFNESS_MEDIUM)
    }

    override fun getDialogBackground(): Int {
        return 0
    }

    /**
     * The dialog is anchored at the bottom, spans the full width, and is as tall as its content.
     */
    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.let { window?.setAttributes(it) }
    }

    override fun initView(dialog: Dialog?) {
        if (dialog != null) {
            dialog.findViewById<View>(R.id.iconClose)?.setOnClickListener { onCloseClick(it) }

            val cvPoster: CardView = dialog.findViewById(R.id.cv_lend_machine)
            val cvLease: CardView = dialog.findViewById(R.id.cv_rent_machine)
            val cvEntrust: CardView = dialog.findViewById(R.id.cv_sell_machine)
            val cvPurchase: CardView = dialog.findViewById(R.id.cv_buy_machine)
            val cvPersonalInfo: CardView = dialog.findViewById(R.id.cv_release_driver_info)
            val imgClose: ImageView = dialog.findViewById(R.id.imgClose)

            // Codes "1" to "4" go to the machine publishing screen, and "5" goes to the recruit
            // screen.
            cvPoster.bindClick {
                EventTracker.trackEvent(baseActivity, "Btn_Pulilshrent")
                onTypeSelected("1")
            }
            cvLease.bindClick {
                EventTracker.trackEvent(baseActivity, "Btn_Leasemachine")
                onTypeSelected("2")
            }
            cvEntrust.bindClick {
                EventTracker.trackEvent(baseActivity, "Btn_Transfermachine")
                onTypeSelected("3")
            }
            cvPurchase.bindClick {
                EventTracker.trackEvent(baseActivity, "Btn_Buymachine")
                onTypeSelected("4")
            }
            cvPersonalInfo.bindClick {
                EventTracker.trackEvent(baseActivity, "Btn_ReleaseDriverInfo")
                onTypeSelected("5")
            }
            imgClose.bindClick {
                EventTracker.trackEvent(baseActivity, "Click_Pulilsh_Clock")
                dismissAllowingStateLoss()
            }
            // The animation order differs from the binding order above. The cards get delays of
            // 300, 350, 400, 450 and 500, from purchase through to personal info.
            val views = CollectionUtils.newArrayList<View>(
                cvPurchase, cvEntrust, cvPoster, cvLease, cvPersonalInfo
            )
            for (i in views.indices) {
                animateInView(views[i], delay = 300 + i * 50)
            }
            // The close icon starts rotating after a delay of 100, before any card appears.
            composite.add(RxTimer.subscribeAfterDelay(100) { rotateCloseIcon(imgClose, it) })
        }
    }

    private fun animateInView(view: View, delay: Int) {
        // The card stays hidden until its timer fires, so it is never seen at rest before it
        // slides in from 400 pixels to the right.
        view.visibility = View.INVISIBLE
        val animator = SpringAnimation(view, DynamicAnimation.TRANSLATION_X).setSpring(springForce)
        animator.setStartValue(400f)

        composite.add(RxTimer.subscribeAfterDelay(delay) {
            view.visibility = View.VISIBLE
            // 启动弹簧动画
            animator.cancel()
            // The animation is cancelled first because calling start on a running spring does not
            // restart it from the start value.
            animator.start()
        })

    }

    private fun onCloseClick(view: View) {
        ClickTracker.track(view)
        dismissAllowingStateLoss()
    }

    private fun rotateCloseIcon(imgClose: ImageView?, it: Long) {
        // 旋转关闭图标
        imgClose?.visibility = View.VISIBLE
        // The rotation is an absolute angle, so the icon ends at 90 degrees whatever its angle was
        // before.
        imgClose?.animate()?.rotation(90f)?.setDuration(300)?.start()
    }

    private fun onTypeSelected(fragmentType: String) {
        // A logged-in user has the click recorded with the code as the plate parameter and is then
        // routed to a screen. Otherwise, the code is passed on to the login screen. The dialog
        // hides in both cases.
        if (UserManager.getInstance().isLoggedIn) {
            PointerRegistryHolder.register(
                EventBuilder("clickPostInfoPop").addParam("plate", fragmentType)
            )
            if (fragmentType == "5") {
                ReleaseRecruitWorkerActivity.launcher.start2(baseActivity, fromPage = 1)
            } else {
                ReleaseMacActivity.LAUNCHER.start(
                    baseActivity,
                    fragmentType,
                    1
                )
            }
        } else {
            LoginFragment2.launch(baseActivity, fragmentType)
        }
        hide()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_release_type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
