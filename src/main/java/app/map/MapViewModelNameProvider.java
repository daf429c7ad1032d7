package app.map;

import di.b;

import uh.a_2;

public final class MapViewModelNameProvider implements a_2 {
    public static String get() {
        // Passes the constant class name through b.c and returns whatever that yields.
        return b.c(MapViewModelClassName.get());
    }
}
