/*
 * Drives a phone-binding screen. The view feeds phone and code through the two consumers.
 * sendCode, checkPhone and bindPhone each validate locally, show a toast and stop on bad input,
 * and otherwise hand the server call to requestCallback. Each handler sets its LiveData on success
 * and passes failures to handleError, so the view observes codeSent, phoneAvailable and
 * resultMessage.
 */
package user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.MacPublishApi
import app.api.UserManager
import app.base3.RequestViewModel
import app.validate.InputValidator
import com.daltato.machine.R
import io.reactivex.functions.Consumer
import net.jalvovia.ApiResponse

class BindPhoneViewModel : RequestViewModel() {
    var phone: String = ""
    var code: String = ""
    val resultMessage = MutableLiveData<String>()
    val phoneAvailable = MutableLiveData<Boolean>()
    val codeSent = MutableLiveData<Boolean>()

    /**
     * 发送验证码
     */
    fun sendCode() {
        if (!InputValidator.isValidPhone(phone)) {
            showToastRes(R.string.phone_error)
            return
        }
        requestCallback(UserManager.sendSmsCode(phone)) { handleSendCode(it) }
    }

    /**
     * 处理发送验证码结果
     */
    private fun handleSendCode(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            codeSent.value = true
        } else {
            handleError(response)
        }
    }

    /**
     * 绑定手机号
     */
    fun bindPhone() {
        val validator = InputValidator
        if (!validator.isValidPhone(phone)) {
            showToastRes(R.string.phone_error)
            return
        }
        // An empty code is checked before the format, so the user gets the more specific prompt.
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        if (!validator.isValidCode(code)) {
            showToast("验证码格式错误")
            return
        }
        requestCallback(UserManager.verifyPhoneCode(phone, code)) { handleBindResult(it) }
    }

    /**
     * 处理绑定手机号结果
     */
    private fun handleBindResult(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            // Exposes the server's own message to the observer, not a fixed string.
            resultMessage.value = response.msg
        } else {
            handleError(response)
        }
    }

    /**
     * 验证手机号是否已绑定
     */
    fun checkPhone() {
        if (!InputValidator.isValidPhone(phone)) {
            showToastRes(R.string.phone_error)
            return
        }

        //不能输入自己正在使用的手机号码
        if (UserManager.getCurrentUser().getUserTel() == phone) {
            showToast("不能输入您正在使用的电话号码")
            return
        }
        requestCallback(MacPublishApi.checkPhone(phone)) { handleCheckPhone(it) }
    }

    private fun handleCheckPhone(response: ApiResponse<*>) {

        if (response.isSuccess()) {
            phoneAvailable.value = true
        } else {
            handleError(response)
        }
    }

    /**
     * 获取填写的验证码
     */
    fun getCodeConsumer() = Consumer<String> {
        // Overwrites code on each emitted value, so bindPhone always uses the latest input.
        code = it
    }

    /**
     * 获取填写的手机号
     */
    fun getPhoneConsumer() = Consumer<String> {
        phone = it
    }
}
