package talrinia;

/**
 * Component contract for injecting a CoinRecordFragment.
 */
public interface CoinRecordViewModelInjector {
    void inject(CoinRecordFragment fragment);
}
