package scorekey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CoinExpandRecordViewModel as its view-model key.
 */
public final class ScoreViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel";
    }
}
