package date

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows short toasts on the given context; a null context or blank text shows nothing. */
open class ToastBuilder(private val context: Context?) {

    fun show(message: CharSequence?) {
        val ctx = context ?: return
        if (message.isNullOrBlank()) return
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes resId: Int) {
        val ctx = context ?: return
        show(ctx.getString(resId))
    }

    fun showMessage(@StringRes resId: Int) = show(resId)

    fun showToast(message: CharSequence?) = show(message)

    fun showError(message: CharSequence?) = show(message)
}
