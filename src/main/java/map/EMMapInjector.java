package map;

import com.daltato.machine.machine.map.view.EMMapActivity;

/**
 * Component contract for injecting an EMMapActivity.
 */
public interface EMMapInjector {
    void injectActivity(EMMapActivity activity);
}
