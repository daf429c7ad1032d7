/*
 * Static forwards to ResourceUtils, callable from Java without a companion.
 */
package common.base.util

import android.graphics.drawable.Drawable
import resource.ResourceUtils

/** Reads the application's resources; same as [ResourceUtils]. */
object ResUtils {

    @JvmStatic
    fun getColor(id: Int): Int = ResourceUtils.getColor(id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ResourceUtils.getDrawable(id)

    @JvmStatic
    fun getDimension(id: Int): Float = ResourceUtils.getDimension(id)

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = ResourceUtils.getString(id, *args)

    /**
     * Returns a new mutable list, so callers can change it without touching the resource array.
     */
    @JvmStatic
    fun stringArray(id: Int): MutableList<String> = ResourceUtils.getStringArray(id).toMutableList()
}
