/*
 * Reads and writes four device identifier strings, each under its own preference key, through a
 * PreferenceDelegate created on each call. Getters return an empty string when nothing is stored.
 */
package app.device

import preference.PreferenceDelegate

object DeviceIds {

    fun getImei(): String {
        val preference by PreferenceDelegate("imei", "")
        return preference
    }

    fun setImei(imei: String?) {
        // A null or blank value is ignored, so a stored identifier can be replaced but never
        // cleared through this setter.
        if(!imei.isNullOrBlank()) {
            var preference by PreferenceDelegate("imei", "")
            preference = imei
        }
    }

    fun getOaid(): String {
        val preference by PreferenceDelegate("oaid", "")
        return preference
    }

    fun setOaid(oaid: String?) {
        // The same guard applies here and in the other setters, each writing only its own key.
        if(!oaid.isNullOrBlank()) {
            var preference by PreferenceDelegate("oaid", "")
            preference = oaid
        }
    }

    fun getMeid(): String {
        val preference by PreferenceDelegate("meid", "")
        return preference
    }

    fun setMeid(meid: String?) {
        if(!meid.isNullOrBlank()) {
            var preference by PreferenceDelegate("meid", "")
            preference = meid
        }
    }

    fun getAndroidId(): String {
        val preference by PreferenceDelegate("androidId", "")
        return preference
    }

    fun setAndroidId(androidId: String?) {
        if(!androidId.isNullOrBlank()) {
            var preference by PreferenceDelegate("androidId", "")
            preference = androidId
        }
    }

}
