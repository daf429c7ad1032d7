package app.home2;

/**
 * Component contract for injecting a MacHomeFragment.
 */
public interface HomeViewModelInjector {
    void inject(MacHomeFragment fragment);
}
