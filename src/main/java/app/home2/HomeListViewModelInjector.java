package app.home2;

/**
 * Component contract for injecting a MacHomeFragment2.
 */
public interface HomeListViewModelInjector {
    void inject(MacHomeFragment2 fragment);
}
