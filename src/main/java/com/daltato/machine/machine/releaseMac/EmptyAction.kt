package com.daltato.machine.machine.releaseMac

/**
 * Empty callback: invoking it has no effect at all. Stateless and shared, for places that need a
 * () -> Unit but no effect.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
