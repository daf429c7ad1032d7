/*
 * Builds a four-box entry for a numeric verification code from an inflated layout, each box a
 * VcPasteEditText kept in screen order in editTexts. Every constructor wires the same listeners
 * onto each box: a paste callback that spreads a four-digit clip across all boxes, a text watcher
 * that strips non-digits and then calls updateFocus, a focus listener that also calls updateFocus,
 * and a key listener that handles delete. updateFocus is the shared step that picks the box
 * holding the cursor: the one after the last non-empty box, or the last box when all are filled.
 * Typing, pasting, tapping and deleting all move focus through it, and getStr reads the boxes back
 * in order.
 */
package com.daltato.widget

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
import base.ui.kit.utils.ToastHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Each of the three constructors runs the same setup, so a change to the wiring has to be made in
 * all three or the view will behave differently depending on how it was created.
 */
class VerificationCodeView : LinearLayout {
    /**
     * Holds the boxes in screen order, index 0 to 3. The listeners and updateFocus find neighbours
     * by index here, so this order is the focus order.
     */
    val editTexts = mutableListOf<VcPasteEditText>()

    /**
     * Assigned from the inflated layout in every constructor before editTexts is filled; getStr
     * reads these fields directly.
     */
    lateinit var editText1: VcPasteEditText
    lateinit var editText2: VcPasteEditText
    lateinit var editText3: VcPasteEditText
    lateinit var editText4: VcPasteEditText

