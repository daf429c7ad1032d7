/*
 * Shows whether the camera, phone-state and storage permissions are granted and gives the user a
 * way to change them. Each time the fragment resumes, refreshPermissionStatus asks SystemUtils
 * about each permission and rewrites three status labels, so changes made in system settings
 * appear when the user comes back. Tapping any of the three rows opens
 * PermissionSettingsHelper.openBrandSettings. The explanatory text views open MacWebViewActivity
 * with a rules page and title. The companion launch method shows the fragment through
 * ActivityNavigator.
 */
package app.setting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import navigation.ActivityNavigator
import app.permission.SystemUtils
import app.permission3.PermissionSettingsHelper
import v1.ClickTracker
import ui.base.BaseFragment

class PermissionSettingFragment : BaseFragment() {

    /**
     * Each status label gets one of two fixed strings, an enabled label or a go-to-settings label,
     * depending on whether the permission is currently granted. requireView throws if there is no
     * view, so call this only while the view exists.
     */
    private fun refreshPermissionStatus() {
        requireView().findViewById<TextView>(R.id.tvCameraBody3).text = if (SystemUtils.hasPermission(requireActivity(), "android.permission.CAMERA")) "已开启>" else "去设置>"
        requireView().findViewById<TextView>(R.id.tvIMEIBody3).text = if (SystemUtils.hasPermission(requireActivity(), "android.permission.READ_PHONE_STATE")) "已开启>" else "去设置>"
        requireView().findViewById<TextView>(R.id.tvFileBody3).text = if (SystemUtils.hasPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) "已开启>" else "去设置>"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_permission_setting_layout, container, false)
    }

    /**
     * Refreshing on every resume, not just once at view creation, picks up permissions the user
     * changed in the settings screen that the row clicks opened.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("权限设置")

        // All three rows open the same settings screen. No permission is requested from inside the
        // app; the status is only re-read on the next resume.
        requireView().findViewById<ConstraintLayout>(R.id.clCamera).setOnClickListener {
            ClickTracker.track(it)
            PermissionSettingsHelper.openBrandSettings(requireContext())
        }
        requireView().findViewById<ConstraintLayout>(R.id.clIMEI).setOnClickListener {
            ClickTracker.track(it)
            PermissionSettingsHelper.openBrandSettings(requireContext())
        }
        requireView().findViewById<ConstraintLayout>(R.id.clFile).setOnClickListener {
            ClickTracker.track(it)
            PermissionSettingsHelper.openBrandSettings(requireContext())
        }
        // The three description links differ only in the mode value in the KEY_DATA query string;
        // KEY_TITLE is the same for all three.
        requireView().findViewById<TextView>(R.id.tvCameraBody2).setOnClickListener {
            ClickTracker.track(it)
            ActivityNavigator.with(requireContext(), MacWebViewActivity::class.java)
                .put("KEY_DATA", "http://m.company.example/h5Page/jxroot?mode=2")
                .put("KEY_TITLE", "权限访问规则")
                .startActivity()
        }
        requireView().findViewById<TextView>(R.id.tvIMEIBody2).setOnClickListener {
            ClickTracker.track(it)
            ActivityNavigator.with(requireContext(), MacWebViewActivity::class.java)
                .put("KEY_DATA", "http://m.company.example/h5Page/jxroot?mode=1")
                .put("KEY_TITLE", "权限访问规则")
                .startActivity()
        }
        requireView().findViewById<TextView>(R.id.tvFileBody2).setOnClickListener {
            ClickTracker.track(it)
            ActivityNavigator.with(requireContext(), MacWebViewActivity::class.java)
                .put("KEY_DATA", "http://m.company.example/h5Page/jxroot?mode=0")
                .put("KEY_TITLE", "权限访问规则")
                .startActivity()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes the host Activity and hands the fragment class to ActivityNavigator, which decides
         * how the fragment is shown.
         */
        fun launch(activity: Activity) {
            ActivityNavigator.getInstance()
                .navigateTo(activity, PermissionSettingFragment::class.java)
        }
    }
}
