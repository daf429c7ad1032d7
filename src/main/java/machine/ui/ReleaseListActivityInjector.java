package machine.ui;

import com.daltato.machine.machine.usercenter.myRelease.ReleaseListActivity;

/**
 * Component contract for injecting a ReleaseListActivity.
 */
public interface ReleaseListActivityInjector {
    void inject(ReleaseListActivity activity);
}
