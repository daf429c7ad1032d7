package com.daltato.machine.machine.releaseMac

/**
 * Stateless shared callback for places that need a () -> Unit but no effect.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
