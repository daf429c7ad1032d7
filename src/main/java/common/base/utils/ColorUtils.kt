package common.base.utils

import resource.ResourceUtils

/** Reads colors of the application's resources. */
object ColorUtils {

    @JvmStatic
    fun getColor(id: Int): Int = ResourceUtils.getColor(id)
}
