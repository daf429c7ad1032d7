/*
 * Holds the Application passed to init and answers device and resource queries through it. Every
 * accessor goes through getApplication, which throws NullPointerException until init has run, so
 * init must be called first. getDeviceName reads Settings.Global.DEVICE_NAME and falls back to
 * CallUtil.getUnknown(). getDeviceId uses ANDROID_ID, or a random UUID when that value is
 * rejected.
 */
package device.info

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import java.util.Objects
import java.util.UUID

import app.validate.InputValidator

object DeviceInfo {

    /**
     * Stays null until init is called.
     */
    private var application: Application? = null

    @JvmStatic
    val context: Context
        get() = getApplication()

    @JvmStatic
    fun init(application: Application) {
        // A later call replaces the stored instance; nothing checks for repeated calls.
        DeviceInfo.application = application
    }

    // region 获取基本信息

    /** 单次调用查询 androidID */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? {
        return Settings.Secure.getString(
            getApplication().contentResolver,
            Settings.Secure.ANDROID_ID,
        )
    }

    /**获取应用的包名。*/
    fun getPackageName(): String {
        return getApplication().applicationInfo.packageName
    }

    /**读取颜色资源*/
    @ColorInt
    fun getColor(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(getApplication(), colorResId)
    }

    /**读取图片资源*/
    fun getDrawable(@DrawableRes drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(getApplication(), drawableResId)
    }

    /**获取 Application 实例，未初始化时抛出 NullPointerException */
    @Throws(NullPointerException::class)
    fun getApplication(): Application {
        val app = application
        // requireNonNull throws with this message when app is null, so the !! below is reached
        // only with a non-null value.
        Objects.requireNonNull(
            app,
            "application不允许为空，请先调用init(application:Application完成初始化)"
        )
        return app!!
    }

    fun getDeviceName(): String? {
        // DEVICE_NAME is read only on API 25 and above; older versions always get the unknown
        // value.
        val bluetoothDeviceName = if (Build.VERSION.SDK_INT >= 25) {
            try {
                val bleName = Settings.Global.getString(
                    context.contentResolver,
                    Settings.Global.DEVICE_NAME
                )
                // A null or blank name gets the same unknown value as a failed read.
                if (bleName.isNullOrBlank()) {
                    CallUtil.getUnknown()
                } else {
                    bleName
                }
            } catch (e: Exception) {
                // Any exception from the settings read collapses to the unknown value instead of
                // propagating.
                CallUtil.getUnknown()
            }
        } else {
            CallUtil.getUnknown()
        }
        return bluetoothDeviceName
    }

    // endregion

    fun getDeviceId(): String {
        val androidId = getAndroidId()
        // With no usable ANDROID_ID, each call returns a new UUID, so the result is not stable
        // across calls in that case.
        return if (InputValidator.isNotEmpty(androidId))
            androidId!! else UUID.randomUUID().toString()
    }
}
