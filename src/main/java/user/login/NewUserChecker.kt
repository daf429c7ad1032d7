/*
 * Runs login-related network calls on Dispatchers.IO inside a caller's lifecycle or ViewModel
 * scope, recording the login when a token exists and checking whether the user is new, with the
 * answer kept in UserTypeStore. Both login-log entry points post a DriverStatusEvent synchronously
 * before launching. Each coroutine catches exceptions and only logs them, so callers never see
 * failures.
 */
package user.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api.UserManager
import bus.EventBus
import app.device.UserTypeStore
import app.di.UserApiProvider
import app.log.Logger
import app.model.DriverStatusEvent
import com.daltato.feature_common.net_entity.NetRequestInfo
import com.daltato.machine.machine.model.entity.CheckNewUserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NewUserChecker {

    /**
     * Resolved once, when the object is first initialized, and shared by every call.
     */
    private val userApi = UserApiProvider.getUserApi()

    fun launchCheckNewUser(lifecycleOwner: LifecycleOwner?) {
        // A null owner means nothing is launched; the work is cancelled along with the owner's
        // lifecycle scope.
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            if (!UserManager.getCurrentUser().isLoggedIn()) {
                return@launch
            }
            try {
                // A null response or null data leaves the stored new-user type unchanged.
                fetchCheckNewUser()?.data?.let { data ->
                    UserTypeStore.setNewUserType(data.isNewUser())
                }
            } catch (e: Exception) {
                Logger.log("LoginLog:  checkNewUser  ${e.message}")
            }
        }
    }

    fun launchLoginLog(lifecycleOwner: LifecycleOwner) {
        registerService()
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (UserManager.getCurrentUser().getToken() != null) {
                    fetchLoginInfo()
                }
            } catch (e: Exception) {
                Logger.log("LoginLog:  getLoginLog 2 ${e.message}")
            }
        }
    }

    fun launchLoginLogForViewModel(vm: ViewModel) {
        registerService()
        vm.viewModelScope.launch(Dispatchers.IO) {
            try {
                if (UserManager.getCurrentUser().getToken() != null) {
                    fetchLoginInfo()
                }
                // The check shares the try block with the login record, so an exception there
                // skips the check.
                if (!UserManager.getCurrentUser().isLoggedIn()) {
                    return@launch
                }
                fetchCheckNewUser()?.data?.let { data ->
                    UserTypeStore.setNewUserType(data.isNewUser())
                }
            } catch (e: Exception) {
                Logger.log("LoginLog:  getLoginLog 1 ${e.message}")
            }
        }
    }

    private suspend fun fetchCheckNewUser(): NetRequestInfo<CheckNewUserEntity?>? {
        return userApi.getNewUserCheck()
    }

    private suspend fun fetchLoginInfo(): NetRequestInfo<Any?>? {
        return userApi.recordLogin()
    }

    /**
     * Posts a fresh DriverStatusEvent on the caller's thread, before any coroutine starts.
     */
    fun registerService() {
        EventBus.get(null)
            .with(DriverStatusEvent::class.java)
            .post(DriverStatusEvent())

    }
}
