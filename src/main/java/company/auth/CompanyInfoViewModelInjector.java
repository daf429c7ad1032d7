package company.auth;

/**
 * Component contract for injecting a CompanyInfoListFragment.
 */
public interface CompanyInfoViewModelInjector {
    void inject(CompanyInfoListFragment fragment);
}
