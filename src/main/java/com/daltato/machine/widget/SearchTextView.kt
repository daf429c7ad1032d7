/*
 * Search bar that wires an edit field, a clear icon, an optional back arrow and a search label to
 * a SearchTextListener. Styleable flags are read into fields and then applied by initView, so
 * readAttributes must run first; the context-only constructor skips it and leaves every flag
 * false. A search is submitted either by the search or enter key on release or by tapping the
 * label. Both paths hide the keyboard only when a listener is set. The listener can be replaced at
 * any time because each callback reads searchListener when it fires.
 */
package com.daltato.machine.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.daltato.machine.R
import app.density.ScreenUtils
import device.info.KeyboardUtils
import resource.ResourceUtils
import app.validate.InputValidator
import common.base.ext.click

class SearchTextView : RelativeLayout {
    private var edSearch: ClickGetFocusEditText? = null
    var ivClear: ImageView? = null
    private var ivBack: ImageView? = null
    private var searchListener: SearchTextListener? = null
    var tvSearch: TextView? = null
    private var showBack = false
    private var showLeftIcon = false
    private var hintText: String? = null
    private var whiteBackground = false
    private var showSearchText = false
    private var rlContainer: RelativeLayout? = null
    private var llContainer: LinearLayout? = null
    private var canEdit = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
        initView(context)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchTextView)
        // These defaults apply only when an AttributeSet is given; most are true, while index 6
        // defaults to false.
        showBack = array.getBoolean(3, true)
        hintText = array.getString(1)
        whiteBackground = array.getBoolean(6, false)
        showSearchText = array.getBoolean(5, true)
        canEdit = array.getBoolean(2, true)
        showLeftIcon = array.getBoolean(4, true)
        array.recycle()
    }

    private fun initView(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_search_text, this)
        edSearch = contentView.findViewById(R.id.ed_search_content)
        ivClear = contentView.findViewById(R.id.iv_clear)
        ivBack = contentView.findViewById(R.id.iv_back)
        tvSearch = contentView.findViewById(R.id.tv_search)
        rlContainer = contentView.findViewById(R.id.rl_container)
        llContainer = contentView.findViewById(R.id.ll_container)
        if (showLeftIcon) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set here
            // to its minimum size.
            val drawable =
                ResourceUtils.getDrawable(R.drawable.ic_search)?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
            edSearch?.setCompoundDrawables(drawable, null, null, null)
            edSearch?.compoundDrawablePadding = ScreenUtils.dpToPx(15f)
        }
        edSearch?.hint = hintText
        edSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The clear icon uses GONE, so the field reflows into its space while the text is
                // empty.
                if (InputValidator.isNotEmpty(s.toString())) {
                    ivClear?.visibility = View.VISIBLE
                } else {
                    ivClear?.visibility = View.GONE
                }
            }
        })
        ivClear?.click {
            // Clearing runs the watcher above, which hides the clear icon, before delete() is
            // called.
            edSearch?.setText(InputValidator.emptyString)
            searchListener?.delete()
        }

        // Checking for ACTION_UP makes one press of search or enter submit once, not on both key
        // down and key up.
        edSearch?.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) &&
                event.action == KeyEvent.ACTION_UP
            ) {
                v.clearFocus()
                searchListener?.let {
                    it.onSearch(edSearch?.text.toString())
                    KeyboardUtils.hideKeyboard(context, this)
                }
            }
            // Returning false leaves the key event unconsumed, so the default handling still runs.
            return@setOnKeyListener false
        }
        tvSearch?.click {
            searchListener?.let {
                it.onSearch(edSearch?.text.toString())
                KeyboardUtils.hideKeyboard(context, this)
            }
        }
        // The public setter is used so the back arrow's click listener is registered in one place.
        setBack(showBack)
        edSearch?.canEdit = canEdit
        // Only the white variant changes colors; otherwise the inflated layout's styling stays.
        if (whiteBackground) {
            llContainer?.setBackgroundColor(Color.WHITE)
            rlContainer?.setBackgroundResource(R.drawable.shape_solid_round_white)
            ivBack?.setImageResource(R.mipmap.ic_arrow_left)
            tvSearch?.setTextColor(ResourceUtils.getColor(R.color.green1))
        }
        if (!showSearchText) {
            tvSearch?.visibility = View.GONE
        }
    }

    val content: String
        get() = edSearch!!.text.toString()

    fun setBack(isHaveBack: Boolean) {
        if (isHaveBack) {
            ivBack?.visibility = View.VISIBLE
            // Each call with true registers a fresh listener, and hiding leaves any earlier
            // listener attached to the gone view.
            ivBack?.click {
                searchListener?.onBackClick()
            }
        } else {
            ivBack?.visibility = View.GONE
        }

    }

    fun getEdSearch(): EditText? {
        return edSearch
    }

    fun setOnSearchTextClickListener(listener: SearchTextListener?) {
        searchListener = listener
    }

    fun setHint(@StringRes resId: Int) {
        edSearch!!.setHint(resId)
    }

    fun setHint(resId: String?) {
        edSearch!!.setHint(resId)
    }

    interface SearchTextListener {
        fun onSearch(key: String?)
        fun delete()
        fun onBackClick()
    }
}
