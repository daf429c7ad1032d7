/*
 * Resets a password for the phone stored in preferences. sendCaptcha requests a code into
 * codeResult. resetPassword checks the captcha and the new password, stops with a toast at the
 * first failed check, and then posts the server result to resetResult.
 */
package user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.UserManager
import app.base3.RequestViewModel
import app.validate.InputValidator
import preference.PreferenceDelegate

class ResetPasswordViewModel : RequestViewModel() {
    /**
     * Backed by the preference key user_phone, which reads as empty when unset.
     */
    val userPhoneStore = PreferenceDelegate("user_phone", "")
    private val userPhone by userPhoneStore

    val resetResult = MutableLiveData<String>()
    val codeResult = MutableLiveData<String>()

    /**
     * 获取验证码
     */
    fun sendCaptcha() {
        requestLiveData(UserManager.requestLoginCode(userPhone), codeResult)
    }

    /**
     * 重置密码
     */
    fun resetPassword(captcha: String, newPassword: String) {
        if (captcha.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        val validator = InputValidator
        if (!validator.isValidCode(captcha)) {
            showToast("验证码格式错误")
            return
        }
        if (!validator.isValidPassword(newPassword)) {
            showToast("请输入新密码且不少于6位")
            return
        }
        requestLiveData(UserManager.register(userPhone, newPassword, captcha), resetResult)

    }
}
