/*
 * Reports a routing result on a worker thread; each callback gets optional routing info and an
 * optional exception.
 */
package app.routing

import androidx.annotation.WorkerThread

interface RoutingCallback {
    @WorkerThread
    fun onSuccess(routingInfo: Map<String, String>?, exception: Exception?)

    @WorkerThread
    fun onFailure(routingInfo: Map<String, String>?, exception: Exception?)
}
