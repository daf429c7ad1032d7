package machine.ui;

/**
 * Component contract for injecting a MacReleaseListFragment.
 */
public interface MachineViewModelInjector {
    void inject(MacReleaseListFragment fragment);
}
