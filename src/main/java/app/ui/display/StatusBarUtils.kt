/*
 * Styles an Activity's status and navigation bars. The public entry points set window flags so
 * content is drawn under a transparent status bar. They then place a strip the height of the
 * status bar at the top of the decor view or the content view: TAG_ALPHA holds black at a given
 * alpha, and TAG_COLOR holds a color darkened by alpha. Each entry point hides the other strip
 * before it shows its own, and an existing strip is found by its tag and reused rather than added
 * again. Status bar icon darkness is chosen by ROM type, through reflection or through system UI
 * visibility flags.
 */
package app.ui.display

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import device.info.RomUtils
import java.io.File
import java.io.FileInputStream
import java.util.Properties

class StatusBarUtils {

    companion object StatusBarHelper {
        /** The helper itself, for callers that reach it as StatusBarUtils.helper. */
        @JvmField
        val helper: StatusBarHelper = this

        /** Transparent status bar with the content laid out under it (the base activity adds a placeholder). */
        fun applyStatusBar(activity: Activity) {
            setTranslucentStatus(activity)
        }

        /** The navigation bar is drawn white. */
        fun applyNavigationBar(activity: Activity) {
            // navigationBarColor only exists from LOLLIPOP, so older versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.navigationBarColor = Color.WHITE
            }
        }

        /**
         * Uses the decor view when isDecor is true, otherwise the android.R.id.content container.
         * An existing strip is made visible again, because the hide methods only set it to GONE,
         * and then recolored; if there is none, a new one is appended.
         */
        private fun addAlphaView(activity: Activity, alpha: Int, isDecor: Boolean) {
            val decorView = if (isDecor)
                activity!!.window.decorView as ViewGroup
            else
                activity!!.findViewById<View>(android.R.id.content) as ViewGroup

            // The search covers the chosen parent and all its descendants. A strip added under the
            // content view is therefore also found when isDecor is true, but not the other way
            // round.
            var fakeAlphaView: View? = decorView.findViewWithTag<View>("TAG_ALPHA")
            if (fakeAlphaView != null) {
                if (fakeAlphaView.visibility == View.GONE)
                    fakeAlphaView.visibility = View.VISIBLE

                // Color.argb(alpha, 0, 0, 0) is black with opacity alpha; for example, 128 gives
                // roughly half-opaque black.
                fakeAlphaView!!.setBackgroundColor(Color.argb(alpha, 0, 0, 0))

            } else decorView.addView(createAlphaView(decorView.context, alpha))
        }

        /**
         * Uses the same find-or-add steps as addAlphaView, but for TAG_COLOR, with the opaque
         * result of blendColor.
         */
        private fun addColorView(activity: Activity, color: Int, alpha: Int, isDecor: Boolean) {

            val decorView = if (isDecor)
                activity!!.window.decorView as ViewGroup
            else
                activity!!.findViewById<View>(android.R.id.content) as ViewGroup

            var fakeColorView: View? = decorView.findViewWithTag<View>("TAG_COLOR")
            if (fakeColorView != null) {
                if (fakeColorView.visibility == View.GONE)
                    fakeColorView.visibility = View.VISIBLE

                fakeColorView!!.setBackgroundColor(blendColor(color, alpha))

            } else decorView.addView(createColorView(decorView.context, color, alpha))
        }

