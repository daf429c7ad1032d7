package companykey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CompanyReleaseListViewModel as its view-model key.
 */
public final class CompanyDetailViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel";
    }
}
