/*
 * Centered confirmation dialog showing a coin count, with positive and negative buttons that each
 * run a callback and then dismiss. It is built through create(), which records the activity and
 * the count, and shown with showDialog(). onCreateDialog builds a plain Dialog and sizes it in
 * initLayout. initView then binds the views, pushes the stored values into them and attaches click
 * handlers. setDismissWhenTouchOut and setCoinNeed store their value and update the dialog or view
 * only once it exists, so they work before or after showing.
 */
package app.dialog2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.density.ScreenUtils
import v1.ClickTracker

class CoinTopDialog : DialogFragment() {

    /**
     * Assigned only in create(); showDialog reads it, so the dialog must be shown through create().
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Whether tapping outside cancels; off by default and saved across recreation.
     */
    private var dismissWhenTouchOut = false
    private var coinNum = 0
    /**
     * Set in initView; setDismissWhenTouchOut checks isInitialized before using it.
     */
    private lateinit var mDialog: Dialog

    //点击“确定”回调  Default:dismiss
    private var onPositive: () -> Unit = {}

    //点击“取消”回调  Default:dismiss
    private var onNegative: () -> Unit = {}

    /**
     * These three are bound in bindViews; setCoinNeed checks tvCoinNeed before writing to it.
     */
    private lateinit var tvCoinNeed: TextView
    private lateinit var tvNegative: TextView
    private lateinit var tvPositive: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Width and gravity are applied before the views are bound, and the views before the click
        // handlers. A dialog the system recreates gets back its count from the saved state.
        savedInstanceState?.let { coinNum = it.getInt("coinNum"); dismissWhenTouchOut = it.getBoolean("dismissWhenTouchOut") }
        val dialog = Dialog(requireActivity(), 0)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(getLayoutRes())
        dialog.setCanceledOnTouchOutside(dismissWhenTouchOut)
        val window = dialog.window
        val lp = window?.attributes
        // The dim is set on the same attributes object that initLayout then fills and writes back
        // to the window.
        lp?.dimAmount = 0.55f
        initLayout(window, lp)
        initView(dialog)
        return dialog
    }

    fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        window?.setWindowAnimations(R.style.mDialogAnimation)
        lp?.apply {
            //全屏位置：Gravity.CENTER  底部位置：Gravity.BOTTOM
            gravity = Gravity.CENTER
            // Leaves ScreenUtils.dp2px(36f) on each side. If the screen is 1080 wide and that call
            // returns 108, the width is 1080 - 216 = 864.
            width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(36f) * 2
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.apply {
            if (lp != null) {
                attributes = lp
            }
        }
    }

    fun initView(dialog: Dialog) {
        this.mDialog = dialog
        bindViews()
        refreshViews()
        setClickListeners()
    }

    fun bindViews() {
        val rootView = mDialog
        tvCoinNeed = rootView.findViewById(R.id.tvCoinNeed)
        tvNegative = rootView.findViewById(R.id.tvNegative)
        tvPositive = rootView.findViewById(R.id.tvPositive)
    }

    /**
     * Re-runs the setters with the stored values so the text and touch-outside behaviour reach the
     * freshly bound views; must follow bindViews.
     */
    fun refreshViews() {
        setDismissWhenTouchOut(dismissWhenTouchOut)
        setCoinNeed(coinNum)
        setOnNegative(onNegative)
        setOnPositive(onPositive)
    }

    fun setClickListeners() {
        // Each button tracks the click, runs its callback and then dismisses; callbacks are empty
        // lambdas unless set.
        tvPositive.setOnClickListener {
            ClickTracker.trackClick(it)
            onPositive()
            dismiss()
        }
        tvNegative.setOnClickListener {
            ClickTracker.trackClick(it)
            onNegative()
            dismiss()
        }
    }

    /**
     * 是否点击触摸外部消失
     * */
    fun setDismissWhenTouchOut(dismissWhenTouchOut: Boolean) {
        this.dismissWhenTouchOut = dismissWhenTouchOut
        if (::mDialog.isInitialized) {
            mDialog.setCanceledOnTouchOutside(dismissWhenTouchOut)
        }
    }

    /**
     * 是否为全屏展示
     * */
    fun isFullScreen(): Boolean {
        return false
    }

    fun setCoinNeed(coinNum: Int) {
        this.coinNum = coinNum
        // Before the views are bound, the count is only stored, and refreshViews applies it later.
        if (::tvCoinNeed.isInitialized) {
            tvCoinNeed.text = "${coinNum.toString()}金贝币即可置顶"
        }
    }

    /**
     * 设置取消回调
     * */
    fun setOnNegative(onNegative: () -> Unit) {
        this.onNegative = onNegative
    }

    /**
     * 设置确认回调
     * */
    fun setOnPositive(onPositive: () -> Unit) {
        this.onPositive = onPositive
    }

    override fun onStart() {
        super.onStart()
        // Switches to the full-screen window only when isFullScreen returns true.
        if (isFullScreen()) {
            setFullScreenWindow()
        }
    }

    /**
     * Makes the window transparent, undimmed, bottom-anchored and matching the parent in both
     * directions; it does nothing while the dialog or its window is null.
     */
    fun setFullScreenWindow() {
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // 背景透明
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val dm = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                window.decorView.setPadding(0, 0, 0, 0) // 此处可以设置dialog显示的位置
                val lp = window.attributes ?: WindowManager.LayoutParams()
                lp.dimAmount = 0.0f
                lp.gravity = Gravity.BOTTOM
                lp.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽满屏
                lp.height = WindowManager.LayoutParams.MATCH_PARENT // 设置高满屏
                window.attributes = lp
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only these two values are saved, and onCreateDialog reads them back; the callbacks and
        // the activity reference are not saved.
        outState.putInt("coinNum", coinNum)
        outState.putBoolean("dismissWhenTouchOut", dismissWhenTouchOut)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getLayoutRes(): Int {
        return R.layout.dialog_coin_top
    }

    fun showDialog() {
        // Uses the activity stored by create(), with a fixed tag.
        show(activity.supportFragmentManager, "DialogSetTopRetain")
    }

    companion object {
        /**
         * Fields are set directly because no views exist yet; refreshViews applies coinNum once
         * the dialog is built.
         */
        fun create(activity: AppCompatActivity, coinNum: Int): CoinTopDialog {
            val dialog = CoinTopDialog()
            dialog.activity = activity
            dialog.coinNum = coinNum
            return dialog
        }
    }
}
