package startup;

import com.daltato.machine.mian.MachineMainActivity;

/**
 * Component contract for injecting a MachineMainActivity.
 */
public interface PhoneBindPage {
    void inject(MachineMainActivity activity);
}
