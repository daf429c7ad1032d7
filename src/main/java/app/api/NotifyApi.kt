/*
 * Builds the notify-dialog request, whose URL comes from the caller rather than being fixed here,
 * and posts dialog_unique_id and dialog_type as common parameters. reportCallback builds exactly
 * the same request, so two calls differ only in the url each caller passes.
 */
package app.api

import app.errors.RequestMacHeaders
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.NotifyEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

/**
 * Notify
 */
class NotifyApi {
    companion object {
        /**
         * 获取弹窗内容
         * */
        fun getNotifyDialog(dialog_unique_id: String?, dialog_type: String?, url: String?): RequestBuilder<ApiResponse<NotifyEntity>> {
            return RequestMacHeaders.build<ApiResponse<NotifyEntity>>()
                .setResponseType(object : TypeToken<ApiResponse<NotifyEntity>>() {}.type)
                .setMethod(RequestBuilder.POST_METHOD)
                .addCommonParam("dialog_unique_id", dialog_unique_id)
                .addCommonParam("dialog_type", dialog_type)
                .setUrl(url)
        }

        /** Reports the user's answer to a notify dialog to the dialog's callback url. */
        fun reportCallback(dialog_unique_id: String?, dialog_type: String?, url: String?) =
            getNotifyDialog(dialog_unique_id, dialog_type, url)
    }
}
