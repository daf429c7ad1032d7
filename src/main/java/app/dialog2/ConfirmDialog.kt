/*
 * A confirmation dialog fragment shows a title, optional text and image content, negative and
 * positive buttons, and an optional close button. The companion builder creates a new instance
 * only when the last one it handed out is not showing, and keeps that instance in a shared field
 * that onDestroy clears. Setters store values in fields and also push them to views once they are
 * bound. onCreateDialog builds and sizes the window, then initView binds the views, replays the
 * stored state and attaches click handlers. Each button click is tracked, runs its callback, then
 * dismisses the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.density.ScreenUtils
import v1.ClickTracker
import app.bytes.ViewClickBinder

class ConfirmDialog : DialogFragment() {

    companion object Builder {
        /**
         * Shared by all dialogs. Both factories set it, and onDestroy clears it only when it still
         * points to the dialog being destroyed.
         */
        var instance: ConfirmDialog? = null

        fun createWithText(
            title: String = "标题",
            content: String? = null,
            enableShowAnimation: Boolean = true,
            showClose: Boolean = false,
        ): ConfirmDialog? {
            val current = instance
            return when {
                // A created but not yet shown instance does not block a new one and is replaced
                // here. While one is showing, callers get null and must handle it.
                current == null || !current.isShowing() -> ConfirmDialog().apply {
                    this.title = title
                    // Null content stays null, so the content view is later hidden.
                    this.contentText = content?.let { SpannableStringBuilder(it) }
                    this.enableShowAnimation = enableShowAnimation
                    this.showClose = showClose
                    instance = this
                }

                else -> null
            }
        }

        fun createWithRichText(
            title: String = "标题",
            highLightContent: SpannableStringBuilder? = null,
            enableShowAnimation: Boolean = true,
            showClose: Boolean = false,
        ): ConfirmDialog? {
            val current = instance
            return when {
                current == null || !current.isShowing() -> ConfirmDialog().apply {
                    this.title = title
                    // The builder is stored by reference, so the caller's later edits to it appear
                    // if they happen before the views are bound.
                    this.contentText = highLightContent
                    this.enableShowAnimation = enableShowAnimation
                    this.showClose = showClose
                    instance = this
                }

                else -> null
            }
        }
    }

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var contentImage: ImageView? = null
    private var negativeButton: TextView? = null
    private var positiveButton: TextView? = null
    private var closeButton: ImageView? = null

    // 内容
    private var title: String = "标题"
    /**
     * These fields outlive the views, so updateState can apply values set before onCreateDialog.
     */
    private var contentText: SpannableStringBuilder? = null
    private var contentDrawable: Drawable? = null
    private var negativeText: String = "取消"
    private var positiveText: String = "确认"
    private var showClose = false

    // 布局
    fun getLayoutRes(): Int {
        return R.layout.dialog_confirm
    }

    /**
     * The callbacks default to no-ops, and a click still dismisses the dialog.
     */
    private var onPositive: () -> Unit = {}

    private var onNegative: () -> Unit = {}

    private var onClose: () -> Unit = {}

    private var enableShowAnimation = true

    // 设置点击事件
    fun updatePositive(buttonText: String, listener: () -> Unit) {
        // The field is written first because positiveButton is null until bindViews runs. The view
        // update then only takes effect on a dialog that is already shown.
        this.positiveText = buttonText
        positiveButton?.text = buttonText
        onPositive = listener
    }

    fun updateNegative(buttonText: String, listener: () -> Unit) {
        this.negativeText = buttonText
        negativeButton?.text = buttonText
        onNegative = listener
    }

    fun setOnClose(listener: () -> Unit) {
        // The listener is stored even before the dialog is created, so it applies once shown.
        onClose = listener
    }

    // 设置内容
    fun updateTitle(text: String) {
        this.title = text
        titleView?.text = text
    }

    /**
     * Both parameters default to null, so calling with no arguments clears and hides both the text
     * and the image.
     */
    fun updateContent(text: SpannableStringBuilder? = null, drawable: Drawable? = null) {
        // 内容
        contentText = text
        contentDrawable = drawable
        contentView?.apply {
            setText(contentText, TextView.BufferType.SPANNABLE)
            // TextUtils.isEmpty treats both null and zero-length text as empty and hides the view.
            visibility = if (TextUtils.isEmpty(contentText)) View.GONE else View.VISIBLE
        }
        contentImage?.apply {
            setImageDrawable(contentDrawable)
            visibility = if (drawable == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * This must run after bindViews. Otherwise every view reference is null and only the fields
     * get rewritten.
     */
    fun updateState() {
        updateTitle(title)
        updateContent(contentText, contentDrawable)
        updateNegative(negativeText, onNegative)
        updatePositive(positiveText, onPositive)
        setOnClose(onClose)
        setCancelOnTouchOutside(cancelOnTouchOutside)
    }

    /**
     * -----------------------------------------------dialog生命周期---------------------------------------------
     */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        val dialog = Dialog(requireActivity(), 0).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(getLayoutRes())
            setCanceledOnTouchOutside(cancelOnTouchOutside)
            val wd = window
            wd?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // lp is the window's own attributes object. The dim change takes effect only when
            // initLayout assigns it back to the window.
            var lp = wd?.attributes
            lp?.dimAmount = 0.55f
            // The window layout is set before initView binds and fills the content views.
            initLayout(wd, lp)
            initView(this)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if (shouldApplyFullScreen()) {
            applyFullScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer dialog from losing its place in instance when an older
        // one is destroyed later.
        if (instance === this) {
            instance = null
        }
    }

    fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        if (enableShowAnimation && window != null) {
            window.setWindowAnimations(R.style.CoreAnimation_SlideInOutUp)
        }
        lp?.gravity = Gravity.CENTER
        // This leaves a margin of ScreenUtils.dp2px(32) pixels on each side. If that returns 96, a
        // screen 1080 wide gives a width of 1080 - 192 = 888.
        lp?.width = (ScreenUtils.getScreenWidth() - 2 * ScreenUtils.dp2px(32F.toFloat()))
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        if (lp != null) {
            // Assigning the attributes back is what makes gravity, size and dim take effect.
            window?.attributes = lp
        }
    }

    fun isShowing(): Boolean {
        // Returns false before onCreateDialog has run and after the dialog is dismissed.
        return dialog != null && dialog!!.isShowing
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "")
    }

    // --------------------------------dialog 初始化 点击 消失等相关-------------------------------------------------------------------------------
    private lateinit var mDialog: Dialog
    /**
     * mDialog must be set first, because setDismissOnBack and bindViews both read it.
     */
    fun initView(dialog: Dialog) {
        this.mDialog = dialog
        // With the default false, the back key is consumed and the dialog stays open.
        setDismissOnBack(this.dismissOnBack)
        bindViews()
        updateState()
        bindClickListeners()
    }

    fun bindViews() {
        titleView = mDialog.findViewById(R.id.tvTitle)
        contentView = mDialog.findViewById(R.id.tvContent)
        contentImage = mDialog.findViewById(R.id.ivContent)
        negativeButton = mDialog.findViewById(R.id.tvNegative)
        positiveButton = mDialog.findViewById(R.id.tvPositive)
        closeButton = mDialog.findViewById(R.id.ivClose)
        // When showClose is false, the close button keeps whatever visibility the layout gives it.
        if (showClose) {
            closeButton?.let { ViewClickBinder.makeVisible(it) }
        }
    }

    fun bindClickListeners() {
        negativeButton?.setOnClickListener { view: View ->
            onNegativeClick(view)
        }
        positiveButton?.setOnClickListener { view: View ->
            onPositiveClick(view)
        }
        closeButton?.setOnClickListener { view: View ->
            onCloseClick(view)
        }
    }

    private fun onNegativeClick(view: View) {
        ClickTracker.trackClick(view)
        onNegative.invoke()
        // The callback runs before dismissal. Dismissing while allowing state loss avoids an
        // exception when the click arrives after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    private fun onPositiveClick(view: View) {
        ClickTracker.trackClick(view)
        onPositive.invoke()
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        ClickTracker.trackClick(view)
        onClose.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Both default to false, so back presses and outside taps leave the dialog open unless a
     * caller enables them.
     */
    private var dismissOnBack = false
    private var cancelOnTouchOutside = false

    private class BackKeyListener(private val isDismissWhenBack: Boolean) :
        DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes the back key, for both down and up events. Returning false
            // lets the dialog's default back handling cancel it.
            return if (keyCode == KeyEvent.KEYCODE_BACK) !isDismissWhenBack else false
        }
    }

    fun setCancelOnTouchOutside(isDismissWhenTouchOut: Boolean) {
        this.cancelOnTouchOutside = isDismissWhenTouchOut
        // Before the dialog exists, the value is only stored. onCreateDialog and updateState apply
        // it later.
        if (this::mDialog.isInitialized) {
            mDialog.setCanceledOnTouchOutside(isDismissWhenTouchOut)
        }
    }

    fun setDismissOnBack(isDismissWhenBack: Boolean) {
        this.dismissOnBack = isDismissWhenBack
        if (this::mDialog.isInitialized) {
            mDialog.setOnKeyListener(BackKeyListener(isDismissWhenBack))
        }
    }

    fun applyFullScreen() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val outMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
            decorView.setPadding(0, 0, 0, 0)
            // If the window has no attributes, fresh layout params are used. The window then
            // becomes undimmed, bottom-aligned and full size in both directions.
            attributes = (attributes ?: WindowManager.LayoutParams()).apply {
                dimAmount = 0f
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    fun shouldApplyFullScreen(): Boolean {
        return false
    }
}
