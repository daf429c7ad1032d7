package injection;

import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;

/**
 * Component contract for injecting a ReleaseMacActivity.
 */
public interface ReleaseMacActivityInjector {
    void injectReleaseMacActivity(ReleaseMacActivity activity);
}
