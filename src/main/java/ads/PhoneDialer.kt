/*
 * Dials through CallUtil, doing nothing for a null activity or a null or blank number; call just
 * delegates to dial.
 */
package ads

import android.app.Activity
import device.info.CallUtil

object PhoneDialer {

    @JvmStatic
    fun dial(activity: Activity?, phoneNumber: String?) {
        if (activity == null || phoneNumber.isNullOrBlank()) return
        CallUtil.callPhone(activity, phoneNumber)
    }

    @JvmStatic
    fun call(activity: Activity?, phoneNumber: String?) = dial(activity, phoneNumber)
}
