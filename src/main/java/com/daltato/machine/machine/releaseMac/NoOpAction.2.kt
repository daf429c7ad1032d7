package com.daltato.machine.machine.releaseMac

/**
 * Does nothing, the same as EmptyAction. Use it wherever a () -> Unit is required.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
