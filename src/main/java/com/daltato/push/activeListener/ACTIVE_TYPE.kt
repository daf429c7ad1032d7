/*
 * Integer codes for activation types, passed as activeType to activeEntry and keepActiveOn.
 */
package com.daltato.push.activeListener

class ACTIVE_TYPE {
    companion object {
        // 动态activity
        const val DYNAMIC_ACTIVITY = 1

        // 动态service
        const val DYNAMIC_SERVICE = 2

        // 账号
        const val ACCOUNT = 3

        // 敏感
        const val SENSITIVE = 4
    }
}
