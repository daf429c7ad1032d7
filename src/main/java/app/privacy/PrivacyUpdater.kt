/*
 * Passes privacy consent state to the AMap location SDK: each method unpacks an entity and hands
 * its fields to AMapLocationClient's static privacy calls.
 */
package app.privacy

import com.amap.api.location.AMapLocationClient

class PrivacyUpdater {
    companion object Updater {
        fun updateAgree(data: PrivacyAgreeEntity) {
            AMapLocationClient.updatePrivacyAgree(data.context, data.isAgree)
        }

        fun updateShow(data: PrivacyShowEntity) {
            AMapLocationClient.updatePrivacyShow(data.context, data.isContains, data.isShow)
        }
    }
}
