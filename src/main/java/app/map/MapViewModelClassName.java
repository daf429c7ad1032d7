/*
 * Supplies the fully qualified class name of the map view model as a constant string.
 */
package app.map;

public final class MapViewModelClassName {
    public static String get() {
        return "com.daltato.machine.machine.map.viewmodel.EMapViewModel";
    }
}
