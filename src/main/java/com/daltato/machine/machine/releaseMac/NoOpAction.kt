package com.daltato.machine.machine.releaseMac

/**
 * Empty callback: invoking it has no effect at all.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
