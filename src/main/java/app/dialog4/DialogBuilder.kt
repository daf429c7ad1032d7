/*
 * Collects dialog options as mutable properties with defaults, then converts them into a
 * CommonDialog.Builder when build is called. Callers set properties or the setter-style functions,
 * and queue colored ranges through addSpan. Default colors are resolved from the given Context at
 * construction. When negative-button visibility is left unset, build derives it from whether a
 * negative action exists. build only returns the dialog; showing it is left to the caller.
 */
package app.dialog4

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daltato.feature.common.R

class DialogBuilder(private val context: Context){

    /**
     * Describes one colored range as a start and a length. apply turns it into a start and end on
     * the dialog builder: start 8 and length 4 become end 12, coloring characters 8 through 11.
     */
    inner class SpanBuilder{
        var start: Int = 0
        var length: Int = 0
        var flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        var color: Int = Color.parseColor("#0099FF")

        // Setter-style forms for callers that write setStart(8) instead of start = 8.
        @JvmName("start") fun setStart(value: Int) { start = value }
        @JvmName("length") fun setLength(value: Int) { length = value }
        @JvmName("color") fun setColor(value: Int) { color = value }

        fun apply(builder: CommonDialog.Builder): CommonDialog.Builder{
            builder.addSpan(start, start + length, flags, color)
            return builder
        }
    }

    var title: String = "温馨提示"
    var content: CharSequence = ""
    var contentGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    //  自定义提示文字颜色
    var contentColor = 0
    var positiveText: String = "确定"
    var positiveColor = ContextCompat.getColor(context, R.color.colorPrimary)

    var negativeText: String = "取消"
    var negativeColor = ContextCompat.getColor(context, R.color.black85)

    /**
     * showPositive must be non-null by build time, because build applies !! and would throw.
     * showNegative stays null until build decides it.
     */
    var showPositive: Boolean? = true
    var showNegative: Boolean? = null
    var contentAsTitle: Boolean = false

    //  确定按钮点击回调
    var positiveAction: (() -> Unit)? = null

    //  取消按钮点击回调
    var negativeAction: (() -> Unit)? = null
    /**
     * When false, the positive button runs its action but leaves the dialog open.
     */
    var positiveAutoClose: Boolean = true

    //  执行dialog点击事件
    var callback: ((retDialog: CommonDialog) -> Unit)? = null

    //  是否需要显示关闭标志
    var haveCloseBtn: Boolean = false

    //  标题图标Resource
    var icon: Int = 0

    var positiveHintText: String = ""
    var negativeHintText: String = ""
    var positiveHintTextColor: Int =
        ContextCompat.getColor(context, R.color.colorTextGray)
    var negativeHintTextColor: Int =
        ContextCompat.getColor(context, R.color.colorTextGray)

    var dismiss: CommonDialog.OnDismissListener? = null

    /**
     * Stays uninitialised until the first addSpan call or the first build.
     */
    private val spanBuilders: MutableList<SpanBuilder> by lazy {
        mutableListOf()
    }

    // Setter-style forms for callers that write setContent("...") instead of content = "...".
    @JvmName("title") fun setTitle(value: String?) { title = value ?: "" }
    /**
     * A null argument becomes an empty string. An empty title later hides the title view.
     */
    @JvmName("content") fun setContent(value: CharSequence?) { content = value ?: "" }
    @JvmName("positiveText") fun setPositiveText(value: String?) { positiveText = value ?: "" }
    @JvmName("positiveColor") fun setPositiveColor(value: Int) { positiveColor = value }
    @JvmName("negativeText") fun setNegativeText(value: String?) { negativeText = value ?: "" }
    @JvmName("showNegative") fun setShowNegative(value: Boolean?) { showNegative = value }
    @JvmName("positiveAction") fun setPositiveAction(value: (() -> Unit)?) { positiveAction = value }
    @JvmName("negativeAction") fun setNegativeAction(value: (() -> Unit)?) { negativeAction = value }
    @JvmName("callback") fun setCallback(value: ((retDialog: CommonDialog) -> Unit)?) { callback = value }
    @JvmName("haveCloseBtn") fun setHaveCloseBtn(value: Boolean) { haveCloseBtn = value }

    /**
     * Runs init on a new SpanBuilder immediately and queues it. Ranges reach the dialog builder
     * only in build, in the order they were added.
     */
    fun addSpan(init: SpanBuilder.() -> Unit){
        spanBuilders.add(SpanBuilder().also(init))
    }

    fun build(): CommonDialog{
        // A null showNegative becomes true exactly when negativeAction is set. The result is
        // written back, so a later build keeps this value even if the action changes.
        if(showNegative == null){
            showNegative = negativeAction != null
        }
        var builder = CommonDialog.Builder(
            context, title, content, contentGravity,
            contentColor,
            contentAsTitle,
            positiveText, positiveColor,
            negativeText, negativeColor,
            icon,
            showPositive!!, showNegative!!,
            haveCloseBtn,
            positiveHintText,
            negativeHintText,
            positiveHintTextColor,
            negativeHintTextColor,
            positiveAutoClose
        )
        // A listener is attached only when the action is non-null at build time. The wrapper reads
        // the property when clicked, so reassigning the action after build changes what the click
        // runs, and setting it to null makes the click do nothing.
        if(negativeAction != null) {
            builder.setOnNegativeClickListener(object : CommonDialog.OnNegativeClickListener {
                override fun onClick() {
                    negativeAction?.invoke()
                }
            })
        }
        if(positiveAction != null) {
            builder.setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                override fun onClick() {
                    positiveAction?.invoke()
                }
            })
        }
        // Passed through unchanged. CommonDialog invokes it only from the close icon, before
        // dismissing.
        builder.callback = callback

        if(spanBuilders.isNotEmpty()){
            spanBuilders.forEach {
                it.apply(builder)
            }
        }

        dismiss?.let {
            builder.setOnDismissListener(it)
        }

        // Returns a new, unshown CommonDialog holding this Builder.
        return builder.build()
    }
}
