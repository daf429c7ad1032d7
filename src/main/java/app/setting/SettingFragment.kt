/*
 * Builds the general settings screen: pages for the agreement and the privacy policy, contact, a
 * version check, cache clearing, permission settings, account management, and a push-notification
 * switch. The switch state lives in switchOn. Taps change it and send it through
 * SwitchViewModel.updateSwitch. The result observer registered in onViewReady then hides progress
 * and syncs the switch image to switchOn. The version row can open an UpdateDialog, which is kept
 * in resultHandler so that onActivityResult can forward results to it.
 */
package app.setting

import app.account.AccountManageFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.base3.MachineFragment
import cache.CacheHelper
import click.bindClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.widget.LineTextView
import contactus.ContactUsFragment
import device.info.CallUtil
import app.dialog4.showChildDialog
import app.machine.MachineCache
import navigation.ActivityNavigator
import app.toggle.SwitchViewModel
import v1.ClickTracker
import app.dialog2.UpdateDialog
import app.api.UserManager
import date.DateUtils2 as DateUtils
import date.ToastBuilder

// 设置
@Route(path = "/machine/setting")
class SettingFragment : MachineFragment() {

    /**
     * Created lazily by viewModels and scoped to this fragment. onAttach passes it to
     * initViewModel before any view is built.
     */
    private val switchViewModel by viewModels<SwitchViewModel>()
    /**
     * Evaluated once, when the fragment is constructed. It is true only when a current user exists
     * and its switch field equals 1; a null user gives false.
     */
    private var switchOn: Boolean = UserManager.getInstance().currentUser?.switch == 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(switchViewModel)
    }

    override fun onViewReady() {
        // The observer ignores the emitted value and redraws from switchOn, so the image shows the
        // value last sent, not anything read from the result.
        switchViewModel.result.observe(this) {
            setProgressVisible(false)
            requireView().findViewById<ImageView>(R.id.tv_switch_sound)?.isSelected = switchOn
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.base_setting_layout, container, false)
    }

    /**
     * Forwards every activity result to the last UpdateDialog shown. While resultHandler is null,
     * nothing is forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Holds the most recent UpdateDialog opened from the version row; it stays null until one is
     * shown.
     */
    private var resultHandler: UpdateDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.title_activity_setting)
        // isSelected gives the switch image its on or off look.
        view.findViewById<ImageView>(R.id.tv_switch_sound)?.isSelected = switchOn

        requireView().findViewById<LineTextView>(R.id.lvService).bindClick {
            MacWebViewActivity.openServiceAgreement(baseActivity)
        }

        requireView().findViewById<LineTextView>(R.id.lvContactsUs)?.bindClick {
            ActivityNavigator.getInstance()
                .navigateTo(baseActivity, ContactUsFragment::class.java)
        }

        // Nothing happens when no version info is cached. The dialog appears only when isCheck and
        // isUpdate are both true; any other combination shows the already-latest toast.
        requireView().findViewById<LineTextView>(R.id.lvAppVersion)?.bindClick {
            // 获取版本信息
            val versionInfo = MachineCache.getVersionInfo()
            if (versionInfo != null) {
                if (versionInfo.isCheck && versionInfo.isUpdate) {
                    // Makes the update dialog non-cancelable.
                    resultHandler = UpdateDialog.show(
                        baseActivity.supportFragmentManager,
                        versionInfo
                    ).apply { isCancelable = false }

                } else {
                    // 未发现新版本
                    ToastBuilder(baseActivity).show("您当前为最新版本")
                }
            }
        }

        requireView().findViewById<LineTextView>(R.id.lvPrivacy)?.bindClick {
            MacWebViewActivity.openPrivacyPolicy(baseActivity)
        }
        // The size label is recomputed right after clearing, so the row shows the new size instead
        // of the stale one set in onViewCreated.
        requireView().findViewById<LineTextView>(R.id.lvCleanCache)?.bindClick {
            // 清除所有缓存
            CacheHelper.getInstance().clearCache(baseActivity)
            // 刷新数据
            requireView().findViewById<LineTextView>(R.id.lvCleanCache)
                .setRightString(CacheHelper.getInstance().getCacheSize(baseActivity))
        }
        requireView().findViewById<LineTextView>(R.id.lvPermissionManger)?.bindClick {
            PermissionSettingFragment.launch(baseActivity)
        }
        requireView().findViewById<LineTextView>(R.id.lvAppVersion)
            ?.setRightString(CallUtil.getVersionName(requireContext()))
        requireView().findViewById<LineTextView>(R.id.lvCleanCache)
            ?.setRightString(CacheHelper.getInstance().getCacheSize(baseActivity))
        // The footer is built from a fixed start year, the current year formatted with the "yyyy"
        // pattern, then " v" and the same version name shown on the version row.
        requireView().findViewById<TextView>(R.id.tvCopyRight)?.text =
            ("Copyright\u00a9\ufe0f2017-" + DateUtils.formatDate(
                System.currentTimeMillis(),
                "yyyy"
            ).toString() + " v"
                    + CallUtil.getVersionName(requireContext()))
        requireView().findViewById<RelativeLayout>(R.id.rl_push_switch)?.bindClick {
            // Turning the switch off asks for confirmation first. The positive action clears
            // switchOn, shows progress and sends the update; the negative action changes nothing.
            // Turning it on sends the update at once, with no dialog.
            if (switchOn) {
                showChildDialog {
                    setContent("关闭推送后将错过最新订阅信息，点击确定后关闭推送。")
                    setNegativeText("不关闭")
                    setPositiveAction {
                        switchOn = false
                        setProgressVisible(true)
                        switchViewModel.updateSwitch(switchOn)
                    }
                    setNegativeAction {
                    }
                }
            } else {
                switchOn = true
                switchViewModel.updateSwitch(switchOn)
            }
        }

        // Unlike the rows above, which use bindClick, this row uses a plain click listener and
        // reports the tap to ClickTracker before opening account management.
        requireView().findViewById<LinearLayout>(R.id.lvAccountManagement)?.setOnClickListener {
            ClickTracker.track(it)
            AccountManageFragment.launch(baseActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
