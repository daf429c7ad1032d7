/*
 * Throws on failed checks: a null argument raises NullPointerException, and a false state raises
 * IllegalStateException with a message formatted from its arguments.
 */
package app.hilt;

import java.util.Objects;

public final class Preconditions {

    public static <T> T checkNotNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static <T> T checkNotNull(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }

    public static void checkState(boolean state, String message, Object... messageArgs) {
        if (!state) {
            throw new IllegalStateException(String.format(message, messageArgs));
        }
    }

}
