package machine.ui;

import com.daltato.machine.machine.usercenter.myRelease.MyReleaseActivity;

/**
 * Component contract for injecting a MyReleaseActivity.
 */
public interface MyReleaseActivityInjector {
    void inject(MyReleaseActivity activity);
}
