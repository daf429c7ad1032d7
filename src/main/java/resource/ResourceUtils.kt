/*
 * Resolves colours, drawables, dimensions, strings and string arrays, and checks installed
 * packages, through the Application that DeviceInfo returns, so callers need no Context of their
 * own. Every getter goes through getContext. Short names such as color, drawable, formatString and
 * isInstalled only forward to the longer ones. unwrap gives callers a Resource's success payload
 * without having to branch on its state.
 */
package resource

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.daltato.data.protocol.Resource
import device.info.DeviceInfo
import network.result.successDataOrNull

/** Reads the application's resources without a caller-side Context. */
object ResourceUtils {

    @JvmStatic
    fun getApplication(): Application = DeviceInfo.getApplication()

    /**
     * The Application itself is returned, so every lookup below uses the application-wide context
     * and not an activity's.
     */
    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(getContext(), id)

    @JvmStatic
    @ColorInt
    fun color(@ColorRes id: Int): Int = getColor(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(getContext(), id)

    @JvmStatic
    fun drawable(@DrawableRes id: Int): Drawable? = getDrawable(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = getContext().resources.getDimension(id)

    @JvmStatic
    fun getString(@StringRes id: Int): String = getContext().getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = getContext().getString(id, *args)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getStringArray(@ArrayRes id: Int): Array<String> = getContext().resources.getStringArray(id)

    @JvmStatic
    fun getStringList(@ArrayRes id: Int): List<String> = getStringArray(id).toList()

    /** Whether an app with [packageName] is installed on the device. */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        // Flags 0 asks for no extra package details; only whether the lookup throws matters here.
        getContext().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // Only NameNotFoundException is caught and read as the package being absent; any other
        // exception reaches the caller.
        false
    }

    @JvmStatic
    fun isInstalled(packageName: String): Boolean = isAppInstalled(packageName)

    /** The payload of a successful [Resource], null for loading and error states. */
    @JvmStatic
    fun <T> unwrap(resource: Resource<T>?): T? = resource?.successDataOrNull()
}
