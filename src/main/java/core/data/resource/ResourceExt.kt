package core.data.resource

import com.daltato.data.protocol.Resource
import network.result.observeState
import network.result.successDataOrNull

/** Helpers for reading and dispatching a [Resource] from Java-style callers. */
object ResourceExt {

    /** The payload of a success, or null for loading and error states. */
    @JvmStatic
    fun getData(resource: Resource<*>?): Any? = resource?.successDataOrNull()

    /** Calls [onSuccess] for a success with data, [onEmpty] for one without, [onError] for an error. */
    @JvmStatic
    fun handle(resource: Resource<*>, onSuccess: () -> Unit, onEmpty: () -> Unit, onError: () -> Unit) {
        resource.observeState(onSuccess = { onSuccess() }, onEmpty = { onEmpty() }, onError = { onError() })
    }
}
