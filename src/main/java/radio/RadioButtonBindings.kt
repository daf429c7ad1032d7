package radio

import android.graphics.Typeface
import android.widget.RadioButton
import androidx.databinding.BindingAdapter

/**
 * Radio buttons whose checked state comes from the view model: the checked one is also shown bold.
 */
object RadioButtonBindings {
    @JvmStatic
    @BindingAdapter("checkedStyle")
    fun setCheckedStyle(view: RadioButton, checked: Boolean?) {
        // Null counts as unchecked.
        val isChecked = checked == true
        if (view.isChecked != isChecked) {
            view.isChecked = isChecked
        }
        view.typeface = if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
