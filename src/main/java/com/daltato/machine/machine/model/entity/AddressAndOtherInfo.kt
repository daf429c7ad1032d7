/*
 * Holds one response bundling address, user, contact, update info, two scale strings, banners and
 * a push flag.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class AddressAndOtherInfo(
    val time: Long,
    val addr: AddressEntity,
    val user: UserEntity,
    val contact: String?,
    val app_update: VersionInfoEntity,
    val turn_table_video_scale: String?,
    val open_screen_scale: String?,
    val banner: List<Banner>,
    val android_push: Boolean
) {
    /**
     * Every banner field is nullable, so callers must allow for a missing id, image, url or
     * link_type.
     */
    @Keep
    data class Banner(
        val id: String?,
        val image: String?,
        val url: String?,
        val link_type: String?
    )
}
