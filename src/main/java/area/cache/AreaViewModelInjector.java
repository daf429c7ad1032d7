package area.cache;

/**
 * Component contract for injecting a SubscriptionFragment.
 */
public interface AreaViewModelInjector {
    void inject(SubscriptionFragment fragment);
}
