/*
 * A single shared instance that reads the signed-in user from UserManager on every call and caches
 * nothing, so its results follow the manager. The static fields and accessors all return the same
 * instance. The login and user getters are aliases of isLoggedIn and getUser.
 */
package common.app.core.feature.account;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.daltato.machine.machine.model.entity.MemberInfo;
import com.daltato.machine.machine.model.entity.UserEntity;

import app.api.UserManager;

/**
 * Read-only view of the signed-in user, backed by {@link UserManager}.
 */
public final class UserSession {

    public static final UserSession instance = new UserSession();

    public static final UserSession user = instance;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public static UserSession get() {
        return instance;
    }

    public static UserSession current() {
        return instance;
    }

    /**
     * Looked up on each call rather than stored.
     */
    private static UserManager manager() {
        return UserManager.Companion.getManager();
    }

    public UserSession store() {
        return this;
    }

    public boolean isLoggedIn() {
        return manager().isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isAuthenticated() {
        return isLoggedIn();
    }

    @Nullable
    public UserEntity getUser() {
        return manager().getCurrentUser();
    }

    @Nullable
    public UserEntity getUserEntity() {
        return getUser();
    }

    @Nullable
    public UserEntity currentUser() {
        return getUser();
    }

    @Nullable
    public MemberInfo getMemberInfo() {
        UserEntity entity = getUser();
        // No user gives null rather than an exception.
        return entity == null ? null : entity.getMemberInfo();
    }

    public MutableLiveData<UserEntity> getUserLiveData() {
        // Returns the manager's own LiveData, so observers see its updates.
        return manager().getUserLiveData();
    }
}
