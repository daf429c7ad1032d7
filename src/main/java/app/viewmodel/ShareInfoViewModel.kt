/*
 * Collects share fields through setters and sends them in a single buried-point statistics request
 * on submitShare. Fields never set are passed as null, and the response is ignored.
 */
package app.viewmodel

import app.base3.RequestViewModel
import app.machine.ConfigRepository

/**
 * 分享信息提交 ViewModel
 */
class ShareInfoViewModel : RequestViewModel() {
    private var title: String? = null
    private var subtitle: String? = null
    private var imageUrl: String? = null
    private var linkUrl: String? = null
    private var qrCode: String? = null
    private var miniPath: String? = null
    private var channel: String? = null

    /**
     * 提交分享信息
     */
    fun submitShare() {
        // Arguments follow this order: title, image URL, link URL, QR code, mini path, channel.
        requestCallback(
            ConfigRepository.fetchBuriedPointStatistics(
                title,
                imageUrl,
                linkUrl,
                qrCode,
                miniPath,
                channel
            )
        ) { }
    }

    /**
     * Each setter only stores its value; nothing is sent until submitShare.
     */
    fun setLinkUrl(linkUrl: String?) { this.linkUrl = linkUrl }
    fun setChannel(channel: String?) { this.channel = channel }
    fun setMiniPath(miniPath: String?) { this.miniPath = miniPath }
    fun setSubtitle(subtitle: String?) { this.subtitle = subtitle }
    fun setTitle(title: String?) { this.title = title }
    fun setImageUrl(imageUrl: String?) { this.imageUrl = imageUrl }
    fun setQrCode(qrCode: String?) { this.qrCode = qrCode }

    companion object ShareInfoCompanion
}
