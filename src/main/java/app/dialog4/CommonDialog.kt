/*
 * Shows a confirmation dialog as a fragment whose texts, colors, icon and listeners all come from
 * a nested Builder. Builder.build() creates a CommonDialog and stores itself in the builder field.
 * initView later reads that field to fill the inflated layout, and returns early when it is
 * absent. Button clicks, the close icon and dismissal then call back into listeners and the
 * callback held by that same Builder. So the Builder must be set before the view is initialised,
 * and it stays shared for the dialog's whole lifetime.
 */
package app.dialog4

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.display.DensityUtil
import com.daltato.feature.common.R
import ui.dialog.BaseDialogFragment
import v1.ClickTracker

class CommonDialog : BaseDialogFragment() {

    /**
     * Set by Builder.build(). While null, initView leaves the layout unfilled and onDismiss
     * notifies no listener.
     */
    var builder: Builder? = null

    override fun getLayoutRes(): Int {
        return R.layout.common_dialog_common
    }

    /**
     * Without a window both steps are skipped. setWindowClean always runs before the parent's own
     * window setup.
     */
    override fun initLayout(dialogWindow: Window?, windowParams: WindowManager.LayoutParams?) {
        if (dialogWindow != null) {
            setWindowClean(dialogWindow)
            super.initLayout(dialogWindow, windowParams)
        }
    }

    override fun initView(rootView: Dialog?) {
        if (rootView == null) return
        val builder = builder ?: return

        val titleView = rootView.findViewById<TextView>(R.id.tvTitle)
        val tvContent = rootView.findViewById<TextView>(R.id.tvContent)
        // Lets long content scroll inside its TextView when the text exceeds the view's height.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        val llPositiveBtn = rootView.findViewById<ViewGroup>(R.id.flPositive)
        val tvPositive = rootView.findViewById<TextView>(R.id.tvPositive)
        val llNegativeBtn = rootView.findViewById<ViewGroup>(R.id.flNegative)
        val tvNegative = rootView.findViewById<TextView>(R.id.tvNegative)
        val vContentDeliver = rootView.findViewById<View>(R.id.vContentDeliver)
        val vBtnDeliver = rootView.findViewById<View>(R.id.vBtnDeliver)
        val ivIcon = rootView.findViewById<ImageView>(R.id.iv_icon)
        val imgClose = rootView.findViewById<ImageView>(R.id.imgClose)

        //  任何文字可以自定义颜色
        if (builder.contentColor != 0) tvContent.setTextColor(builder.contentColor)
        // A color of 0 counts as unset for content, positive and negative text, so the layout's
        // own color stays in place.
        if (builder.positiveColor != 0) tvPositive.setTextColor(builder.positiveColor)
        if (builder.negativeColor != 0) tvNegative.setTextColor(builder.negativeColor)

        if (builder.contentAsTitle) {
            // The size is converted from 16dp to pixels and set in COMPLEX_UNIT_PX, so the pixel
            // value is used without further scaling.
            tvContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtil.dpToPx(requireContext(), 16f).toFloat()
            )
        }
        //  判断标题图标是否为空
        if (builder.icon != 0) {
            // A nonzero icon hides the title here. The title stays hidden even when its text is
            // set below, because the next branch only hides it or sets its text and never makes it
            // visible again.
            titleView.visibility = View.GONE
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(builder.icon)
        } else {
            titleView.visibility = View.VISIBLE
            ivIcon.visibility = View.GONE
        }

        if (builder.title.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = builder.title
        }

        // If any span was registered, the content is rebuilt with colored ranges by
        // getSpannedContent. Otherwise the content is shown exactly as given, including any spans
        // it already carries.
        if (builder.hasSpans) {
            builder.getSpannedContent()?.let {
                tvContent.text = it
            }
        } else {
            tvContent.text = builder.content
        }

        tvContent.gravity = builder.contentGravity
        if (builder.positiveHintText.isEmpty()) {
            tvPositive.text = builder.positiveText
        } else {
            // The hint goes on a second line. Both spans start at positiveText.length, so they
            // cover only the newline and the hint. For example, text "OK" and hint "5s" give
            // "OK\n5s" of length 5, styled over [2,5) in the hint color at 0.8 size.
            val spannableString: SpannableString =
                SpannableString("${builder.positiveText}\n${builder.positiveHintText}")
            spannableString.setSpan(
                ForegroundColorSpan(builder.positiveHintTextColor),
                builder.positiveText.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                builder.positiveText.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPositive.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        if (builder.negativeHintText.isEmpty()) {
            tvNegative.text = builder.negativeText
        } else {
            // Builds the same two-line layout as the positive button, with the spans offset by
            // negativeText.length.
            val spannableString: SpannableString =
                SpannableString("${builder.negativeText}\n${builder.negativeHintText}")
            spannableString.setSpan(
                ForegroundColorSpan(builder.negativeHintTextColor),
                builder.negativeText.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                builder.negativeText.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvNegative.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        // 判断button 是否展示
        vContentDeliver.visibility =
            if (builder.showPositive || builder.showNegative) View.VISIBLE else View.GONE
        // The divider above the buttons shows when at least one button shows. The divider between
        // the buttons shows only when both do.
        vBtnDeliver.visibility =
            if (builder.showPositive && builder.showNegative) View.VISIBLE else View.GONE
        llNegativeBtn.visibility = if (builder.showNegative) View.VISIBLE else View.GONE
        llPositiveBtn.visibility = if (builder.showPositive) View.VISIBLE else View.GONE

        llNegativeBtn.setOnClickListener {
            onNegativeClick(builder, it)
        }

        // 点击"确定"按钮
        llPositiveBtn.setOnClickListener {
            onPositiveClick(builder, it)
        }

        // 点击X图标
        if (builder.isHaveCloseBtn) {
            imgClose.visibility = View.VISIBLE
            // If a callback is set, it receives this dialog before dismissAllowingStateLoss runs,
            // so it still sees an undismissed dialog. Without a callback the dialog is simply
            // dismissed. dismissAllowingStateLoss does not throw if the host's state has already
            // been saved.
            imgClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClickTracker.track(v)
                    if (builder.callback != null) {
                        //注意顺序，点击事件结果执行后，隐藏弹框
                        builder.callback?.invoke(this@CommonDialog)
                        this@CommonDialog.dismissAllowingStateLoss()
                    } else {
                        this@CommonDialog.dismissAllowingStateLoss()
                    }
                }
            })
        } else {
            imgClose.visibility = View.GONE
        }

        // Builder.cancelable defaults to false. Touching outside cancels only when neither button
        // shows, for example on a dialog with just content and the close icon.
        setCancelable(builder.cancelable)
        rootView.setCanceledOnTouchOutside(!builder.showPositive && !builder.showNegative)
    }

