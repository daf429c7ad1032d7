package company.auth;

/**
 * Component contract for injecting a CompanyReleaseListFragment.
 */
public interface CompanyAuthViewModelInjector {
    void inject(CompanyReleaseListFragment fragment);
}
