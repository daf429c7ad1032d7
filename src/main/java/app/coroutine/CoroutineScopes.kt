package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels the scope's job and with it every coroutine still running in the scope.
 */
fun CoroutineScope.cancelScope() = cancel()
