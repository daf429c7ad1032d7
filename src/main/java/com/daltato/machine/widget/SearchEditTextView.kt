/*
 * Search field built from an inflated layout: an edit text whose hint and hint color come from
 * styleable attributes, plus a clear icon shown only while there is text. Each edit is forwarded
 * to the optional listener after it happens. The clear icon empties the field, and that change
 * passes through the same watcher.
 */
package com.daltato.machine.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.daltato.machine.R
import v1.ClickTracker

class SearchEditTextView : LinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.SearchEditTextView)
        val hint = array?.getString(1) ?: ""
        val hintTextColor = array?.getColor(2, Color.GRAY) ?: Color.GRAY
        array?.recycle()
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_search_edittext, this)
        // INVISIBLE rather than GONE keeps the icon's space, so the input does not shift when the
        // icon appears.
        ivClean.visibility = INVISIBLE
        edInput.hint = hint
        edInput.setHintTextColor(hintTextColor)
        edInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The listener hears the change before the icon toggles. A null listener skips the
                // notification.
                listener?.onTextChanged2(s)
                ivClean.visibility = if (s.isNullOrEmpty()) INVISIBLE else VISIBLE
            }
        })
        ivClean.setOnClickListener { v -> onClearClick(v) }
    }

    val edInput: ClickGetFocusEditText by lazy {
        findViewById<ClickGetFocusEditText>(R.id.etForm)
    }

    private val ivClean by lazy { findViewById<ImageView>(R.id.ivClean) }

    var listener: TextChangeListener? = null

    fun getText(): Editable? {
        return edInput.text
    }

    private fun onClearClick(v: View?) {
        ClickTracker.track(v)
        // Setting empty text fires afterTextChanged, which hides this icon and passes the emptied
        // text to the listener.
        if (v?.visibility == VISIBLE) edInput.setText("")
    }

    interface TextChangeListener {
        fun onTextChanged2(s: Editable?)
    }

}
