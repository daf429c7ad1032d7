package com.daltato.machine.machine.releaseMac

class FinishActivityAction(
    private val activity: ReleaseMacActivity
) : () -> Unit {
    /**
     * Lets finishing the activity be passed around as a plain () -> Unit callback.
     */
    override fun invoke() {
        activity.finish()
    }
}
