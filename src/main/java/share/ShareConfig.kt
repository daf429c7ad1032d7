/*
 * Keeps WeChat and QQ app credentials in memory and also writes them to a private
 * SharedPreferences file. The setters update both copies. The getters read from the file only
 * while the cached value is null or empty, and return an empty string when nothing is stored. The
 * enabled flag is kept only in memory.
 */
package share

import android.content.Context
import android.content.SharedPreferences

object ShareConfig {
    private var wxAppId: String? = ""
    private var wxAppSecret: String? = ""

    private var qqAppId: String? = ""
    private var qqAppSecret: String? = ""

    private var enabled: Boolean? = false

    /**
     * Starts as false and is set only through a non-null Boolean, so this object never stores null
     * here.
     */
    fun getEnabled(): Boolean? =
        enabled

    fun getQqAppId(context: Context): String {
        // An empty cache triggers a read, so if the stored value is itself empty, every call reads
        // the file again.
        if (qqAppId.isNullOrEmpty()) {
            qqAppId = getSharedPreferences(context).getString("share_qq_app_id", "")
        }
        return qqAppId ?: ""
    }

    /**
     * Every getter and setter goes through this one file name in MODE_PRIVATE, so all values share
     * one preferences file.
     */
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("share_config_sp_file", Context.MODE_PRIVATE)

    fun getWxAppId(context: Context): String {
        if (wxAppId.isNullOrEmpty()) {
            wxAppId = getSharedPreferences(context).getString("share_wx_app_id", "")
        }
        return wxAppId ?: ""
    }

    fun getWxAppSecret(context: Context): String {
        if (wxAppSecret.isNullOrEmpty()) {
            wxAppSecret = getSharedPreferences(context).getString("share_wx_app_secret", "")
        }
        return wxAppSecret ?: ""
    }

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    fun setQqConfig(context: Context, appId: String?, secret: String?) {
        // Both values are required. If either is null or empty, nothing changes in memory or on
        // disk.
        if (appId.isNullOrEmpty() || secret.isNullOrEmpty()) {
            return
        }
        qqAppId = appId
        qqAppSecret = secret
        // apply() writes to disk asynchronously, but the fields above are already updated, so
        // getters in this process see the new values at once.
        getSharedPreferences(context).edit().apply {
            putString("share_qq_app_id", appId)
            putString("share_qq_app_secret", secret)
            apply()
        }
    }

    fun setWxConfig(context: Context, appId: String?, secret: String?) {
        // Same rule as the QQ setter: when the id or secret is missing, the call does nothing at
        // all.
        if (appId.isNullOrEmpty() || secret.isNullOrEmpty()) {
            return
        }
        wxAppId = appId
        wxAppSecret = secret
        getSharedPreferences(context).edit().apply {
            putString("share_wx_app_id", appId)
            putString("share_wx_app_secret", secret)
            apply()
        }
    }
}
