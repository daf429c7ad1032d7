package homefilterkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MacHomeViewModel as its view-model key.
 */
public final class HomeFilterViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.home.viewmodel.MacHomeViewModel";
    }
}
