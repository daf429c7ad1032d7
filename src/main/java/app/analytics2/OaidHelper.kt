package app.analytics2

import android.content.Context
import com.umeng.commonsdk.UMConfigure

/**
 * OAID获取辅助
 */
object OaidHelper {

    /**
     * 获取OAID
     * @param context 上下文
     * @param onGet 获取OAID回调
     */
    fun fetchOaid(context: Context, onGet: ((String) -> Unit)?) {
        // A null onGet still starts the lookup; the result is passed on unchanged.
        UMConfigure.getOaid(context) { value ->
            onGet?.invoke(value)
        }
    }
}
