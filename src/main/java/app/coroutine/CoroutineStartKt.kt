package app.coroutine

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes [completion] with [e] as a failure and rethrows [e].
 */
public fun resumeWithFailureAndRethrow(completion: Continuation<*>, e: Throwable) {
    // The completion gets the failure first, and the caller still sees it through the rethrow.
    completion.resumeWith(Result.failure(e))
    throw e
}

@OptIn(InternalCoroutinesApi::class)
public fun Continuation<Unit>.startCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailureAndRethrow(fatalCompletion, e)
    }
}

/**
 * Creating and intercepting are inside the try, so failures there also reach completion.
 * onCancellation is passed through to resumeCancellableWith.
 */
@OptIn(InternalCoroutinesApi::class)
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().let {
            it.resumeCancellableWith(Result.success(Unit), onCancellation)
        }
    } catch (e: Throwable) {
        resumeWithFailureAndRethrow(completion, e)
    }
