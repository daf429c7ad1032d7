package searchkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of ReleaseMacViewModel as its view-model key.
 */
public final class SearchViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel";
    }
}
