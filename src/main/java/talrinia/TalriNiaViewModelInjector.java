package talrinia;

/**
 * Component contract for injecting a TalriNiaFragment.
 */
public interface TalriNiaViewModelInjector {
    void inject(TalriNiaFragment fragment);
}
