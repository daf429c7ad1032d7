package injection;

import com.daltato.machine.machine.device.DeviceDetailsActivity;

/**
 * Component contract for injecting a DeviceDetailsActivity.
 */
public interface DeviceDetailsComponent {
    void injectDeviceDetailsActivity(DeviceDetailsActivity activity);
}
