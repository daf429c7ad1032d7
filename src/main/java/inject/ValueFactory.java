package inject;

/**
 * Marks a class whose static key() gives one view-model key of the component's key set.
 */
public interface ValueFactory {
}
