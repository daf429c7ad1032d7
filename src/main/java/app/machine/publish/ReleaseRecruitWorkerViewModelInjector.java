package app.machine.publish;

/**
 * Component contract for injecting a DriverListFragment.
 */
public interface ReleaseRecruitWorkerViewModelInjector {
    void inject(DriverListFragment fragment);
}
