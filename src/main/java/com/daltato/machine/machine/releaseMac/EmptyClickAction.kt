/*
 * Callback whose invoke has no effect; PublishFailDialog uses it as the negative action.
 */
package com.daltato.machine.machine.releaseMac

object EmptyClickAction : () -> Unit {
    override fun invoke() {
    }
}
