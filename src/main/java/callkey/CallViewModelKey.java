package callkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of GetCoinViewModel as its view-model key.
 */
public final class CallViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel";
    }
}
