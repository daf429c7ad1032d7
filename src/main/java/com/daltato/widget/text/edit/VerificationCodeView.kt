/*
 * Builds a four-box numeric code entry from an inflated layout, keeping the boxes in codeViews in
 * screen order so each box's listeners can reach its neighbours by index. Typing is filtered to
 * digits, and a text change that leaves a box non-empty, focus gain or a backspace into an empty
 * box runs focusFirstEmpty, which puts focus and the visible cursor on the box after the last
 * filled one. Pasting exactly four digits into any box spreads them across all boxes, and str
 * joins the boxes back into the entered code. Every constructor runs setUp before anything else
 * touches the boxes.
 */
package com.daltato.widget.text.edit

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.daltato.widget.text.R
import toast.Toaster
import v1.ClickTracker
import java.util.regex.Pattern

class VerificationCodeView : LinearLayout {

    /**
     * Index order edit1 to edit4 drives paste distribution (digit i goes to box i) and backspace
     * (box b clears box b - 1).
     */
    var codeViews: MutableList<VcPasteEditText> = mutableListOf()
    lateinit var edit1: VcPasteEditText
    lateinit var edit2: VcPasteEditText
    lateinit var edit3: VcPasteEditText
    lateinit var edit4: VcPasteEditText

    var focusHandled = true
    /**
     * When focusFirstEmpty requests focus on another box, this runs again for that box; the
     * contents are unchanged, so it picks the same target box again.
     */
    private fun onBoxFocusChange(view: View, hasFocus: Boolean) {
        ClickTracker.trackFocusChange(view, hasFocus)
        if (hasFocus) focusFirstEmpty()
    }

    private fun refreshFocus() {
        focusFirstEmpty()
    }

