package base.ui.kit.utils

import android.content.Context
import date.ToastBuilder

/** Short toasts; same as [ToastBuilder]. */
class ToastHelper(context: Context?) : ToastBuilder(context)
