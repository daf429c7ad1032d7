/*
 * Starts a suspend block with a receiver on the calling thread, without dispatching, until its
 * first suspension. startCoroutineUndispatched installs the completion's thread context around the
 * call and sends a thrown exception or an immediate result to the completion. invokeBlock passes
 * the immediate outcome to the coroutine's tryResume, then returns COROUTINE_SUSPENDED or the
 * unwrapped value, or throws the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import concurrent.CancellableCoroutine
import coroutineinternal.recoverStackTrace
import coroutineinternal.restoreThreadContext
import coroutineinternal.updateThreadContext
import coroutinejob.CompletedWithException
import coroutinejob.UNDECIDED
import coroutinejob.stackTraceRecovery
import coroutinejob.unwrapSuccess
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Runs the block in the current thread, inside the thread context of [completion].
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
): Unit {
    val probeCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            // Restored in finally so the caller's thread context returns even when the block
            // throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the block or from the context update becomes a failure for the completion.
        // The return stops a second resume below.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block resumes the completion itself later, so nothing is
    // resumed here.
    if (value !== COROUTINE_SUSPENDED) {
        probeCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T, R> CancellableCoroutine<T>.invokeBlock(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (t: Throwable) {
        // Wrapping the exception lets it pass through tryResume like an ordinary result.
        CompletedWithException(t)
    }
    val probeResult = if (result === COROUTINE_SUSPENDED) {
        result
    } else {
        val tried = tryResume(result)
        // An UNDECIDED outcome is reported to the caller as a suspension.
        if (tried === UNDECIDED) {
            COROUTINE_SUSPENDED
        } else {
            if (tried is CompletedWithException) {
                // rethrow the failure, with a recovered stack trace when enabled
                val cause = tried.cause
                val delegate = delegate
                if (stackTraceRecovery && delegate is CoroutineStackFrame) {
                    throw recoverStackTrace(cause, delegate)
                }
                throw cause
            }
            unwrapSuccess(tried)
        }
    }
    return probeResult
}
