package publishkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of DriverViewModel as its view-model key.
 */
public final class PublishViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.driver.viewmodel.DriverViewModel";
    }
}
