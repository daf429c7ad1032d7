/*
 * Logs in with phone through LoginApi and, once the request returns, publishes the server message
 * to successMessage or errorMessage.
 */
package app.dialog

import androidx.lifecycle.MutableLiveData

import app.api.LoginApi
import app.api.UserManager
import app.base3.RequestViewModel
import user.login.NewUserChecker

class LoginViewModel : RequestViewModel() {

    // 手机号
    var phone:String? = null

    /*** 登录成功提示 */
    val successMessage: MutableLiveData<String> = MutableLiveData<String>()

    /*** 登录失败提示 */
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()

    /*** 提交数据 */
    fun submitLogin(){
        // phone must be set before this call; it is passed as is, even when null.
        val observable = LoginApi.loginByAliToken(phone)
        requestCallback(observable) { result ->
            if (result.isSuccess()) {
                // The user is saved before the success message is posted, so observers see the
                // stored user.
                UserManager.currentUser.saveUser(result.content)
                successMessage.value = result.msg
                NewUserChecker.launchLoginLogForViewModel(this)

            } else {
                errorMessage.value = result.msg
            }
        }
    }
}
