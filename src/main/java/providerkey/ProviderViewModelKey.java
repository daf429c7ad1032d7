package providerkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MyWelfareViewModel as its view-model key.
 */
public final class ProviderViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.welfare.vm.MyWelfareViewModel";
    }
}
