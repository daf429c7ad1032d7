package app.search;

/**
 * Component contract for injecting a MacSearchFragment.
 */
public interface SearchViewModelInjector {
    void inject(MacSearchFragment fragment);
}
