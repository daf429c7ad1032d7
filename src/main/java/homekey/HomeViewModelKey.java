package homekey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CollectListViewModel as its view-model key.
 */
public final class HomeViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel";
    }
}
