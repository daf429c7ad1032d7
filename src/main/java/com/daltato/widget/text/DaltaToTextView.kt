package com.daltato.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可通过属性或代码设置加粗的TextView
 */

@SuppressLint("AppCompatCustomView", "Recycle")
class DaltaToTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var bold = false

    init {
        if (attrs != null) {
            // The stroke is applied at inflation only when ypTv_TextBold is true.
            val attributes = resources.obtainAttributes(attrs, R.styleable.DaltaToTextView)
            bold = attributes.getBoolean(R.styleable.DaltaToTextView_ypTv_TextBold, false)
            if (bold) {
                setPaintBold(bold)
            }
            attributes.recycle()
        }
    }

    /**
     * Bold is drawn by stroking the fill with a 0.8px line. A null argument changes nothing but
     * still redraws. Passing false clears the stroke and fills the text only.
     */
    fun setPaintBold(paintBold: Boolean?) {
        if (paintBold != null){
            bold = paintBold
           run{
               if(bold){
                   val textPaint: TextPaint = paint
                   textPaint.style = Paint.Style.FILL_AND_STROKE
                   textPaint.strokeWidth = 0.8f
               }else{
                   val textPaint: TextPaint = paint
                   textPaint.style = Paint.Style.FILL
                   textPaint.strokeWidth = 0.0f
               }
           }
        }
        invalidate()
    }
}
