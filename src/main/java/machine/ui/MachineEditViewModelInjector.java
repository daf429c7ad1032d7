package machine.ui;

/**
 * Component contract for injecting a MyReleaseListFragment.
 */
public interface MachineEditViewModelInjector {
    void inject(MyReleaseListFragment fragment);
}
