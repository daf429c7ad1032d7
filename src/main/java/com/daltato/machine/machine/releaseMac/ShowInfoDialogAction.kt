/*
 * Opens SetTopFragment with the activity's fragment type and the info read from an API response,
 * then finishes the activity.
 */
package com.daltato.machine.machine.releaseMac

import app.selectarea.SetTopFragment
import com.daltato.machine.machine.model.entity.SetTopEntity
import net.jalvovia.ApiResponse

class ShowInfoDialogAction(
    private val activity: ReleaseMacActivity,
    private val response: ApiResponse<*>,
) : () -> Unit {
    override fun invoke() {
        val type = activity.fragmentType
        val entity = response.content as? SetTopEntity
        // Content that is not a SetTopEntity, or a missing model or info, falls back to an empty
        // value through orEmpty.
        val info = entity?.model?.info.orEmpty()
        SetTopFragment.start(activity, type, info)
        activity.finish()
    }
}
