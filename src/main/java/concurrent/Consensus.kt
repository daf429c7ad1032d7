/*
 * Operation that settles one decision shared by every thread performing it. The first decide call
 * that moves _consensus away from NO_DECISION by compare-and-set wins, and later callers read that
 * winner. perform calls prepare and decide only while the operation is still undecided, then
 * always calls complete with the agreed result.
 */
package concurrent

import coroutines.assertionsEnabled
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class Consensus<T> : Operation() {
    abstract fun complete(affected: T, failure: Any?)
    @Suppress("UNCHECKED_CAST")
    final override fun perform(affected: Any?): Any? {
        val result = _consensus.let { consensus ->
            if (consensus === NO_DECISION) {
                decide(prepare(affected as T))
            } else {
                consensus
            }
        }
        complete(affected as T, result)
        return result
    }
    abstract fun prepare(affected: T): Any?
    fun decide(decision: Any?): Any? {
        if (assertionsEnabled() && decision === NO_DECISION) throw AssertionError()
        val current = _consensus
        if (current !== NO_DECISION) return current
        // A failed compare-and-set means another thread decided first, so its stored value is
        // returned instead of this decision.
        if (updater.compareAndSet(this, NO_DECISION, decision)) return decision
        return _consensus
    }
    @Volatile
    private var _consensus: Any? = NO_DECISION
    override val atomicOp: Consensus<*> get() = this
    open val priority: Long get() = 0 // default priority is 0

    companion object {
        // Updates _consensus atomically; the field is looked up by name.
        private val updater = AtomicReferenceFieldUpdater.newUpdater(
            Consensus::class.java, Any::class.java, "_consensus"
        )
    }
}
