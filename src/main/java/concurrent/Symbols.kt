/*
 * Unique marker objects compared by identity, such as Consensus's undecided state NO_DECISION.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package concurrent

import kotlinx.coroutines.internal.Symbol

@JvmField
val NO_DECISION: Any = Symbol("NO_DECISION")

@JvmField
val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
