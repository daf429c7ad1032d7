/*
 * Returns a fixed, fully qualified view-model class name as a string.
 */
package lanrazo;

public final class DeviceListViewModelName {
    public static String name() {
        return ("com.daltato.machine.machine.device.vm.DeviceListViewModel");
    }
}
