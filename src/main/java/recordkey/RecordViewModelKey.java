package recordkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MacModelViewModel as its view-model key.
 */
public final class RecordViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.macModel.vm.MacModelViewModel";
    }
}
