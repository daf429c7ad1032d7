package machinekey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MacInfoDetailsNewViewModel as its view-model key.
 */
public final class MachineViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel";
    }
}
