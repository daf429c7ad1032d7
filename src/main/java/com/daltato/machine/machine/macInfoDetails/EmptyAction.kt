/*
 * A callback that does nothing, for places that need a Function0.
 */
package com.daltato.machine.machine.macInfoDetails

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
