/*
 * A fluent interface for setting up a share: each with-method sets one input and returns the
 * builder so calls can be chained, and share() then carries out the configured action.
 */
package share

import com.daltato.share.data.WxMiniProgramData
import com.daltato.share.data.WxMiniProgramLaunchData
import data.content.CardItem

/**
 * 分享
 */
interface ShareBuilder {

    /**
     * 分享渠道
     */
    fun withChannel(channel: Int): ShareBuilder

    /**
     * 分享数据 分享小程序使用
     */
    fun withMiniProgram(data: WxMiniProgramData): ShareBuilder

    /**
     * 分享数据
     */
    fun withData(data: CardItem): ShareBuilder


    /**
     * 分享结果监听
     */
    fun withListener(listener: ShareResultListener): ShareBuilder


    /**
     * Sets launch data for a mini program, chained like the other setters.
     */
    fun withMiniProgramLaunch(data: WxMiniProgramLaunchData): ShareBuilder

    /**
     * 执行分享动作
     */
    fun share()


}
