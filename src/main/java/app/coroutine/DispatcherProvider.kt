package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its background work on. */
object DispatcherProvider {

    /** For blocking I/O: network, disk. */
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** For work off the main thread. */
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
