/*
 * Requests the device location and hands each result to a caller callback on the main thread.
 * LocationUtils callbacks are wrapped in a channel flow of Resource states, errors are reduced to
 * a code and message, and the flow is collected on the IO dispatcher in a lifecycle scope. Each
 * load cancels and awaits the previous load's job first.
 */
package ads

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleCoroutineScope
import app.map.location.LocationResult
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.map.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationLoader {

    companion object {
        /**
         * Starts the first load at once and returns the loader so a later loadLocation call can
         * replace that request.
         */
        fun create2(
            context: Context,
            lifecycleScope: LifecycleCoroutineScope,
            isGetCache: Boolean,
            locResponse: ((LocationResult?) -> Unit),
        ): LocationLoader {
            val monitorLocState = LocationLoader()
            monitorLocState.loadLocation(context, lifecycleScope, isGetCache, locResponse)
            return monitorLocState
        }
    }

    private var loadJob: Job? = null

    private val areaList: MutableList<AreaMacEntity> = mutableListOf()

    private val macList: MutableList<AreaMacEntity> = mutableListOf()

    private val resultList: MutableList<AreaMacEntity> = mutableListOf()

    /**
     * Emits Loading, then Success or Error per callback; a null or unsuccessful result becomes
     * Error carrying the raw result.
     */
    private fun locationFlow(context: Context, isGetCache: Boolean): Flow<Resource<LocationResult>> =
        channelFlow {
            send(Resource.Loading)
            val locationUtils = LocationUtils(context, isGetCache) {
                if (it != null && it.isSuccess()) {
                    trySend(Resource.Success(it))
                } else {
                    trySend(Resource.Error(data = it))
                }
            }
            locationUtils.requestLocation()
            // Keeps the channel open so later callbacks can still be sent; without it the flow
            // ends after requestLocation returns and later trySend calls fail. When the flow is
            // cancelled the location request is stopped and its client released.
            awaitClose { locationUtils.destroy() }
        }

    private fun mappedLocationFlow(context: Context, isGetCache: Boolean): Flow<Resource<LocationResult>> =
        flow {

            // Error keeps only the code as a string and msg, both null when the data is not a
            // LocationResult.
            emitAll(locationFlow(context, isGetCache).mapLatest { res ->
                when (res) {
                    is Resource.Loading -> res
                    is Resource.Success -> Resource.Success(res.data)
                    is Resource.Error -> Resource.Error(
                        (res.data as? LocationResult)?.code?.toString(),
                        (res.data as? LocationResult)?.msg
                    )
                }
            })
        }

    @MainThread
    fun loadLocation(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        isGetCache: Boolean,
        locResponse: ((LocationResult?) -> Unit),
    ) {
        // Read before loadJob is replaced so the new job can cancel it; the flow is cold, so
        // building it starts no request.
        val previous = loadJob
        val mappedLocationFlow = mappedLocationFlow(context, isGetCache)
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // Stop the previous request before collecting the new one
            previous?.cancelAndJoin()
            // collectLatest cancels an unfinished callback dispatch when a newer state arrives.
            mappedLocationFlow.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {

                    }

                    is Resource.Success -> {
                        // Collection runs on IO, so the caller's callback is switched to the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            locResponse.invoke(result.data)
                        }
                    }

                    is Resource.Error -> {
                        // Errors reach the caller as null, without code or message.
                        withContext(Dispatchers.Main) {
                            locResponse.invoke(null)
                        }
                    }
                }
            }
        }
    }
}
