package area.cache;

/**
 * Component contract for injecting a SubscribeListFragment.
 */
public interface AreaSelectViewModelInjector {
    void inject(SubscribeListFragment fragment);
}
