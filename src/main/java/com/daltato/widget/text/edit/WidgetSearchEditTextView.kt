/*
 * A horizontal search box that inflates an input field and a clear button into itself and manages
 * both. The constructor reads the hint, the hint colour and the delete icon from styled
 * attributes. If they are missing, it falls back to an empty hint, gray and a bundled drawable. A
 * text watcher then forwards every completed edit to the registered listener and shows the clear
 * button only while the field holds text. Tapping the button empties the field, which runs the
 * watcher again and hides the button.
 */
package com.daltato.widget.text.edit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.daltato.widget.text.R

import com.daltato.machine.widget.ClickGetFocusEditText
import v1.ClickTracker

class WidgetSearchEditTextView : LinearLayout {

    /**
     * 输入框
     */
    private val edInput: ClickGetFocusEditText by lazy { findViewById(R.id.edInput) }

    /**
     * 一键清除数据
     */
    private val ivClean: ImageView by lazy { findViewById(R.id.ivClean) }

    /**
     * Read from this field inside the watcher, so a listener set at any time is used from then on;
     * edits made while it is null are not forwarded.
     */
    private var textChangeListener: TextChangeListener? = null

    interface TextChangeListener {
        /**
         * Receives the field's Editable after every change, including programmatic setText calls
         * and the clear button.
         */
        fun onTextChanged(text: Editable?)
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var hint = ""
        var hintColor = Color.GRAY
        // A null context gives a null array here, so the hint stays empty and the colour stays
        // gray.
        val typedArray: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.SearchEditTextView)
        if (typedArray != null) {
            val string = typedArray.getString(R.styleable.SearchEditTextView_hint)
            if (string != null) {
                hint = string
            }
            hintColor = typedArray.getColor(R.styleable.SearchEditTextView_hintTextColor, Color.GRAY)
        }
        // A drawable set in XML takes precedence, and the bundled icon is used only when none is
        // given.
        var closeDrawable: Drawable? = typedArray?.getDrawable(R.styleable.SearchEditTextView_drawableSearchDel)
        if (closeDrawable == null) {
            closeDrawable = if (context == null) null else ContextCompat.getDrawable(context, R.drawable.widget_ic_clean)
        }
        typedArray?.recycle()

        this.orientation = HORIZONTAL
        // This must run before ivClean and edInput are touched: their lazy findViewById runs on
        // first access and would find no child before inflation.
        inflate(context, R.layout.widget_layout_search_edit_text_view, this)
        ivClean.setImageDrawable(closeDrawable)
        // Hidden at first, because the field starts empty; afterTextChanged decides its visibility
        // from then on.
        ivClean.visibility = GONE

        edInput.hint = hint
        edInput.setHintTextColor(hintColor)

        edInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val listener = textChangeListener
                listener?.onTextChanged(s)
                // Typing "a" gives length 1 and shows the button, while deleting back to "" gives
                // length 0 and hides it.
                ivClean.visibility = if (s == null || s.length == 0) View.GONE else View.VISIBLE
            }
        })

        ivClean.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            if (v.visibility == View.VISIBLE) {
                edInput.setText("")
            }
        }
    }

    fun setCanEdit(canEdit: Boolean) {
        edInput.canEdit = canEdit
    }

    fun setOnInputFocusChangeListener(focusChangeListener: View.OnFocusChangeListener) {
        edInput.onFocusChangeListener = focusChangeListener
    }

    fun setOnTextChangeListener(textChangeListener: TextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    /**
     * Null is ignored and leaves the current text, so clearing needs an empty string.
     */
    fun setText(text: String?) {
        if (text == null) {
            return
        }
        this.edInput.setText(text)
    }

    fun setText(text: Editable?) {
        if (text == null) {
            return
        }
        this.edInput.text = text
    }

    /**
     * Exposes the inner field directly for configuration this wrapper does not forward.
     */
    fun getEdInput1(): ClickGetFocusEditText {
        return edInput
    }

    fun getText(): Editable? {
        return edInput.text
    }
}
