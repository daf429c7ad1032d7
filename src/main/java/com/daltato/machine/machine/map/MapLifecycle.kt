/*
 * Forwards the resume, pause and destroy events of the owning lifecycle to an optional MapView.
 * Create, start and stop reach only the default observer and leave the map untouched.
 */
package com.daltato.machine.machine.map

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.daltato.map.view.MapView

class MapLifecycle(private val mapView: MapView?) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // With a null mapView every callback does nothing beyond the default observer.
        mapView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mapView?.onDestroy()
    }
}
