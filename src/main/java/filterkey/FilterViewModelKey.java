package filterkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MacSearchViewModel as its view-model key.
 */
public final class FilterViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel";
    }
}
