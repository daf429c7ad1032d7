package macdetails;

import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;

/**
 * Component contract for injecting a MacDetailsActivity.
 */
public interface MacDetailsInjector {
    void injectActivity(MacDetailsActivity activity);
}
