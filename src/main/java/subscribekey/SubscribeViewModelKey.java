package subscribekey;

import inject.ValueFactory;

/**
 * Returns the fully qualified name of MySubscriptionModel as its view-model key.
 */
public final class SubscribeViewModelKey implements ValueFactory {
    public static String key() {
        return "com.daltato.machine.machine.subscription.vm.MySubscriptionModel";
    }
}
