package mine;

import app.home.UserCenterFragment;

/**
 * Component contract for injecting an UserCenterFragment.
 */
public interface MineViewModelInjector {
    void inject(UserCenterFragment fragment);
}
