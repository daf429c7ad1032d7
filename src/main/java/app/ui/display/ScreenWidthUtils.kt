/*
 * Returns the width in pixels of the default display, read through the WindowManager of the
 * application context; a null context gives 0.
 */
package app.ui.display

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

//获得屏幕宽度
object ScreenWidthUtils {

    fun getScreenWidth(context: Context?): Int {
        if (context == null) return 0
        val appContext = context.applicationContext
        val wm = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

}
