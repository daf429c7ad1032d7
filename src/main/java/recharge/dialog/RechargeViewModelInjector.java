package recharge.dialog;

/**
 * Component contract for injecting a RechargeDialog.
 */
public interface RechargeViewModelInjector {
    void inject(RechargeDialog fragment);
}
