package common.base.ext.density

import app.ui.display.DensityUtils

/** This many dp in pixels, against the application's display metrics. */
val Float.dp: Int
    get() = DensityUtils.dp2px(this)
