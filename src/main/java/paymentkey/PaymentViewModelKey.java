package paymentkey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of RechargeViewModel as its view-model key.
 */
public final class PaymentViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel";
    }
}
