/*
 * Declares two grouping properties for list entries, plus static helpers callable from Java that
 * read and write a boolean in a private SharedPreferences file picked by name.
 */
package app.config

import android.content.Context
import com.luck.picture.lib.engine.ImageEngine

/**
 * 悬停分组条目（isShowSuspension 为 true 的条目按 suspensionTag 分组），
 * 以及按文件名读写 SharedPreferences 开关、图片选择器加载引擎的工具
 */
interface AccountSettingsPage {
    val isShowSuspension: Boolean
    val suspensionTag: String

    companion object {
        /** The image loader handed to the picture picker. */
        @JvmStatic
        fun imageEngine(): ImageEngine = object : ImageEngine {}

        /**
         * A null context or an absent key gives defValue.
         */
        @JvmStatic
        fun getBoolean(context: Context?, fileName: String, key: String, defValue: Boolean): Boolean =
            context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.getBoolean(key, defValue) ?: defValue

        @JvmStatic
        fun putBoolean(context: Context?, fileName: String, key: String, value: Boolean) {
            // apply() saves in the background, and a null context skips the write.
            context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.apply()
        }
    }
}
