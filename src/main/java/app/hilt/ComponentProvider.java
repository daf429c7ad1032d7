package app.hilt;

/**
 * Exposes the generated component; HiltFragment implements it as a raw type.
 */
public interface ComponentProvider<T> {
    T component();
}
