package injection;

import com.daltato.machine.machine.device.DeviceListActivity;

/**
 * Component contract for injecting a DeviceListActivity.
 */
public interface DeviceListComponent {
    void injectDeviceListActivity(DeviceListActivity activity);
}
