/*
 * A ToastBuilder whose static helper builds a fresh instance for each message and shows it.
 */
package common.ui.base.toast

import android.content.Context
import date.ToastBuilder

/** Short toasts; same as [ToastBuilder]. */
class ToastUtils(context: Context?) : ToastBuilder(context) {
    companion object {
        @JvmStatic
        fun showWindowShort(context: Context?, message: CharSequence?) = ToastUtils(context).show(message)
    }
}
