/*
 * Event channel contract that pairs plain and sticky variants of observe and emit.
 */
package event

interface LiveEvent<T> {

    fun observeSticky(onNext: (value: T) -> Unit)

    fun observe(onNext: (value: T) -> Unit)

    fun emit(value: T)

    fun emitSticky(value: T)

}
