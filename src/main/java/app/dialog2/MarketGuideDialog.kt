/*
 * Shows a dialog that points the user to another app and cannot be closed with the back key, an
 * outside touch or a cancel. If the target package is installed, the action button launches it.
 * Otherwise the button opens the app market page on Huawei-branded devices, or on other devices a
 * URL passed in the arguments. Clicks are recorded through ClickTracker, and the launch path and
 * the non-Huawei download path also report named events. The close icon only hides the dialog.
 */
package app.dialog2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import ads.reportEvent
import download.ActivityHelper
import date.SpanUtils
import ui.base.BaseDialogFragment
import v1.ClickTracker
import navigation.ActivityNavigator
import resource.ResourceUtils
import android.app.Dialog

class MarketGuideDialog  : BaseDialogFragment() {

    /**
     * These are filled in initView, and reading any of them before that runs throws.
     */
    lateinit var proLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var percentText: TextView
    lateinit var tvgo: TextView
    lateinit var tvOpen: CardView

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        super.initLayout(window, lp)
        setWindowClean(window)
    }

    override fun initView(dialog: Dialog) {
        ActivityHelper.setup(baseActivity)
        // Together with the key listener and the outside-touch setting, this leaves the close icon
        // as the dialog's own way to go away.
        dialog.setCancelable(false)
        dialog.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        dialog.setCanceledOnTouchOutside(false)
        val titleText = dialog.findViewById<TextView>(R.id.tvTitle)
        val contentText = dialog.findViewById<TextView>(R.id.tvContent)
        tvOpen = dialog.findViewById(R.id.tvOpen)
        val closeIcon = dialog.findViewById<ImageView>(R.id.ivClose)
        proLayout = dialog.findViewById(R.id.llPro)
        progressBar = dialog.findViewById(R.id.proBar)
        percentText = dialog.findViewById(R.id.tvPer)
        tvgo = dialog.findViewById(R.id.tv_goto)
        titleText.text = "温馨提示"
        val builder = SpannableStringBuilder("尊敬的用户：因为招聘和机械业务不同，为了让大家更方便的查看机手信息，请前往")
        builder.append(
            SpanUtils.colorText(
                "示例应用",
                R.color.color_366bf1,
                null
            )
        )

        contentText.setText(builder, TextView.BufferType.SPANNABLE)

        // The label and the click action are chosen once, when the view is built. If the app gets
        // installed while the dialog is showing, the button keeps its download behaviour.
        if (ResourceUtils.isAppInstalled("io.dcloud.YOUR_APP_ID")) {
            tvgo.text = "立即前往"
            tvOpen.setOnClickListener {
                onOpenAppClick(it)
            }
        } else {
            tvgo.text = "立即下载"
            tvOpen.setOnClickListener {
                onDownloadClick(it)
            }
        }
        closeIcon.setOnClickListener {
            onLaterClick(it)
        }
     }

    private fun onOpenAppClick(it: View) {
        ClickTracker.trackClick(it)
        baseActivity.reportEvent("Click_Promptlygo")
        ActivityNavigator.getInstance().launchApp(baseActivity, "io.dcloud.YOUR_APP_ID", "io.dcloud.YOUR_APP_ID.launch.LaunchActivity")
    }

    private fun onDownloadClick(it: View) {
        ClickTracker.trackClick(it)
        val brand = Build.BRAND
        // Huawei and Honor devices go to the app market page instead of the download link
        when (brand) {
            "Huawei",
            "HONOR",
            "HUAWEI"-> launchMarket("io.dcloud.YOUR_APP_ID","com.huawei.appmarket")
                else -> {
                    baseActivity.reportEvent("Click_Promptlydownload")
                    // The URL comes from the KEY_DATA argument supplied by the code that shows the
                    // dialog.
                    var uri = Uri.parse(arguments?.getString("KEY_DATA"))
                    var intent = Intent(Intent.ACTION_VIEW,uri)
                    startActivity(intent)
                }
                }

        }

    /**
     * Opens the store page of appPkg, pinned to marketPkg when that is non-empty. An empty appPkg
     * does nothing. Any failure to start the activity, such as no app handling market links, is
     * printed and swallowed.
     */
    fun launchMarket(appPkg: String, marketPkg: String) {
        try {
            if (appPkg.isEmpty()) return
            val uri: Uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (marketPkg.isNotEmpty()) intent.setPackage(marketPkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls hide only, without dismiss, unlike the icon handler in CloseDialog.
     */
    private fun onLaterClick(it: View) {
        ClickTracker.trackClick(it)
        hide()
    }

    // Consumes the back key so the dialog cannot be closed with it
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_market_guide
    }

}
