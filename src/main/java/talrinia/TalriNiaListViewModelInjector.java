package talrinia;

/**
 * Component contract for injecting a CoinRecordFragment.
 */
public interface TalriNiaListViewModelInjector {
    void inject(CoinRecordFragment fragment);
}
