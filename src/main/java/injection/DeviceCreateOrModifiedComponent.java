package injection;

import com.daltato.machine.machine.device.DeviceCreateOrModifiedActivity;

/**
 * Component contract for injecting a DeviceCreateOrModifiedActivity.
 */
public interface DeviceCreateOrModifiedComponent {
    void injectDeviceCreateOrModifiedActivity(DeviceCreateOrModifiedActivity activity);
}
