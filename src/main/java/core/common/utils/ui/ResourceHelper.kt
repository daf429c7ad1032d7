/*
 * Both lookups go through ContextCompat, which resolves the resource against the given context and
 * its theme on current platforms and falls back on older ones.
 */
package core.common.utils.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Reads colors and drawables through a given context. */
object ResourceHelper {

    /**
     * An id that names no color makes this throw Resources.NotFoundException.
     */
    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Null when the drawable cannot be loaded.
     */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
