/*
 * Returns its argument unchecked as any type the caller expects.
 */
package app.hilt;

public final class Casts {
    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object o) {
        return (T) o;
    }
}