    constructor(context: Context) : super(context) {
        // Inflates the layout into this view itself, so the boxes looked up below are children of
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_verification_code, this)
        editText1 = findViewById(R.id.etVc1)
        editText2 = findViewById(R.id.etVc2)
        editText3 = findViewById(R.id.etVc3)
        editText4 = findViewById(R.id.etVc4)
        // The first box takes focus before any listener is installed, so this request does not run
        // updateFocus.
        editText1.setFocusable(true)
        editText1.setFocusableInTouchMode(true)
        editText1.requestFocus()
        editTexts.add(editText1)
        editTexts.add(editText2)
        editTexts.add(editText3)
        editTexts.add(editText4)
        // Each listener captures the loop index i, which ties it to its own box; the paste
        // callback's inner loop reuses the name i for its own index.
        for (i in editTexts.indices) {
            try {
                // The same callback goes on every box, so pasting into any one of them fills all
                // four.
                editTexts[i].setPasteCallBack(object : VcPasteEditText.PasteCallback {
                    override fun onPaste(s: String?) {
                        try {
                            // matches() needs the whole string to be four digits. "1234" passes,
                            // but " 1234" and "12345" fail.
                            val compile: Pattern = Pattern.compile("\\d\\d\\d\\d")
                            // A null paste makes matcher throw, and the catch below swallows it,
                            // so nothing changes and no toast is shown.
                            val matcher: Matcher = compile.matcher(s)
                            val match: Boolean = matcher.matches()
                            if (match) {
                                for (i in editTexts.indices) {
                                    // Puts character i of the clip into box i, so pasting "4821"
                                    // gives boxes 4, 8, 2, 1. Each setText fires that box's
                                    // watcher, whose afterTextChanged calls updateFocus, so focus
                                    // ends on the last box.
                                    editTexts[i].setText(s?.get(i).toString())
                                    editTexts[i].setSelection(editTexts[i].length())
                                }
                            } else {
                                // Any clip that is not exactly four digits leaves the boxes
                                // untouched and only shows a toast.
                                ToastHelper(this@VerificationCodeView.context).show("请复制正确的验证码")
                            }
                        } catch (e: Exception) {

                        }
                    }

                })
                // Whenever a box gains focus, updateFocus sends focus to the box after the last
                // filled one: tapping box 4 while only box 1 holds a digit lands on box 2. The
                // focus change that updateFocus causes runs this again, picks the same box and
                // stops there.
                editTexts[i].setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus -> if (hasFocus) updateFocus() })
                val paddingWatcher: TextWatcher = object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        val str = editable.toString()
                        val regex = "[^0-9]"
                        val p: Pattern = Pattern.compile(regex)
                        val m: Matcher = p.matcher(str)
                        // Returns early only when the whole text is one non-digit character,
                        // because matches() needs the full text to fit: "a" returns here, but "ab"
                        // and "5" go on.
                        if (m.matches()) {
                            return
                        }
                        // Only a non-empty box moves focus on. A box emptied by delete or by the
                        // stripping in onTextChanged leaves the cursor where it is.
                        val isEmpty = editable != null && editable.length == 0
                        if (!isEmpty) {
                            updateFocus()
                        }
                    }

                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                        // Runs before afterTextChanged for the same edit, so the text is already
                        // cleaned when focus is decided.
                        val str = charSequence.toString()
                        val regEx = "[^0-9]"
                        val p: Pattern = Pattern.compile(regEx)
                        val m: Matcher = p.matcher(str)
                        // Drops every non-digit and then trims: "7a" becomes "7", and "x" becomes
                        // the empty string.
                        val trim: String = m.replaceAll("").trim()
                        if (str != trim) {
                            // Writing back the cleaned text fires this watcher again. The second
                            // pass finds nothing to strip, so str equals trim and the recursion
                            // stops.
                            editTexts[i].setText(trim)
                            editTexts[i].setSelection(trim.length)
                        }
                    }
                }
                editTexts[i].addTextChangedListener(paddingWatcher)
                editTexts[i].setKeyListener(object : KeyListener {

                    override fun onKeyOther(view: View?, editable: Editable?, keyEvent: KeyEvent?): Boolean {
                        return false
                    }

                    override fun clearMetaKeyState(view: View?, editable: Editable?, i: Int) {

                    }

                    // setKeyListener takes the box's input type from this value, so the boxes ask
                    // for a numeric keyboard.
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_NUMBER
                    }

                    // Handles only delete. With boxes 1, 2, empty, empty and the cursor in box 3,
                    // delete clears box 2 and focus moves back to box 2. On a filled box it only
                    // clears that box.
                    override fun onKeyDown(view: View?, editable: Editable?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                        return if (keyCode == KeyEvent.KEYCODE_DEL) {
                            try {
                                // On the first box there is no previous one; the out-of-range
                                // access is caught and nothing changes.
                                if (editTexts[i].length() == 0) {
                                    // Emptying the previous box does not move focus by itself,
                                    // because the watcher skips empty text, so updateFocus is
                                    // called here to step back.
                                    editTexts[i - 1].setText("")
                                    updateFocus()
                                } else editTexts[i].setText("")
                            } catch (e: Exception) {
                            }
                            // Returning false reports the key event as unhandled, whether or not a
                            // box was cleared.
                            false
                        } else false
                    }

                    override fun onKeyUp(view: View?, editable: Editable?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                        return false
                    }

                })
            } catch (e: Exception) {

            }
        }

        // Asks for the keyboard on the first box once the view is attached to a window.
        val inputMethodManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText1.post { inputMethodManager.showSoftInput(editText1, 0) }
    }

    /**
     * Same setup as the first constructor. This is the constructor used when the view is declared
     * in an XML layout, since it takes the attribute set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_verification_code, this)
        editText1 = findViewById(R.id.etVc1)
        editText2 = findViewById(R.id.etVc2)
        editText3 = findViewById(R.id.etVc3)
        editText4 = findViewById(R.id.etVc4)
        editText1.setFocusable(true)
        editText1.setFocusableInTouchMode(true)
        editText1.requestFocus()
        editTexts.add(editText1)
        editTexts.add(editText2)
        editTexts.add(editText3)
        editTexts.add(editText4)
        for (i in editTexts.indices) {
            try {
                editTexts[i].setPasteCallBack(object : VcPasteEditText.PasteCallback {
                    override fun onPaste(s: String?) {
                        try {
                            val compile: Pattern = Pattern.compile("\\d\\d\\d\\d")
                            val matcher: Matcher = compile.matcher(s)
                            val match: Boolean = matcher.matches()
                            if (match) {
                                for (i in editTexts.indices) {
                                    editTexts[i].setText(s?.get(i).toString())
                                    editTexts[i].setSelection(editTexts[i].length())
                                }
                            } else {
                                ToastHelper(this@VerificationCodeView.context).show("请复制正确的验证码")
                            }
                        } catch (e: Exception) {

                        }
                    }

                })
                // As in the first constructor, gaining focus is redirected by updateFocus, so the
                // user cannot park the cursor past the first empty box.
                editTexts[i].setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus -> if (hasFocus) updateFocus() })
                val paddingWatcher: TextWatcher = object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        val str = editable.toString()
                        val regex = "[^0-9]"
                        val p: Pattern = Pattern.compile(regex)
                        val m: Matcher = p.matcher(str)
                        if (m.matches()) {
                            return
                        }
                        val isEmpty = editable != null && editable.length == 0
                        if (!isEmpty) {
                            updateFocus()
                        }
                    }

                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                        val str = charSequence.toString()
                        val regEx = "[^0-9]"
                        val p: Pattern = Pattern.compile(regEx)
                        val m: Matcher = p.matcher(str)
                        val trim: String = m.replaceAll("").trim()
                        if (str != trim) {
                            editTexts[i].setText(trim)
                            editTexts[i].setSelection(trim.length)
                        }
                    }
                }
                editTexts[i].addTextChangedListener(paddingWatcher)
                editTexts[i].setKeyListener(object : KeyListener {

                    override fun onKeyOther(view: View?, editable: Editable?, keyEvent: KeyEvent?): Boolean {
                        return false
                    }

                    override fun clearMetaKeyState(view: View?, editable: Editable?, i: Int) {

                    }

                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_NUMBER
                    }

                    override fun onKeyDown(view: View?, editable: Editable?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                        return if (keyCode == KeyEvent.KEYCODE_DEL) {
                            try {
                                // Same delete rule: an empty box clears its predecessor, a filled
                                // box clears itself.
                                if (editTexts[i].length() == 0) {
                                    editTexts[i - 1].setText("")
                                    updateFocus()
                                } else editTexts[i].setText("")
                            } catch (e: Exception) {
                            }
                            false
                        } else false
                    }

                    override fun onKeyUp(view: View?, editable: Editable?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                        return false
                    }

                })
            } catch (e: Exception) {

            }
        }

        val inputMethodManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText1.post { inputMethodManager.showSoftInput(editText1, 0) }
    }

    /**
     * Same setup again, for callers that pass a default style attribute. The context is nullable
     * here, hence the safe call on the keyboard lookup below.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_verification_code, this)
        editText1 = findViewById(R.id.etVc1)
        editText2 = findViewById(R.id.etVc2)
        editText3 = findViewById(R.id.etVc3)
        editText4 = findViewById(R.id.etVc4)
        editText1.setFocusable(true)
        editText1.setFocusableInTouchMode(true)
        editText1.requestFocus()
        editTexts.add(editText1)
        editTexts.add(editText2)
        editTexts.add(editText3)
        editTexts.add(editText4)
        for (i in editTexts.indices) {
            try {
                editTexts[i].setPasteCallBack(object : VcPasteEditText.PasteCallback {
                    override fun onPaste(s: String?) {
                        try {
                            val compile: Pattern = Pattern.compile("\\d\\d\\d\\d")
                            val matcher: Matcher = compile.matcher(s)
                            val match: Boolean = matcher.matches()
                            if (match) {
                                for (i in editTexts.indices) {
                                    editTexts[i].setText(s?.get(i).toString())
                                    editTexts[i].setSelection(editTexts[i].length())
                                }
                            } else {
                                ToastHelper(this@VerificationCodeView.context).show("请复制正确的验证码")
                            }
                        } catch (e: Exception) {

                        }
                    }

                })
                editTexts[i].setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus -> if (hasFocus) updateFocus() })
                val paddingWatcher: TextWatcher = object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        val str = editable.toString()
                        val regex = "[^0-9]"
                        val p: Pattern = Pattern.compile(regex)
                        val m: Matcher = p.matcher(str)
                        if (m.matches()) {
                            return
                        }
                        val isEmpty = editable != null && editable.length == 0
                        if (!isEmpty) {
                            updateFocus()
                        }
                    }

                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                        val str = charSequence.toString()
                        val regEx = "[^0-9]"
                        val p: Pattern = Pattern.compile(regEx)
                        val m: Matcher = p.matcher(str)
                        val trim: String = m.replaceAll("").trim()
                        if (str != trim) {
                            editTexts[i].setText(trim)
                            editTexts[i].setSelection(trim.length)
                        }
                    }
                }
                editTexts[i].addTextChangedListener(paddingWatcher)
                editTexts[i].setKeyListener(object : KeyListener {

                    override fun onKeyOther(view: View?, editable: Editable?, keyEvent: KeyEvent?): Boolean {
                        return false
                    }

                    override fun clearMetaKeyState(view: View?, editable: Editable?, i: Int) {

                    }

                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_NUMBER
                    }

                    override fun onKeyDown(view: View?, editable: Editable?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                        return if (keyCode == KeyEvent.KEYCODE_DEL) {
                            try {
                                if (editTexts[i].length() == 0) {
                                    editTexts[i - 1].setText("")
                                    updateFocus()
                                } else editTexts[i].setText("")
                            } catch (e: Exception) {
                            }
                            false
                        } else false
                    }

                    override fun onKeyUp(view: View?, editable: Editable?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                        return false
                    }

                })
            } catch (e: Exception) {

            }
        }

        val inputMethodManager = context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText1.post { inputMethodManager.showSoftInput(editText1, 0) }
    }


    // Moves focus and cursor to the box after the last filled one, or to the first box when all are empty.
    fun updateFocus() {
        // Errors during the scan are swallowed, so a failure leaves focus wherever it was.
        try {
            var isFocus = true
            // Scans from the last box backwards and stops at the first filled one, hiding the
            // cursor on every box it passes.
            var i = editTexts.size - 1
            while (i >= 0) {
                editTexts[i].isCursorVisible = false
                // Example: boxes 1, 2, empty, empty. The scan passes indexes 3 and 2, stops at
                // index 1, clears its focus and moves cursor and focus to index 2.
                if (editTexts[i].length() != 0) {
                    if (i != editTexts.size - 1) {
                        editTexts[i].clearFocus()
                    }
                    if (i + 1 < editTexts.size) {
                        editTexts[i + 1].isCursorVisible = true
                        editTexts[i + 1].requestFocus()
                    }
                    // With all four filled, the scan stops at the last box at once. There is no
                    // next box, so the last box keeps focus and shows its cursor.
                    if (i == editTexts.size - 1) {
                        editTexts[i].isCursorVisible = true
                        editTexts[i].requestFocus()
                    }
                    isFocus = false
                    break
                }
                i--
            }
            // No filled box was found, so focus goes back to the first box.
            if (isFocus) {
                editTexts[0].isCursorVisible = true
                editTexts[0].requestFocus()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Joins the four boxes in order. Empty boxes add nothing, so a partly filled entry yields
     * fewer than four characters, such as "12".
     */
    fun getStr(): String {
        return "" + editText1.text + editText2.text + editText3.text + editText4.text
    }
}
