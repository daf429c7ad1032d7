package common

import app.api.UserManager
import com.daltato.machine.machine.model.entity.UserEntity

/**
 * The signed-in user as push routing reads it, from [UserManager]; an id of 0 means nobody is signed in.
 */
object LoginState {
    @JvmStatic
    fun getInstance() = this

    fun getUserInfo(): UserEntity? = UserManager.getInstance().getCurrentUser()

    fun getUserId(): Long = getUserInfo()?.id?.toLongOrNull() ?: 0
}
