package concurrent

@JvmField
val NO_DECISION: Any = Symbol("NO_DECISION")

@JvmField
val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
