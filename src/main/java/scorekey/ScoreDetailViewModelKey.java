package scorekey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CoinSourceRecordViewModel as its view-model key.
 */
public final class ScoreDetailViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel";
    }
}
