/*
 * Wraps a Provider so its factory runs until one call succeeds, and every later get returns that
 * same cached object. get uses double-checked locking on the volatile instance field. The shared
 * uninitialized sentinel marks an empty cache, and the factory is dropped after the first result.
 */
package di;

import javax.inject.Provider;

/** Stores a scoped provider. */
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel for an empty cache, distinct from null, so a factory that returns null still has
     * its result cached.
     */
    public static final Object uninitialized = new Object();

    public volatile Provider<T> factory;
    public volatile Object instance = uninitialized;

    public ScopedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNonNull(delegate);
        // An already scoped delegate is returned as is rather than wrapped in a second cache
        // layer.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider<T>(delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == uninitialized) {
            synchronized (this) {
                result = instance;
                if (result == uninitialized) {
                    result = factory.get();
                    // Re-reads instance instead of trusting the local value: if factory.get called
                    // back into this provider, the nested call has already stored a result, and
                    // checkRecursion rejects a second, different one.
                    instance = checkRecursion(instance, result);
                    // Released after the first successful result so the factory and whatever it
                    // references can be collected; later calls never reach it.
                    factory = null;
                }
            }
        }
        return (T) result;
    }

    public static Object checkRecursion(Object oldValue, Object newValue) {
        if (oldValue != uninitialized && oldValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + oldValue
                            + " & "
                            + newValue
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return newValue;
    }
}
