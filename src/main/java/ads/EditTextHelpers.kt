/*
 * Static helpers attach listeners and filters to an EditText. Focus changes are tracked and
 * recolor a companion line view. A text watcher resets unparseable text and trims long amounts
 * that are over the limit, passing other changes on to the caller. New input filters are appended
 * to the ones the field already has rather than replacing them.
 */
package ads

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import v1.ClickTracker
import resource.ResourceUtils

class EditTextHelpers {

    companion object {
        fun bindFocusLine(editText: EditText?, vLine: View?) {
            editText?.setOnFocusChangeListener { v, hasFocus ->
                ClickTracker.trackFocus(v, hasFocus)
                // A focused field uses gradient_1_start for the line, and an unfocused one uses
                // div_line.
                vLine?.setBackgroundColor(ResourceUtils.getColor(if (hasFocus) R.color.gradient_1_start else R.color.div_line))
            }
        }

        fun togglePasswordVisibility(
            editText: EditText?,
            imageButton: ImageView?,
            @DrawableRes showResId: Int,
            @DrawableRes hideResId: Int
        ) {
            if (editText?.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                imageButton?.setImageResource(hideResId)
            } else {
                editText?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                imageButton?.setImageResource(showResId)
            }
            editText?.setSelection(editText.text.length)
        }

        fun addMaxLengthWatcher(
            editText: EditText?,
            maxLength: Int = 8,
            maxMoney: Double = 9.999999999E7,
            onChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
            onChangedEmpty: (() -> Unit)? = null
        ) {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty or whitespace-only text only triggers onChangedEmpty, and onChanged is
                    // not called in that case.
                    if (s.isNullOrBlank()) {
                        onChangedEmpty?.invoke()
                    } else {
                        val str = s.toString()
                        val toDoubleOrNull = str.toDoubleOrNull()
                        // Text that does not parse as a number, such as a lone ".", is replaced
                        // with "0." and the cursor is put after it. setText re-enters this watcher
                        // with "0.", which parses, so the reset does not repeat.
                        if (toDoubleOrNull == null) {
                            editText.setText("0.")
                            editText.setSelection(2)
                        } else {
                            // Both conditions must hold. With the defaults, "123456789" (9
                            // characters, above 99999999.99) is cut to "12345678", while the
                            // 9-character "1234567.8" stays because its value is under the cap.
                            // setText re-enters the watcher with the shorter text.
                            if (str.length > maxLength && toDoubleOrNull > maxMoney) {
                                val substring = str.substring(0, maxLength)
                                editText.setText(substring)
                                editText.setSelection(maxLength)
                            } else {
                                onChanged(s, start, before, count)
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        }

        fun addFilter(editText: EditText?, filter: InputFilter) {
            // The existing filters are copied and the new one is added at the end, so filters
            // already set keep working. Calling this twice with the same filter adds it twice.
            val list = editText?.filters?.toMutableList()
            list?.add(filter)
            editText?.filters = list?.toTypedArray() ?: arrayOf()
        }
    }
}
