package lanrazo;

import di.Checks;

import inject.ValueFactory;

/**
 * Returns that view model name as a key, checked for null.
 */
public final class DeviceCreateViewModelKey implements ValueFactory {
    public static String key() {
        return Checks.checkNotNull(DeviceCreateViewModelName.name());
    }
}
