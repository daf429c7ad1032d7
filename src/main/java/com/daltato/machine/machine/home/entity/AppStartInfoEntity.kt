/*
 * Holds the app-start settings: a time, an optional address and contact, update info, video ratios
 * kept as strings, a vendor-push flag and home icons.
 */
package com.daltato.machine.machine.home.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.model.entity.HomeIconEntity
import com.daltato.machine.machine.model.entity.VersionInfoEntity

@Keep
data class AppStartInfoEntity (
    ///时间
    val time:Long,
    ///地址信息对象
    val addr:AddressEntity?,
    ///联系电话
    val contact:String?,
    ///版本升级信息
    val app_update: VersionInfoEntity?,
    //可租转接视频比例
    val turn_table_video_scale:String?,
    //开屏视频比例
    val open_screen_scale:String?,
    //是否启用安卓厂商推送
    val android_push:Boolean,
    //首页图标信息
    val icon: MutableList<HomeIconEntity>?,
)
