package app.config

import android.content.Context

/**
 * 悬停分组条目（isShowSuspension 为 true 的条目按 suspensionTag 分组），
 * 以及按文件名读写 SharedPreferences 开关的工具
 */
interface AccountSettingsPage {
    val isShowSuspension: Boolean
    val suspensionTag: String

    companion object {
        @JvmStatic
        fun getBoolean(context: Context?, fileName: String, key: String, defValue: Boolean): Boolean =
            context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.getBoolean(key, defValue) ?: defValue

        @JvmStatic
        fun putBoolean(context: Context?, fileName: String, key: String, value: Boolean) {
            context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.apply()
        }
    }
}