    /**
     * When positiveAutoClose is true, dismiss runs before the listener. When it is false, the
     * dialog stays open and only the listener runs.
     */
    private fun onPositiveClick(builder: Builder, view: View) {
        ClickTracker.track(view)
        if (builder.positiveAutoClose) {
            dismiss()
        }
        if (builder.positiveClickListener != null) {
            builder.positiveClickListener?.onClick()
        }
    }

    /**
     * The negative button always dismisses first, then runs its listener if one is set.
     */
    private fun onNegativeClick(builder: Builder, view: View) {
        ClickTracker.track(view)
        dismiss()
        if (builder.negativeClickListener != null) {
            builder.negativeClickListener?.onClick()
        }
    }

    /**
     * The Builder's listener runs before super.onDismiss. Dismissal reaches it from every path:
     * either button, the close icon, or cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        builder?.dismissListener?.onDismiss()
        super.onDismiss(dialog)
    }


    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnNegativeClickListener {
        fun onClick()
    }

    interface OnPositiveClickListener {
        fun onClick()
    }

    /**
     * Display options are fixed constructor values. Listeners, spans, cancelable and callback are
     * mutable fields set after construction. The dialog reads all of them only in initView and in
     * its click handlers.
     */
    class Builder(
        val context: Context,
        val title: String,
        val content: CharSequence,
        val contentGravity: Int,
        val contentColor: Int,
        val contentAsTitle: Boolean,
        val positiveText: String,
        val positiveColor: Int,
        val negativeText: String,
        val negativeColor: Int,
        val icon: Int,
        val showPositive: Boolean,
        val showNegative: Boolean,
        var isHaveCloseBtn: Boolean,
        var positiveHintText: String,
        var negativeHintText: String,
        var positiveHintTextColor: Int,
        var negativeHintTextColor: Int,
        var positiveAutoClose: Boolean
    ) {
        /**
         * Colored ranges over content, applied in insertion order by getSpannedContent.
         */
        val spanList: MutableList<SpannedContent> = mutableListOf()
        var positiveClickListener: OnPositiveClickListener? = null
        var negativeClickListener: OnNegativeClickListener? = null
        var dismissListener: OnDismissListener? = null

        // 是否可取消
        var cancelable: Boolean = false

        /**
         * Invoked only by the close icon, and only when isHaveCloseBtn is true.
         */
        var callback: ((CommonDialog) -> Unit)? = null

        /**
         * Decides in initView whether content is rebuilt through getSpannedContent.
         */
        val hasSpans get() = spanList.size > 0

        fun setOnPositiveClickListener(onPositiveClickListener: OnPositiveClickListener): Builder {
            this.positiveClickListener = onPositiveClickListener
            return this
        }

        fun setOnNegativeClickListener(onNegativeClickListener: OnNegativeClickListener): Builder {
            this.negativeClickListener = onNegativeClickListener
            return this
        }


        fun setOnDismissListener(onDismissListener: OnDismissListener): Builder {
            this.dismissListener = onDismissListener
            return this
        }

        /**
         * Each call creates a new dialog, and every dialog built this way shares this same Builder
         * instance.
         */
        fun build(): CommonDialog {
            val dialog = CommonDialog()
            dialog.builder = this
            return dialog
        }

        fun addSpan(start: Int, end: Int, flags: Int, color: Int): Builder {
            spanList.add(SpannedContent(start, end, flags, color))
            return this
        }

        /**
         * Returns a new SpannableString on each call. Ranges whose end lies past the content are
         * skipped; for example, end 12 on 10-character content is dropped. Every other range gets
         * a ForegroundColorSpan with its own flags.
         */
        fun getSpannedContent(): Spanned? {
            val spannableString = SpannableString(content)
            for (entity in spanList) {
                if (entity.end <= content.length) {
                    spannableString.setSpan(
                        ForegroundColorSpan(entity.color),
                        entity.start,
                        entity.end,
                        entity.flags
                    )
                }
            }
            return spannableString
        }

        /**
         * start and end are character indices into content, with end exclusive. flags takes
         * Spanned flag values, and color is a color int.
         */
        data class SpannedContent(
            var start: Int = 0,
            var end: Int = 0,
            var flags: Int = 0,
            var color: Int = 0
        ) {
            override fun toString(): String {
                return "SpannedContentEntity(sbStart=$start, sbEnd=$end, sbFlags=$flags, sbColor=$color)"
            }
        }
    }
}
