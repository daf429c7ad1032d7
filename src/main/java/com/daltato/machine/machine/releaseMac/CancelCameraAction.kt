/*
 * Cancel action for the camera explanation dialog; invoking it does nothing.
 */
package com.daltato.machine.machine.releaseMac

object CancelCameraAction : () -> Unit {
    override fun invoke() {
    }
}
