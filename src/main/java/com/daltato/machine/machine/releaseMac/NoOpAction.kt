package com.daltato.machine.machine.releaseMac

/**
 * Empty callback: invoking it has no effect at all, the same as EmptyAction. Use it wherever a
 * () -> Unit is required.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
