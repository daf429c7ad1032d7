/*
 * Drives a login form that needs phone, verification code and password together. Inputs are
 * checked in order, then a request signed by generateSign goes through the inherited
 * requestCallback, and its response returns to onLoginResult, which stores the user on success.
 * requestCode signs the same way and hands codeResult to requestLiveData along with the request.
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

class LoginViewModel : RequestViewModel() {
     val message = MutableLiveData<String>()
     val codeResult = MutableLiveData<String>()


    /**
     * Fixed value sent as the third argument of requestPhoneVerify; nothing in this class changes
     * it.
     */
    private val type = "1"


    val phone = MutableLiveData<String>("")
    val password = MutableLiveData<String>("")
    val code = MutableLiveData<String>("")


    fun onLoginResult(response: ApiResponse<UserEntity>) {
        if (response.isSuccess()) {
            // The user is saved before message changes, so an observer reacting to message already
            // finds it in UserManager.
            UserManager.getInstance().saveUser(response.content)
            message.value = response.msg
        } else {
            handleError(response)
        }


    }

    /**
     * 生成签名
     * @return 加密后的随机数
     */
    fun generateSign(): String {
        // Hashes the phone value joined with the formatted current time and keeps the first 18
        // characters; substring throws if the hash is shorter than that.
        val date = DateUtils2.formatDate(System.currentTimeMillis(), "") // 获取当前时间
        val raw = "" + phone.value + date // 根据手机号和日期生成
        return HashUtil.md5(raw).substring(0, 18)
    }

    /**
     * 请求登录
     */
    fun login() {
        // Checks stop at the first failure, so each attempt shows only one hint toast: phone
        // first, then code, then password.
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return
        }
        if (!InputValidator.isNotEmpty(code.value?:"".trim())) {
            showToast(R.string.hint_input_verify_code)
            return
        }
        if (!InputValidator.isValidPassword(password.value?:"".trim())) {
            showToast(R.string.input_password_error)
            return
        }

        requestCallback(
            LoginApi.loginByPhoneAndPassword(
                phone.value, generateSign(), password.value, code.value
            )
        ) { response -> onLoginResult(response) }

    }

    /**
     * Runs the same three checks with the same toasts as login, but returns a Boolean instead of
     * sending anything.
     */
    fun validateLogin(): Boolean {
        if (!InputValidator.isValidPhone(phone.value?:"".trim())) {
            showToast(R.string.hint_input_phone)
            return false
        }
        if (!InputValidator.isNotEmpty(code.value?:"".trim())) {
            showToast(R.string.hint_input_verify_code)
            return false
        }
        if (!InputValidator.isValidPassword(password.value?:"".trim())) {
            showToast(R.string.input_password_error)
            return false
        }
        return true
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
            LoginApi.requestPhoneVerify(
                phone.value, generateSign(), type
            ), codeResult
        )
    }
}
