package app.map;

import dagger.internal.Preconditions;

import inject.ValueFactory;

public final class MapViewModelNameProvider implements ValueFactory {
    public static String get() {
        // Passes the constant class name through the null check and returns it.
        return Preconditions.checkNotNullFromProvides(MapViewModelClassName.get());
    }
}
