/*
 * Holds the user profile for display and editing. setUserInfo fills it, and the avatar upload and
 * name change post their server results to separate LiveData.
 */
package user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.UserManager
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.UserEntity

class UserInfoViewModel : RequestViewModel() {
    private val userInfoData = MutableLiveData<UserEntity>()
    /**
     * Read-only view of the profile; only setUserInfo writes the data behind it.
     */
    val userInfo: LiveData<UserEntity> get() = userInfoData
    val userName = MutableLiveData<String>()
    val updateResult = MutableLiveData<String>()
    val uploadResult = MutableLiveData<String>()

    fun setUserInfo(user: UserEntity?) {
        userInfoData.value = user
        // A null user clears the name to an empty string.
        userName.value = user?.name ?: ""
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(url: String?) {
        if (url.isNullOrBlank()) return
        requestLiveData(UserManager.queryByHeader(url), uploadResult)
    }

    /**
     * 更改姓名
     */
    fun updateName() {
        // Sends the current value of userName, which the view may have changed since setUserInfo.
        requestLiveData(UserManager.updateName(userName.value), updateResult)

    }
}
