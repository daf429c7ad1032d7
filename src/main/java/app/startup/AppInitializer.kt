package app.startup

import android.app.Activity
import ads.BaiduAdInitializer
import app.analytics2.UmengInitializer
import app.channel.ChannelHelper
import app.util.text.getMetaData
import app.util.text.getUmengAppKey
import com.daltato.mvvm2.PushConfig
import com.daltato.push.JMLinkConfig

/**
 * The SDK start that waits for the user's consent to the privacy terms: analytics, the ad SDKs,
 * the Getui keep-alive push and JMLink.
 */
object AppInitializer {

    fun initAppAfterAgreePrivacy(activity: Activity) {
        val app = activity.application
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        UmengInitializer.init(
            app,
            ChannelHelper.getChannel(),
            info.versionName ?: "",
            info.longVersionCode.toString(),
            "release",
            app.getMetaData()?.getUmengAppKey() ?: "",
            ""
        )
        BaiduAdInitializer.initialize(app)
        PushConfig.initGeTuiPush(activity)
        JMLinkConfig.init(app)
    }
}
