package companykey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CompanyListViewModel as its view-model key.
 */
public final class CompanyListViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel";
    }
}
