package launch;

import machine.callrecord.CallRecordFragment;

/**
 * Component contract for injecting a CallRecordFragment.
 */
public interface LaunchViewModelInjector {
    void inject(CallRecordFragment fragment);
}
