package macmodel;

import com.daltato.machine.machine.macModel.MacModelActivity;

/**
 * Component contract for injecting a MacModelActivity.
 */
public interface MacModelInjector {
    void injectActivity(MacModelActivity activity);
}
