package company.auth;

/**
 * Component contract for injecting a ProviderListFragment.
 */
public interface CompanyEditViewModelInjector {
    void inject(ProviderListFragment fragment);
}
