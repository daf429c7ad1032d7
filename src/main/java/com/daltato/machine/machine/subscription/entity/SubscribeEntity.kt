package com.daltato.machine.machine.subscription.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.model.entity.MacTypeEntityV2

/**
 * <pre>
 *     desc   : 订阅信息
 *     area_ids : string 大区id
 *     area_txt : [
 * string
 * ]
 *     city_ids : string 城市id
 *     city_txt : [
 * string
 * ]
 *     class_ids : string 类别id
 *     class_txt : [
 * string
 * ]
 *     created_time : string
 *     id : int
 *     is_open_push : string    是否打开push 1为是 其他为否
 *     is_open_sound : string    是否打开sound 1为是 其他为否
 *     is_open_wechat : string    是否打开wechat 1为是 其他为否
 *     updated_time : int
 *     user_id : int
 *     machine_type : string   类型 zb、jx
 * </pre>
 */
@Keep
data class SubscribeEntity(
    val area_ids: String?,
    val city_ids: String?,
    val area_txt: MutableList<String>?,
    val city_txt: MutableList<String>?,
    val class_ids: String?,
    val class_txt: MutableList<String>?,
    val created_time: String,
    val id: Int,
    val machine_type: String?, //zb、jx
    val is_open_push: String? = null,
    val is_open_sound: String? = null,
    val is_open_wechat: String? = null,
    val updated_time: Int,
    val user_id: Int,
    val classes: MutableList<MacTypeEntityV2>? = null,
)
