/*
 * Presents an app update prompt, then downloads and installs the new package. show passes the
 * version entity through the fragment arguments, and initView reads it back, fills the
 * description, stores the target APK path in MachineCache and wires the buttons. The update button
 * asks for storage permission and then starts downloadApk. Its listener toggles the update button,
 * drives the progress bar and text, and installs from the stored path on completion, as
 * onActivityResult also does. Back presses and outside taps do not close the dialog.
 */
package app.dialog2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.daltato.machine.R
import app.analytics2.EventTracker
import app.density.ScreenUtils
import download.ActivityHelper
import download.DownloadTask
import download.PhoneBindPage
import app.log.Logger
import app.machine.MachineCache
import app.permission.SystemUtils
import v1.ClickTracker
import app.view.clickOnce
import com.base.application.BaseApplication
import com.daltato.machine.machine.model.entity.VersionInfoEntity
import date.FormatUtil
import device.info.CallUtil
import ui.base.BaseDialogFragment

class UpdateDialog : BaseDialogFragment() {
    companion object {
        /**
         * show checks this flag and sets it after displaying the dialog; this class only ever sets
         * it to true, so later show calls return a dialog that is not displayed.
         */
        var shown: Boolean = false

        /**
         * Returns the new instance even when nothing is shown because fragmentManager is null or
         * shown is true. onClose is kept as a field rather than in the Bundle.
         */
        fun show(
            fragmentManager: FragmentManager?,
            versionInfoEntity: VersionInfoEntity?,
            onClose: (() -> Unit)? = null
        ): UpdateDialog {
            val dialog = UpdateDialog()
            val b = Bundle()
            b.putParcelable("KEY_DATA", versionInfoEntity)
            dialog.arguments = b
            dialog.onClose = onClose
            fragmentManager?.let {
                if (!shown) {
                    dialog.show(fragmentManager)
                    shown = true
                }
            }
            return dialog
        }
    }

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp?.gravity = Gravity.CENTER
        // The division is done first in integers: on a 1080-pixel-wide screen, 1080 / 7 = 154, and
        // 154 * 5 = 770 pixels.
        lp?.width = ScreenUtils.getScreenWidth() / 7 * 5
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.let {
            window?.attributes = it
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_update
    }

    private var descText: TextView? = null
    private var updateButton: TextView? = null
    private var progressBar: ProgressBar? = null
    private var closeButton: ImageView? = null
    private var progressText: TextView? = null
    private var versionInfo: VersionInfoEntity? = null
    /**
     * Cached in initView and used by download completion and onActivityResult to start
     * installation.
     */
    private var activity: Activity? = null
    private var onClose: (() -> Unit)? = null

    @SuppressLint("CheckResult")
    override fun initView(dialog: Dialog) {
        activity = baseActivity
        versionInfo = arguments?.getParcelable("KEY_DATA")
        ActivityHelper.setup(baseActivity)
        descText = dialog.findViewById(R.id.msg_Txt)
        updateButton = dialog.findViewById(R.id.ui_auto_complete_view)
        progressBar = dialog.findViewById(R.id.auto_complete_view)
        closeButton = dialog.findViewById(R.id.img_close)
        progressText = dialog.findViewById(R.id.progress_Text)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this::isBackKey)
        dialog.setCanceledOnTouchOutside(false)
        versionInfo?.let {
            if (it.isMust) {
                closeButton?.visibility = View.GONE
            }
        }
        closeButton?.setOnClickListener {
            onCloseClicked(dialog, it)
        }
        // Escaped "\n" sequences in the description are turned into real line breaks
        var list = versionInfo?.getDesc()?.split("\\n")?.toTypedArray()
        // For "Fixes\\nSpeed" the parts "Fixes" and "Speed" become "Fixes\nSpeed\n", with a
        // newline after every part; a null description leaves the text empty.
        val builder = StringBuilder()
        list?.let {
            if (it.isNotEmpty()) {
                for (string in it) {
                    builder.append(string)
                    builder.append("\n")
                }
            }
        }
        descText?.text = builder
        dialog.findViewById<ImageView>(R.id.img_close).setOnClickListener { onDismissClicked(it) }
        // The APK destination is the update cache path, then the package name, then the version,
        // then ".apk"; downloadApk saves there and both install calls read it back.
        MachineCache.setUserToken(BaseApplication.getInstance().getUpdateCachePath() +
                baseActivity.packageName + versionInfo?.version + ".apk")
        updateButton?.clickOnce {
            EventTracker.trackEvent(baseActivity, "Btn_update")
            // The close button is hidden and the download started only when the write permission
            // is granted; a denial does nothing.
            SystemUtils.swipeDismissFor(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request { allow, _, _ ->
                        if (allow) {
                            closeButton?.visibility = View.GONE
                            downloadApk()
                        }
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Installs from the stored path only for an OK result with this request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 39321) {
            activity?.let { CallUtil.installApk(it, MachineCache.getUserToken()) }
        }
    }

    private fun downloadApk() {
        // Downloads package_path to the stored path. The update button is disabled once connected
        // and enabled again on completion, error, warning, retry or pause; pending and
        // blockComplete do nothing.
        ActivityHelper.getInstance().download(versionInfo?.package_path).setToken(MachineCache.getUserToken()).setListener(object : PhoneBindPage {
                    override fun pending(task: DownloadTask) {

                    }

                    override fun completed(task: DownloadTask) {
                        updateButton?.isEnabled = true
                        // A mandatory update keeps the dialog up; the dialog is hidden when the
                        // update is optional or versionInfo is null, and installation starts in
                        // both cases.
                        if (versionInfo == null || !versionInfo!!.isMust) {
                            this@UpdateDialog.hide()
                        }
                        activity?.let { CallUtil.installApk(it, MachineCache.getUserToken()) }

                    }

                    override fun connected(task: DownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                        updateButton?.isEnabled = false
                    }

                    override fun error(task: DownloadTask, e: Throwable) {
                        Logger.log(e)
                        updateButton?.isEnabled = true
                    }

                    override fun warn(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                        updateButton?.isEnabled = true
                    }

                    override fun blockComplete(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    @SuppressLint("SetTextI18n")
                    override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                        // Multiplying by a Float keeps large counts from overflowing Int:
                        // 30,000,000 of 120,000,000 bytes gives 25. The bar takes the whole
                        // percent, and the text takes the Double percent passed to
                        // FormatUtil.format with 2.
                        val i = ((soFarBytes * 100.0f) / totalBytes).toInt()
                        progressBar?.progress = i
                        val progress = soFarBytes / totalBytes.toDouble() * 100
                        progressText?.text = "${FormatUtil.format(progress, 2)}%"
                        Logger.log("soFarBytes:$soFarBytes   totalBytes:$totalBytes")
                    }

                    override fun retry(task: DownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                        updateButton?.isEnabled = true
                    }

                    override fun paused(task: DownloadTask) {
                        updateButton?.isEnabled = true
                    }
                }).start()
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Every other key returns false and keeps its default handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * Records the click and an analytics event, then hides the dialog without calling onClose.
     */
    private fun onCloseClicked(dialog: Dialog, v: View) {
        ClickTracker.trackClick(v)
        EventTracker.trackEvent(baseActivity, "Btn_close_update")
        dialog.hide()
    }

    private fun onDismissClicked(v: View) {
        ClickTracker.trackClick(v)
        // The caller's onClose runs before the dialog hides.
        onClose?.invoke()
        this.hide()
    }
}
