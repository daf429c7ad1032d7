package toast

import android.content.Context
import date.ToastBuilder

/** Short toasts; same as [ToastBuilder]. */
class Toaster(context: Context?) : ToastBuilder(context)
