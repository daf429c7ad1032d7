package di;

import com.daltato.machine.machine.provider.ProviderDetailsActivity;

/**
 * Component contract for injecting a ProviderDetailsActivity.
 */
public interface ProviderDetailsActivityInjector {
    void injectProviderDetailsActivity(ProviderDetailsActivity activity);
}
