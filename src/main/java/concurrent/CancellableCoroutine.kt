/*
 * Coroutine that hands its final state back to the wrapped delegate continuation after
 * recoverResult converts it. resumeDispatched goes through the delegate's interceptor with
 * resumeCancellableWith, and resumeUndispatched resumes the delegate directly. It reports itself
 * as a scoped coroutine and exposes the delegate as its caller frame for stack traces.
 */
package concurrent

import coroutines.AbstractCoroutine
import coroutines.Job
import coroutines.recoverResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@PublishedApi
internal open class CancellableCoroutine<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    @JvmField
    val delegate: Continuation<T> = uCont

    override fun resumeDispatched(state: Any?) {
        delegate.intercepted().resumeCancellableWith(recoverResult(state, delegate))
    }

    override fun resumeUndispatched(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null
    final override val isScopedCoroutine: Boolean get() = true

    /**
     * Returns the parent of childHandle, or null when no handle is attached.
     */
    fun parentJob(): Job? {
        val handle = this.childHandle ?: return null
        val parent = handle.parent
        return if (parent == null) null else parent
    }
}
