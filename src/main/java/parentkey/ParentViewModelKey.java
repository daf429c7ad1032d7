package parentkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MacTypeViewModel as its view-model key.
 */
public final class ParentViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.macType.vm.MacTypeViewModel";
    }
}
