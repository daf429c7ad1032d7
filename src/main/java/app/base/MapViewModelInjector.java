/*
 * Component entry point that injects dependencies into a MyCollectFragment.
 */
package app.base;

public interface MapViewModelInjector {
    void inject(MyCollectFragment fragment);
}
