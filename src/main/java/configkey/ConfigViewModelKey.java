package configkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CallRecordViewModel as its view-model key.
 */
public final class ConfigViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.callrecord.vm.CallRecordViewModel";
    }
}
