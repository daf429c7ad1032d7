/*
 * Backs a login screen that offers password login or SMS-code login for one phone number, plus an
 * agreement flag. loginWithPassword and loginWithCode each run their checks, then pass a LoginApi
 * call to requestCallback with their own result handler. requestCode fetches a code using a
 * signature from generateSign and hands codeResult to requestLiveData. Both result handlers do the
 * same thing on success: they put the entered number on the returned user, save it, post the
 * server message and call NewUserChecker. The validate methods repeat the login checks and return
 * a Boolean without sending.
 */
package app.login2

import androidx.lifecycle.MutableLiveData
import app.api.LoginApi
import app.api.UserManager
import app.base3.RequestViewModel
import app.hash.HashUtil
import app.validate.InputValidator
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.UserEntity
import date.DateUtils2
import net.jalvovia.ApiResponse
import user.login.NewUserChecker

class ProtocolLoginViewModel : RequestViewModel() {
    val phone = MutableLiveData<String>("")


    val password = MutableLiveData<String>("")
    val code = MutableLiveData("")
    val codeResult = MutableLiveData<String>()
    /**
     * Starts as true; within this class, only agree and revokeAgreement change it.
     */
    val agreed = MutableLiveData(true)
    val message = MutableLiveData<String>()



    fun onPasswordLoginResult(response: ApiResponse<UserEntity>) {
        if (response.isSuccess()) {
            // Set before saveUser, so the stored user holds the number typed here.
            response.content.tel = phone.value
            UserManager.getInstance().saveUser(response.content)
            message.value = response.msg
            NewUserChecker.launchLoginLogForViewModel(this)
        } else {
            handleError(response)
        }
    }

    fun onCodeLoginResult(response: ApiResponse<UserEntity>) {
        if (response.isSuccess()) {
            response.content.tel = phone.value
            UserManager.getInstance().saveUser(response.content)
            message.value = response.msg
            NewUserChecker.launchLoginLogForViewModel(this)
        } else {
            handleError(response)
        }
    }

    /**
     * 生成签名
     * @return 加密后的随机数
     */
    fun generateSign(): String {
        // Same signature as in LoginViewModel and PhoneBindViewModel: the first 18 characters of
        // the hash of the phone plus the formatted current time, so it reflects whatever phone
        // holds at call time.
        val date = DateUtils2.formatDate(System.currentTimeMillis(), "") // 获取当前时间
        val raw = "" + phone.value + date // 根据手机号和日期生成
        return HashUtil.md5(raw).substring(0, 18)
    }

    /**
     * 请求发送验证码
     */
    fun requestCode() {
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return
        }
        requestLiveData(
            LoginApi.sendSmsCode(
                phone.value, generateSign()
            ), codeResult
        )
    }


    /**
     * 请求密码登录
     */
    fun loginWithPassword() {
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return
        }
        if (!InputValidator.isValidPassword(password.value?:"".trim())) {
            showToast(R.string.input_password_error)
            return
        }

        // Password login sends only the phone and the password, with no signature or code.
        requestCallback(
            LoginApi.loginByPassword(
                phone.value, password.value
            )
        ) { response -> onPasswordLoginResult(response) }
    }

    /**
     * 请求验证码登录
     */
    fun loginWithCode() {
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return
        }
        // A null or empty code fails here, before isValidCode runs; the first failing check ends
        // the call.
        if (code.value == null || code.value!!.isEmpty()) {
            showMessage("")
            return
        }
        if (!InputValidator.isValidCode(code.value)) {
            showMessage("")
            return
        }

        requestCallback(LoginApi.loginBySmsCode(phone.value, code.value)) { response ->
            onCodeLoginResult(
                response
            )
        }

    }


    /**
     * Mirrors the checks of loginWithCode in the same order and with the same messages, returning
     * false at the first failure instead of sending.
     */
    fun validateCodeLogin(): Boolean {
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return false
        }
        if (code.value == null || code.value!!.isEmpty()) {
            showMessage("")
            return false
        }
        if (!InputValidator.isValidCode(code.value)) {
            showMessage("")
            return false
        }
        return true
    }

    /**
     * Does the same for loginWithPassword: phone first, then password.
     */
    fun validatePasswordLogin(): Boolean {
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return false
        }
        if (!InputValidator.isValidPassword(password.value?:"".trim())) {
            showToast(R.string.input_password_error)
            return false
        }
        return true
    }

    /**
     * 同意协议
     */
    fun agree() {
        agreed.value = true
    }

    /**
     * 取消同意协议
     */
    fun revokeAgreement() {
        agreed.value = false
    }
}
