package machinelist3;

/**
 * Component contract for injecting a MachineListFragment.
 */
public interface MachineListViewModelInjector {
    void inject(MachineListFragment fragment);
}
