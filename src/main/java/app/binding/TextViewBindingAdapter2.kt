/*
 * Binding adapters for TextView text weight: boldText switches between bold and normal default
 * typefaces, and paintWidth thickens glyphs by stroking them.
 */
package app.binding

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextViewBindingAdapter2 {
    @BindingAdapter("boldText")
    @JvmStatic
    fun setBoldText(textView: TextView, isBold: Boolean) {
        if (isBold) textView.typeface =
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        else textView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }

    @JvmStatic
    @BindingAdapter(value = ["paintWidth"])
    fun setPaintWidth(view: TextView, paintWidth: Float?) {
        // A null width leaves the paint as it was; otherwise FILL_AND_STROKE widens each glyph
        // outline by the stroke.
        paintWidth?.let {
            view.paint.apply {
                this.style = Paint.Style.FILL_AND_STROKE
                this.strokeWidth = it
            }

        }
    }
}
