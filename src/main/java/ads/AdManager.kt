package ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdProvider
import app.ads.AdUnit
import app.ads.BaiduBannerAd
import app.ads.RandomAdProvider
import app.ads.TencentNativeAd
import app.ads.ToutiaoBannerAd

/**
 * 广告工具类 Object 关键字相当于 static
 */
object AdManager {


    // 广告提供商类型
    private const val TYPE_TX = "TYPE_TX"
    private const val TYPE_TT = "TYPE_TT"
    private const val TYPE_BAIDU = "TYPE_BAIDU"

    /**
     * 随机加载一个广告
     * @param activity   Activity
     * @param adProvider  AdProvider
     */
    fun loadAd(activity: AppCompatActivity,
                     adProvider: AdProvider?,
                     adTypes: List<String>,
                     adCodes: List<String>): AdProvider? {
        // 随机选取一个可用的广告
        val index = adTypes.indices.random()
        val type = adTypes[index]
        val code = adCodes[index]

        // 根据随机选取的结果，选择和 初始化 对应的广告类
        if (adProvider != null) {
            // All three ad objects are built with the same code, and only the selected one is
            // added.
            val selectAdProvider =
                selectAdProvider(type, TencentNativeAd(activity, code), ToutiaoBannerAd(activity, code), BaiduBannerAd(activity, code))

            adProvider.addAd(selectAdProvider)
        }

        // The same provider is returned. A null provider returns null and no ad is added.
        return adProvider
    }

    /**
     * Fills an ad row of a list (view type [type]; every ad row loads alike) with a random
     * platform's unit, using the app's banner slot ids.
     */
    fun showAd(type: Int, parent: ViewGroup) {
        val activity = parent.context as? AppCompatActivity ?: return
        loadAd(activity, RandomAdProvider(), getPlatforms(), listOf("AD_SLOT_ID_1", "AD_SLOT_ID_2", "AD_SLOT_ID_3"))
            ?.show(parent)
    }

    /**
     * 获取广告提供商类型列表
     */
    fun getPlatforms(): List<String> {
        // TYPE_BAIDU is absent here, so lists built from this never pick Baidu.
        return listOf(
            TYPE_TX,
            TYPE_TT
        )
    }

    /**
     * 选择广告提供商
     * @param type        广告类型
     * @param nativeAd          原生广告
     * @param ttBannerAd  banner广告
     * @param baiduAd  baidu
     */
    fun selectAdProvider(type: String,
                         nativeAd: TencentNativeAd,
                         ttBannerAd: ToutiaoBannerAd,
                         baiduAd: BaiduBannerAd
    ): AdUnit {
        return when(type) {
            TYPE_TX -> nativeAd
            TYPE_TT -> ttBannerAd
            TYPE_BAIDU -> baiduAd
            else -> ttBannerAd
        }
    }
}
