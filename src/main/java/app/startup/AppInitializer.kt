package app.startup

import android.app.Activity
import ads.BaiduAdInitializer
import app.analytics2.UmengInitializer
import app.channel.ChannelHelper
import app.util.text.getMetaData
import app.util.text.getUmengAppKey

/**
 * The SDK start that waits for the user's consent to the privacy terms: analytics and the ad SDKs.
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
    }
}
