package app.analytics2

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * 友盟-自定义事件相关
 */
object EventTracker {

    /**
     * 自定义事件统计
     * @param context 上下文
     * @param eventId 事件Id
     */
    fun trackEvent(context: Context, eventId: String) {
        // The eventId is sent as given, with no check for empty or unknown ids.
        MobclickAgent.onEvent(context, eventId)
    }
}