        /**
         * 创建半透明矩形 View
         *
         * @param alpha 透明值
         * @return 半透明 View
         */
        private fun createAlphaView(context: Context, alpha: Int): View {
            val alphaView = View(context)
            // The strip fills the width, and its height is the platform status bar height from
            // getStatusBarHeight.
            alphaView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context!!))
            alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
            // addAlphaView and hideAlphaView search for this literal, so all three must stay the
            // same.
            alphaView.tag = "TAG_ALPHA"

            return alphaView
        }

        /**
         * 创建半透明矩形 View
         *
         * @param alpha 透明值
         * @return 半透明 View
         */
        private fun createColorView(context: Context, color: Int, alpha: Int): View {
            val alphaView = View(context)
            alphaView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context!!))

            // The background is opaque, because blendColor darkens the color instead of making it
            // see-through.
            alphaView.setBackgroundColor(blendColor(color, alpha))
            // addColorView and hideColorView look this tag up, so the literals must match.
            alphaView.tag = "TAG_COLOR"

            return alphaView
        }

        /**
         * 获取底部导航栏高度
         */
        fun getNavigationBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the android package has no dimen of that name, and in
            // that case 0 is returned instead of reading an invalid id.
            val resources = context!!.resources
            val resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android")
            //获取NavigationBar的高度
            return if (resourceId != 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }

        /**
         * 将半透明黑色和 color 混合生成新的颜色值
         *
         * @param color base color
         * @param alpha  0(transparent) - 255(opaque)
         * @return mixed color
         */
        private fun blendColor(color: Int, alpha: Int): Int {
            // With alpha 0 the color is returned unchanged, including its own alpha; in every
            // other case the result is fully opaque.
            if (alpha == 0) return color

            // Each channel is scaled toward black by 1 - alpha/255 and rounded. For example, alpha
            // 51 gives a ratio of 0.8, so red 200 becomes 160.5, which truncates to 160.
            val ratio = 1f - alpha / 255f
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(255, (red * ratio + 0.5).toInt(), (green * ratio + 0.5).toInt(), (blue * ratio + 0.5).toInt())
        }

        /**
         * 隐藏导航栏并进入沉浸模式
         */
        @TargetApi(19)
        fun setTransparentStatus(activity: Activity) {
            setTransparentWindow(activity.window)
        }

        /**
         * 隐藏导航栏并进入沉浸模式
         */
        @TargetApi(19)
        fun setTransparentWindow(window: Window) {
            val decorView = window.decorView
            // After clearing FLAG_LAYOUT_NO_LIMITS, systemUiVisibility is assigned, not combined,
            // so flags set earlier by setWindowFlags or setDarkStatusIcon are dropped.
            // IMMERSIVE_STICKY lets a swipe show the bars for a while before they hide again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        /**
         * 状态栏半透明
         */
        fun setTranslucentStatus(activity: Activity) {
            // Uses alpha 0 on the decor view, so the TAG_ALPHA strip is fully transparent and the
            // content shows through beneath the status bar.
            setTranslucentStatusWithAlpha(activity, 0, true)
        }

        /**
         * 状态栏半透明
         */
        fun setTranslucentStatusWithAlpha(activity: Activity, @IntRange(from = 0, to = 255) alpha: Int,
                                          isDecor: Boolean) {

            // Before KITKAT nothing is changed, since FLAG_TRANSLUCENT_STATUS, used by
            // setWindowFlags, is only available from that level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                return

            // The order keeps only one strip visible: first the color strip is hidden, then the
            // flags are set, then the alpha strip is added or updated.
            hideColorView(activity)
            setWindowFlags(activity)
            addAlphaView(activity, alpha, isDecor)
        }

        /**
         * 设置状态栏颜色(状态栏透明度自定义)
         *
         * @param color     状态栏颜色值
         */
        fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
            // The strip goes under android.R.id.content, and the color is darkened through
            // blendColor with alpha 112.
            setStatusBarColorWithAlpha(activity, color, 112, false)
        }

        /**
         * 设置状态栏颜色(状态栏透明度自定义,状态栏颜色带透明效果)
         *
         * @param color     状态栏颜色值
         */
        fun setStatusBarColorWithAlpha(activity: Activity, @ColorInt color: Int,
                                       @IntRange(from = 0, to = 255) alpha: Int,
                                       isDecor: Boolean) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                return

            // This mirrors setTranslucentStatusWithAlpha: the alpha strip is hidden so only the
            // color strip shows.
            hideAlphaView(activity)
            setWindowFlags(activity)
            addColorView(activity, color, alpha, isDecor)
        }

        /**
         * 透明状态栏，内容延伸到状态栏下方，并设置状态栏文字和图标颜色
         *
         * @param dark     true 深色字，false 白色字
         */
        fun setupStatusBar(activity: Activity, dark: Boolean) {
            // The translucent setup must run first. On the ROM_ANDROID_M branch,
            // setStatusBarDarkMode assigns systemUiVisibility again but keeps LAYOUT_FULLSCREEN,
            // so content still extends under the bar.
            setTranslucentStatus(activity)
            setStatusBarDarkMode(activity, dark)
        }

        /**
         * 将状态栏文字颜色和图标颜色改为深色
         *
         * @param dark     true 深色字，false 白色字
         */
        fun setStatusBarDarkMode(activity: Activity, dark: Boolean) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                return

            // Only these three ROM types change anything; any other value from RomUtils leaves the
            // icons as they are.
            when (RomUtils.getRomType()) {
                RomUtils.ROM_MIUI -> setMiuiDarkMode(activity, dark)//小米
                RomUtils.ROM_FLYME -> setMeizuDarkMode(activity, dark)//魅族
                RomUtils.ROM_ANDROID_M -> setDarkStatusIcon(activity, dark)
                else -> {
                }
            }
        }

        /**
         * 将状态栏文字颜色和图标颜色改为深色，该功能只支持 6.0 以上设备
         *
         * @param dark     true 深色字，false 白色字
         */
        private fun setDarkStatusIcon(activity: Activity, dark: Boolean) {
            // The whole systemUiVisibility is assigned. Dark mode sets LIGHT_STATUS_BAR, which
            // gives dark icons, while light mode uses LAYOUT_STABLE instead. Both keep
            // LAYOUT_FULLSCREEN so content stays under the status bar.
            val vf = activity!!.window.decorView
            if (dark) {
                vf.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                vf.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        fun setMeizuDarkMode(activity: Activity, darkmode: Boolean): Boolean {
            var result = false
            // Reads a static flag constant and the per-window meizuFlags field of
            // WindowManager.LayoutParams by reflection. If either field is missing,
            // getDeclaredField throws and false is returned.
            try {
                val lp = activity!!.window.attributes
                val iconDarkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlagsField = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                iconDarkFlag.isAccessible = true
                meizuFlagsField.isAccessible = true
                val darkStatusIconFlag = iconDarkFlag.getInt(null)
                val flagsValue = meizuFlagsField.getInt(lp)
                // OR sets the flag bit, and AND with inv() clears only that bit. For example,
                // flags 0b0101 with flag 0b0100 become 0b0001 when the bit is cleared.
                meizuFlagsField.setInt(lp, if (darkmode) flagsValue or darkStatusIconFlag else flagsValue and darkStatusIconFlag.inv())
                // Assigning the attributes back is what makes the window apply the edited
                // LayoutParams.
                activity.window.attributes = lp
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result//result表示修改过程是否出现异常
        }

        fun setMiuiDarkMode(activity: Activity, darkmode: Boolean): Boolean {
            var result: Boolean
            var darkModeFlag: Int
            // A null window returns false before any reflection is tried.
            val window = activity!!.window ?: return false
            val clazz = window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The flag is read from the static field, and the window's setExtraFlags(int, int)
                // is then looked up on its runtime class. Any reflection failure returns false at
                // once.
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                if (darkmode) {
                    // Dark mode passes the flag as both arguments; light mode passes 0 and the
                    // flag.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                result = true
            } catch (e: Exception) {
                return false
            }

            try {
                // This step runs only after the reflection step succeeded. Its errors are ignored
                // and do not change the true result; when it runs, it overwrites
                // systemUiVisibility.
                if (Build.VERSION.SDK_INT >= 23 && isMiui()) {
                    if (darkmode) {
                        activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                }
            } catch (e: Exception) {

            }

            return result
        }

        /**
         * Loads build.prop from the system root directory into Properties. Returns true only when
         * ro.miui.ui.version.code is present and parses to 4 or more. A missing or unreadable
         * file, or a non-numeric value, gives false. use closes the stream either way.
         */
        private fun isMiui(): Boolean {
            var isMiui: Boolean
            try {
                val properties = Properties()
                FileInputStream(File(Environment.getRootDirectory(),
                        "build.prop")).use { properties.load(it) }
                val miuiVersionCode = properties.getProperty("ro.miui.ui.version.code", null)
                isMiui = miuiVersionCode != null && Integer.parseInt(miuiVersionCode) >= 4

            } catch (e: Exception) {
                isMiui = false
            }

            return isMiui
        }

        private fun setWindowFlags(activity: Activity) {
            val version = Build.VERSION.SDK_INT
            if (version < Build.VERSION_CODES.KITKAT)
                return

            val window = activity!!.window
            // From LOLLIPOP the window draws its own bar background, which statusBarColor needs to
            // take effect. The bar is made transparent, and LAYOUT_STABLE | LAYOUT_FULLSCREEN lays
            // content out under it. On KITKAT, FLAG_TRANSLUCENT_STATUS does the same job.
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

        }

        /**
         * 隐藏半透明矩形 View
         */
        private fun hideAlphaView(activity: Activity) {
            // Searching from the decor view reaches strips under either parent. The strip is set
            // to GONE rather than removed, so addAlphaView can show it and reuse it later.
            val decorView = activity!!.window.decorView as ViewGroup
            val fakeTranslucentView = decorView.findViewWithTag<View>("TAG_ALPHA") ?: return
            fakeTranslucentView.visibility = View.GONE
        }

        /**
         * 隐藏半透明矩形 View
         */
        private fun hideColorView(activity: Activity) {
            // Like hideAlphaView, this searches from the decor view and only hides the strip, so
            // addColorView can reuse it.
            val decorView = activity!!.window.decorView as ViewGroup
            val fakeTranslucentView = decorView.findViewWithTag<View>("TAG_COLOR") ?: return
            fakeTranslucentView.visibility = View.GONE
        }

        /**
         * 获取状态栏高度
         */
        fun getStatusBarHeight(context: Context): Int {
            // The resource is looked up by name, type dimen and package android, and returned as a
            // pixel size; both strips use it as their height.
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android")

            // 获取status_bar_height资源的ID

            return resources.getDimensionPixelSize(resourceId)
        }

    }


}
