/*
 * Loads the invite dialog and then share info as two chained requests, each started from the
 * success callback of the one before. loadInvite copies the dialog's colored text into a
 * ShareEntity published on shareLiveData. refreshInvite attaches share info to the InviteEntity
 * published on inviteLiveData. A failed step goes to handleError and ends the chain.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.HomeApi
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import net.jalvovia.ApiResponse

/**
 * 活动/分享弹窗数据 ViewModel
 */
class InviteViewModel : RequestViewModel() {
    var inviteLiveData = MutableLiveData<InviteEntity>()
    var shareLiveData = MutableLiveData<ShareEntity>()

    /**
     * 拉取弹窗信息
     */
    fun loadInvite(infoId: String? = "", mode: String? = "") {
        requestCallback(HomeApi.getInvite(true)) { inviteResponse ->
            onInviteLoaded(infoId, mode, inviteResponse)
        }
    }

    private fun onInviteLoaded(infoId: String?, mode: String?, inviteResponse: ApiResponse<*>) {
        if (inviteResponse.isSuccess) {
            fetchInvite(infoId, mode, inviteResponse)
        } else {
            handleError(inviteResponse)
        }
    }

    /**
     * 刷新弹窗内容（带分享信息）
     */
    fun refreshInvite() {
        // If a value is already present, no request is made. Instead a new InviteEntity is built
        // from the same three fields and posted, so observers fire again.
        if (inviteLiveData.value == null) {
            setEnabled(true)
            requestCallback(HomeApi.getInvite(true)) { inviteResponse ->
                onInviteFirstLoaded(inviteResponse)
            }
        } else {
            inviteLiveData.value = InviteEntity(
                inviteLiveData.value?.dialog_body,
                inviteLiveData.value?.show_dialog,
                inviteLiveData.value?.shareInfo
            )
        }
    }

    private fun onInviteFirstLoaded(inviteResponse: ApiResponse<*>) {
        if (inviteResponse.isSuccess) {
            setEnabled(true)
            requestCallback(HomeApi.getShareInfo()) { shareResponse ->
                onShareInfoLoaded(inviteResponse, shareResponse)
            }
        } else {
            handleError(inviteResponse)
        }
    }

    private fun onShareInfoLoaded(inviteResponse: ApiResponse<*>?, shareResponse: ApiResponse<*>) {
        if (shareResponse.isSuccess) {
            // inviteResponse is the successful response captured in onInviteFirstLoaded, so its
            // content is cast directly.
            val inviteEntity = inviteResponse!!.content as InviteEntity
            inviteEntity.shareInfo = shareResponse.content as ShareEntity
            inviteLiveData.value = inviteEntity
        } else {
            handleError(shareResponse)
        }
    }

    /**
     * infoId and mode are sent only with the share request, not with the invite request.
     */
    private fun fetchInvite(infoId: String?, mode: String?, inviteResponse: ApiResponse<*>?) {
        requestCallback(HomeApi.getShareInfo(infoId, mode)) { shareResponse ->
            onShareContentLoaded(inviteResponse, shareResponse)
        }
    }

    private fun onShareContentLoaded(inviteResponse: ApiResponse<*>?, shareResponse: ApiResponse<*>) {
        if (shareResponse.isSuccess) {
            val shareEntity = shareResponse.content as ShareEntity?
            if (shareEntity != null) {
                // Copies each non-null text/color pair of the dialog body into the share entity,
                // replacing its content. For example, dialog content [a, null, b] becomes [a, b].
                // With no dialog body the content is an empty list.
                val colorStrs = ArrayList<ShareEntity.ColorStr?>()
                val inviteEntity = inviteResponse?.content as InviteEntity?
                val dialogContent = inviteEntity?.dialog_body?.content
                if (dialogContent != null) {
                    for (colorStr in dialogContent) {
                        if (colorStr == null) continue
                        colorStrs.add(ShareEntity.ColorStr(colorStr.text, colorStr.color))
                    }
                }
                shareEntity.content = colorStrs
            }
            // A successful response is posted even when its share entity is null.
            shareLiveData.value = shareEntity
        } else {
            handleError(shareResponse)
        }
    }
}
