package com.daltato.machine.machine.releaseMac

/**
 * Finishes the activity itself, which ends the release screen. Lets finishing the activity be
 * passed around as a plain () -> Unit callback.
 */
class FinishActivityAction(private val activity: ReleaseMacActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
