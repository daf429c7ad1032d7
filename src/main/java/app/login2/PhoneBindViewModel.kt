/*
 * Binds a phone number through an SMS code. requestCode asks for a code with a signed request, and
 * bindPhone checks the number and code, then sends both to loginBySmsCode without a signature. On
 * success, onBindResult writes the entered number into the returned user before saving it, posts
 * the server message and calls NewUserChecker with this view model.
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

class PhoneBindViewModel : RequestViewModel() {
     /**
      * These have no initial values, so phone and code stay null until the view sets them, and the
      * checks below accept nullable values.
      */
     val phone = MutableLiveData<String>()
     val code = MutableLiveData<String>()
     val message = MutableLiveData<String>()
     val codeResult = MutableLiveData<String>()



    fun onBindResult(response: ApiResponse<UserEntity>) {
        if (response.isSuccess()) {
            // Copies the entered number onto the user returned by the server, so the saved record
            // carries it.
            response.content.tel = phone.value
            UserManager.getInstance().saveUser(response.content)
            message.value = response.msg
            NewUserChecker.launchLoginLogForViewModel(this)
        } else {
            handleError(response)
        }

    }

    /**
     * 请求发送验证码
     */
    fun requestCode() {
        if (!InputValidator.isValidPhone(phone.value)) {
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
     * 生成签名
     * @return 加密后的随机数
     */
    fun generateSign(): String {
        val date = DateUtils2.formatDate(System.currentTimeMillis(), "") // 获取当前时间
        val raw = "" + phone.value + date // 根据手机号和日期生成
        return HashUtil.md5(raw).substring(0, 18)
    }

    fun validatePhone() :Boolean{
        if (!InputValidator.isValidPhone(phone.value)) {
            showToast(R.string.hint_input_phone)
            return false
        }else return true
    }
    fun bindPhone() {
        if (!InputValidator.isValidPhone(phone.value)) {
            showToast(R.string.hint_input_phone)
            return
        }
        // A null or empty code is rejected here, before isValidCode is reached, and it reports
        // through showMessage rather than a toast.
        if (code.value == null || code.value!!.isEmpty()) {
            showMessage("")
            return
        }
        if (!InputValidator.isValidCode(code.value)) {
            showMessage("")
            return
        }

        requestCallback(LoginApi.loginBySmsCode(phone.value, code.value)) { response -> onBindResult(response) }
    }
}
