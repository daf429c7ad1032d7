/*
 * Stores the provider's profile fields as strings in preferences. Each property reads and writes
 * its own key and defaults to an empty string. Renaming a key leaves values saved under the old
 * key unread.
 */
package com.daltato.machine.machine.model.entity

import preference.PreferenceDelegate

object ProviderData {
    var name by PreferenceDelegate("provider_username", "")
    var phone by PreferenceDelegate("provider_PHONE", "")
    var logo by PreferenceDelegate("provider_LOGO", "")
    var localShowLogo by PreferenceDelegate("provider_local_LOGO", "")
    var companyName by PreferenceDelegate("provider_COMPANY_NAME", "")
    var area by PreferenceDelegate("provider_AREA", "")
    var address by PreferenceDelegate("provider_ADDRESS", "")
    var scale by PreferenceDelegate("provider_SCALE", "")
    var type by PreferenceDelegate("provider_TYPE", "")
    var detail by PreferenceDelegate("provider_DETAILS", "")
    /**
     * These three keys are separate from area, scale and type, so each pair is stored
     * independently.
     */
    var areaEntity by PreferenceDelegate("provider_AREA_ENTITY ", "")
    var scaleEntity by PreferenceDelegate("provider_SCALE_ENTITY ", "")
    var typeEntity by PreferenceDelegate("provider_TYPE_ENTITY ", "")
    var handPic by PreferenceDelegate("PROVIDER_HAND_PIC ", "")
    var facePic by PreferenceDelegate("PROVIDER_FACE_PIC ", "")
    var companyPic by PreferenceDelegate("PROVIDER_COMPANY_PIC ", "")
}
