package coinkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of CoinRecordViewModel as its view-model key.
 */
public final class CoinViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel";
    }
}
