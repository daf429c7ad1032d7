/*
 * Supplies the DeviceListViewModelName string as a key, checked non-null through Dagger's provides
 * precondition.
 */
package lanrazo;

import dagger.internal.Preconditions;

import inject.ValueFactory;

public final class DeviceListViewModelKey implements ValueFactory {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(DeviceListViewModelName.name());
    }
}
