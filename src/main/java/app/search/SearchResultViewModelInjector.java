package app.search;

/**
 * Component contract for injecting a MacSearchFragment2.
 */
public interface SearchResultViewModelInjector {
    void inject(MacSearchFragment2 fragment);
}
