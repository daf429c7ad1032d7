/*
 * Models subscription data as two nullable parts: a Config of four Int counts and a Subscribe
 * record that also nests MacTypeEntityV2 items.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SubScriptionEntity(
    val config: Config?,
    val subscribe: Subscribe?
) {
    @Keep
    data class Config(
        val subscribe_member_area_number: Int,
        val subscribe_member_type_number:Int,
        val subscribe_member_class_number:Int,
        val subscribe_member_city_number:Int
    )

    /**
     * Ids are single nullable strings and their text pairs are nullable lists; created_time is a
     * String but updated_time is an Int.
     */
    @Keep
    data class Subscribe(
        val area_ids: String?,
        val city_ids: String?,
        val area_txt: List<String>?,
        val city_txt: List<String>?,
        val class_ids: String?,
        val class_txt: List<String>?,
        val created_time: String,
        val id: Int,
        val machine_type: String?,
        val switch: Int,
        val updated_time: Int,
        val user_id: Int,
        val classes:List<MacTypeEntityV2>
    )
}