    constructor(context: Context) : super(context) {
        setUp()
        val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted so the keyboard request runs after construction returns, once edit1, which took
        // focus in setUp, can be attached to a window.
        edit1.post { systemService.showSoftInput(edit1, 0) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
        val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        edit1.post { systemService.showSoftInput(edit1, 0) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp()
        val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        edit1.post { systemService.showSoftInput(edit1, 0) }
    }

    /**
     * 设置监听
     */
    private fun setUp() {
        // Inflates into this view itself, so the four ids below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.widget_verification_code, this)
        edit1 = findViewById(R.id.etVc1)
        edit2 = findViewById(R.id.etVc2)
        edit3 = findViewById(R.id.etVc3)
        edit4 = findViewById(R.id.etVc4)

        // edit1 takes focus first, so with all boxes empty typing starts at the first box.
        edit1.isFocusable = true
        edit1.isFocusableInTouchMode = true
        edit1.requestFocus()
        codeViews.add(edit1)
        codeViews.add(edit2)
        codeViews.add(edit3)
        codeViews.add(edit4)

        // Each listener captures b, tying it to its own box and letting backspace reach box b - 1.
        for (b in 0 until codeViews.size) {
            try {
                codeViews[b].setPasteCallBack(object : VcPasteEditText.PasteCallback {
                    override fun onPaste(str: String?) {
                        try {
                            // matches() needs the whole clipboard text to be exactly four digits:
                            // "1234" fills the boxes with 1, 2, 3, 4, while "12345" or " 1234"
                            // shows the toast. Null text throws at str!! and the catch ends the
                            // call with no toast.
                            val compile = Pattern.compile("\\d\\d\\d\\d")
                            val matcher = compile.matcher(str!!)
                            if (matcher.matches()) {
                                for (i in codeViews.indices) {
                                    // Each setText fires that box's watcher, which re-runs focus
                                    // placement, so after the fourth box focus rests on the last
                                    // box.
                                    codeViews[i].setText(str[i].toString())
                                    codeViews[i].setSelection(codeViews[i].length())
                                }
                            } else {
                                Toaster(context).showToast("请复制正确的验证码")
                            }
                        } catch (e: Exception) {
                        }
                    }
                })


                codeViews[b].onFocusChangeListener = View.OnFocusChangeListener(::onBoxFocusChange)
                codeViews[b].addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    // Strips every non-digit, so typing "7a" leaves "7". The setText re-enters
                    // this watcher with digits only, so s then equals returnTemp and no further
                    // setText happens.
                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                        val s = charSequence.toString()
                        val p = Pattern.compile("[^0-9]")
                        val m = p.matcher(s)
                        val temp = m.replaceAll("")
                        val returnTemp = temp.trim()
                        if (s != returnTemp) {
                            codeViews[b].setText(returnTemp)
                            codeViews[b].setSelection(returnTemp.length)
                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        val s = editable.toString()
                        val p = Pattern.compile("[^0-9]")
                        val m = p.matcher(s)
                        // The pattern is a single non-digit character, so matches() is true only
                        // when the whole text is one non-digit such as "a"; focus is not moved for
                        // it.
                        if (m.matches()) {
                            return
                        }

                        // An emptied box keeps focus; any non-empty result moves focus on.
                        val isSpace = editable != null && editable.isEmpty()
                        if (!isSpace) {
                            refreshFocus()
                        }
                    }
                })

                // Replaces the box's key handling: only delete is acted on, and every method
                // returns false, so no key event is reported as handled.
                codeViews[b].keyListener = object : KeyListener {
                    override fun onKeyDown(view: View?, content: Editable?, keyCode: Int, event: KeyEvent?): Boolean {
                        try {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                // In an empty box, backspace clears the previous box and
                                // refocuses; for box 0, b - 1 is -1, the lookup throws and the
                                // catch drops the key. In a filled box the whole content is
                                // cleared.
                                if (codeViews[b].length() == 0) {
                                    codeViews[b - 1].setText("")
                                    refreshFocus()
                                } else {
                                    codeViews[b].setText("")
                                }
                            }
                        } catch (e: Exception) {
                        }
                        return false
                    }

                    override fun onKeyUp(view: View?, content: Editable?, keyCode: Int, event: KeyEvent?): Boolean {
                        return false
                    }

                    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean {
                        return false
                    }

                    override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) {
                    }

                    override fun getInputType(): Int {
                        // The reported input type asks for a numeric keyboard for the box.
                        return InputType.TYPE_CLASS_NUMBER
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * 定位焦点
     */
    fun focusFirstEmpty() {
        try {
            var allEmpty = true

            // Scans from the last box back to the last filled one, hiding each visited cursor.
            // With "1", "2", "", "": boxes 3 and 2 are empty, box 1 is filled, so it loses focus
            // and box 2 gets the cursor and focus. If box 3 is filled it keeps the cursor and
            // focus; boxes before the found one are not visited.
            for (i in codeViews.size - 1 downTo 0) {
                codeViews[i].isCursorVisible = false
                if (codeViews[i].length() != 0) {
                    focusHandled = false
                    if (i != codeViews.size - 1) {
                        codeViews[i].clearFocus()
                    }

                    if (i + 1 < codeViews.size) {
                        codeViews[i + 1].isCursorVisible = true
                        codeViews[i + 1].requestFocus()
                    }
                    if (i == codeViews.size - 1) {
                        codeViews[i].isCursorVisible = true
                        codeViews[i].requestFocus()
                    }
                    allEmpty = false
                    break
                }
            }
            // No box holds text, so cursor and focus go to box 0.
            if (allEmpty) {
                codeViews[0].isCursorVisible = true
                focusHandled = false
                codeViews[0].requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    val str: String
        get() {
            // Joins the boxes in order; empty boxes add nothing, so "1", "2", "", "" gives "12",
            // and the result can be shorter than four characters.
            var returnStr = ""
            returnStr += edit1.text
            returnStr += edit2.text
            returnStr += edit3.text
            returnStr += edit4.text
            return returnStr
        }
}
