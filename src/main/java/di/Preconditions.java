/*
 * Static null checks. checkSet throws IllegalStateException naming the class. The other two throw
 * NullPointerException through Objects.requireNonNull, and checkNonNullResult adds a fixed
 * message.
 */
package di;

import java.util.Objects;

/** Null checks. */
public final class Preconditions {
    public static <T> void checkSet(T dependency, Class<T> cls) {
        if (dependency == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T checkNonNullResult(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}
