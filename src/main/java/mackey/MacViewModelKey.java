package mackey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MacBrandViewModel as its view-model key.
 */
public final class MacViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.macBrand.vm.MacBrandViewModel";
    }
}
