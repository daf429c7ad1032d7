/*
 * Forwards dp and sp to pixel conversions to DensityUtils; each conversion has two names that call
 * the same method.
 */
package base.ui.kit.utils

import android.content.Context
import app.ui.display.DensityUtils

/** dp/sp to pixel conversions for a given context. */
object DisplayUtil {

    /**
     * A null context is handed to DensityUtils as is.
     */
    fun dp2px(context: Context?, dpValue: Float): Int = DensityUtils.dpToPx(context, dpValue)

    fun dpToPx(context: Context?, dpValue: Float): Int = DensityUtils.dpToPx(context, dpValue)

    fun sp2px(context: Context, spValue: Float): Int = DensityUtils.spToPx(context, spValue)

    fun spToPx(context: Context, spValue: Float): Int = DensityUtils.spToPx(context, spValue)
}
