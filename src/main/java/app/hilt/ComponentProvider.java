/*
 * Narrows GeneratedComponentManager so implementers expose their generated component as T.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentProvider<T> extends GeneratedComponentManager<T> {
    @Override
    T generatedComponent();
}
