package injection;

import com.daltato.machine.machine.device.QuickDeviceActivity;

/**
 * Component contract for injecting a QuickDeviceActivity.
 */
public interface QuickDeviceComponent {
    void injectQuickDeviceActivity(QuickDeviceActivity activity);
}
