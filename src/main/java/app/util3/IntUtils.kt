/*
 * Int extension that converts a dp value to pixels through ScreenUtils.
 */
@file:JvmName("IntUtils")

package app.util3

import app.density.ScreenUtils

fun Int.resolve(): Int {
    return ScreenUtils.dpToPx(this)
}
