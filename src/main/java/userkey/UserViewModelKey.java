package userkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of ViewedRecordViewModel as its view-model key.
 */
public final class UserViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel";
    }
}
