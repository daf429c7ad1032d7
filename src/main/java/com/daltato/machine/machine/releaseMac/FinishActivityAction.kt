package com.daltato.machine.machine.releaseMac

/**
 * Finishes the activity itself, which ends the release screen.
 */
class FinishActivityAction(private val activity: ReleaseMacActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
