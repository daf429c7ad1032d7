/*
 * Keeps the text size from growing with the system font scale. On each setText with new text, if
 * the scale is at least 1, the first such call derives the unscaled size by dividing the current
 * pixel size by the scale and caches it in baseTextSize, and every later call reapplies it. For
 * example, 26px at scale 1.3 gives 20px.
 */
package com.daltato.widget.text

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class LimitMaxSizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {
    private var baseTextSize: Float = 0F

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (TextUtils.equals(text, getText())) {
            super.setText(text, type)
        } else {
            super.setText(text, type)
            // 字体缩放不小于1时，固定为默认字体大小
            val fontScale = resources.configuration.fontScale
            if (fontScale >= 1.0f) {
                // 计算控件默认的字体大小
                if (baseTextSize == 0.0f) {
                    baseTextSize = 1.0f / fontScale * this.textSize
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize)
            }
        }
    }
}
