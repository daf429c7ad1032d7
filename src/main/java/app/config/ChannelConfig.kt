/*
 * Works out the app channel from the package name and answers questions about it. The lazy value
 * takes the last dot-separated segment, swaps it for its alias when one exists, and is computed
 * once under a lock; every check and the tag read that cached value.
 */
package app.config

import device.info.DeviceInfo

/**
 * 渠道相关
 */
object ChannelConfig {

    /** 渠道与别名的映射 */
    private val CHANNEL_ALIASES = mapOf(
        "H576E6CC7" to "H576E6CC7",
        "gcdkxj" to "gcdkxj",
        "gongdijigong" to "gdjg",
        "gdzh" to "gdzh",
        "ypjgjz" to "ypjgjz",
        "saas" to "saas",
        "cloud_project" to "daltato_cloud",
        "machine" to "jixie"
    )

    /** 渠道延迟初始化：取包名最后一段，有别名时用别名 */
    private val channelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        var channel: String
        try {
            channel = DeviceInfo.getPackageName().split(".").last()
            // Segments not in the alias map pass through unchanged; for a package ending in
            // .machine the channel becomes jixie.
            channel = CHANNEL_ALIASES[channel] ?: channel
        } catch (ignore: Exception) {
            // On any exception the channel is empty, which isDefaultChannel counts as default.
            channel = ""
        }
        channel
    }

    /**
     * 以大写的别名作为渠道号的值
     * @return 渠道号
     */
    @Suppress("SpellCheckingInspection")
    fun getChannelTag(): String {
        // The first match wins; a segment with no alias and no check, such as one ending in .demo,
        // falls through to UNKOWN.
        return if (isDefaultChannel()) {
            "YPZP"
        } else if (isGdjgChannel()) {
            "JGJZ"
        } else if (isGcdkxjChannel()) {
            "SYXJ"
        } else if (isSaasChannel()) {
            "GDXT"
        } else if (isCloudChannel()) {
            "YPCLOUD"
        } else if (isJixieChannel()) {
            "YPJX"
        } else "UNKOWN"
    }

    /**
     * 获取渠道
     *
     * @return 渠道值
     */
    fun getChannel(): String {
        return getCachedChannel()
    }

    /**
     * 获取缓存的渠道
     * @return 渠道值
     */
    private fun getCachedChannel(): String {
        return channelLazy.value
    }

    /**
     * 是否为gcdkxj渠道
     * @return true:是/false:否
     */
    fun isGcdkxjChannel(): Boolean {
        return "gcdkxj" == getChannel()
    }

    /**
     * 是否为gdjg渠道
     * @return true:是/false:否
     */
    fun isGdjgChannel(): Boolean {
        // This matches the alias value, so a package ending in .gongdijigong lands here.
        return "gdjg" == getChannel()
    }

    /**
     * 是否为Saas渠道
     * @return true:是/false:否
     */
    fun isSaasChannel(): Boolean {
        return "saas" == getChannel()
    }

    /**
     * 是否为机械渠道
     * @return true:是/false:否
     */
    fun isJixieChannel(): Boolean {
        return "jixie" == getChannel()
    }

    /**
     * 是否为默认渠道
     */
    fun isDefaultChannel(): Boolean {
        val channel = getChannel()
        return "H576E6CC7" == channel || channel.isEmpty()
    }

    /**
     * 是否为云渠道
     * @return true:是/false:否
     */
    fun isCloudChannel(): Boolean {
        return "daltato_cloud" == getChannel()
    }
}
