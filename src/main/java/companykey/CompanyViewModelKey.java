package companykey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CompanyInfoListViewModel as its view-model key.
 */
public final class CompanyViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel";
    }
}
