package talrinia;

/**
 * Component contract for injecting a CoinSourceFragment.
 */
public interface CoinSourceViewModelInjector {
    void inject(CoinSourceFragment fragment);
}
