package macbrand;

import com.daltato.machine.machine.macBrand.MacBrandActivity;

/**
 * Component contract for injecting a MacBrandActivity.
 */
public interface MacBrandInjector {
    void injectActivity(MacBrandActivity activity);
}
