package talrinia;

import com.daltato.machine.machine.usercenter.score.MyCoinActivity;

/**
 * Component contract for injecting a MyCoinActivity.
 */
public interface MyCoinActivityInjector {
    void inject(MyCoinActivity activity);
}
