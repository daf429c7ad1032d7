/*
 * Keeps a process-wide agreed flag in the companion object and starts phone authorization with the
 * fixed code from getAgreementCode, setting the flag from the outcome.
 */
package app.dialog

import android.content.Context
import phoneauth.PhoneAuth

/**
 * 一键登录授权的同意状态及授权入口
 */
class PrivacyAgreement {

    companion object {
        // 状态变量
        private var agreed: Boolean = false

        /**
         * 检查用户是否已同意协议
         */
        fun isAgreed(): Boolean = agreed

        /**
         * One-key login is offered only once the carrier check in showAgreement has passed.
         */
        fun isOneKeyAvailable(): Boolean = agreed

        /**
         * 设置同意状态（供外部调用）
         */
        fun setAgreed(value: Boolean) {
            agreed = value
        }

        /**
         * 获取授权使用的Code
         */
        fun getAgreementCode(): String {
            return "m/HrtgFNVpOHxkYyUUP8LP21h2NPfTPnU4OgMl46/IpISo5vn++tvW6j6q9tZAln9raSvEajURX1qV8K3YqL42JsPT1nxf0aAaius3i8Ev7GxGcruc0b9dQhGTTFExGN0QddI7vtt24VBwaKSQjPKrd4hTB95jFS8qYPE1eMIGoy2fsIAxZpg0b2Bqeg2GEXJeQcs6j9NHmRYyxrOscHeJDDY7GWiGF0NqtFGHEcxciIfhuJfuSt/JVmV56KVV+d6hetdZxwiLEq5HfhmjiBFcnvmnBxtxBTw5zGGDjxIxvcp3yVTHOvxt=="
        }

        /**
         * 发起授权，成功则记为已同意，失败则记为未同意
         */
        fun showAgreement(context: Context) {
            // Both callbacks write the flag, so a failure clears an agreement set earlier through
            // setAgreed.
            PhoneAuth.startAuth(
                context = context,
                authSecret = getAgreementCode(),
                success = { setAgreed(true) },
                failure = { setAgreed(false) }
            )

        }
    }
}
