/*
 * Backs the feedback screens. It submits new feedback, loads the history, reads the unread count
 * from the red-point list and marks entries read. Every request goes through requestCallback with
 * a callback that publishes into a LiveData on success or passes the response to handleError on
 * failure. content is lateinit and must be set before submitFeedback is called.
 */
package feedback

import androidx.lifecycle.MutableLiveData
import app.api.UserManager
import app.base3.RequestViewModel
import app.util.text.isPunctuationOnly
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity
import com.daltato.machine.machine.model.entity.RedPointEntity
import date.CollectionUtils
import net.jalvovia.ApiResponse

class FeedbackHistoryViewModel : RequestViewModel() {


    /**
     * Reading it before assignment, as submitFeedback does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: String
    val message = MutableLiveData<String>()
    val selectedTypes: MutableList<String> = ArrayList()
    val unreadCount = MutableLiveData<String>()
    val history = MutableLiveData<List<HistoryFeedBackEntity>>()

    fun submitFeedback() {
        // Text under 15 characters, or made only of punctuation, is rejected locally with a toast
        // and no request is sent. For example, 14 letters is rejected and 15 is sent.
        if (content.length < 15 || content.isPunctuationOnly()) {

            showToast("至少要输入不少于15个字才能进行提交")
            return
        }
        requestCallback(
            UserManager.submitFeedback(
                content,
                CollectionUtils.appendStringByList(selectedTypes)
            ), ::onSubmitResult
        )
    }

    private fun onSubmitResult(apiResponse: ApiResponse<*>) {
        if (apiResponse.isSuccess()) {
            message.value = apiResponse.msg
        } else {
            handleError(apiResponse)
        }
    }

    fun loadHistory() {
        requestCallback(UserManager.getFeedbackHistory(), ::onHistoryLoaded)
    }

    private fun onHistoryLoaded(apiResponse: ApiResponse<List<HistoryFeedBackEntity>>) {
        if (apiResponse.isSuccess()) {
            history.value = apiResponse.content
        } else {
            handleError(apiResponse)
        }
    }

    fun loadRedPoints() {
        requestCallback(UserManager.getRedPoints(), ::onRedPointsLoaded)
    }

    private fun onRedPointsLoaded(apiResponse: ApiResponse<List<RedPointEntity>>) {
        if (apiResponse.isSuccess()) {
            // Only entries whose code equals "feed_back" set unreadCount. If several match, the
            // last one wins; if none match, the value is left unchanged.
            apiResponse.content?.forEach {
                if (it.code.equals("feed_back")) {
                    unreadCount.value = it.count
                }
            }
        } else {
            handleError(apiResponse)
        }
    }

    fun markHistoryRead(id: String?) {
        // The entry is marked read through UserManager.removeById. Success is silent and only
        // failures reach handleError.
        requestCallback(UserManager.removeById(id), ::onMarkReadResult)

    }

    private fun onMarkReadResult(apiResponse: ApiResponse<*>) {
        if (!apiResponse.isSuccess()) {
            handleError(apiResponse)
        }
    }


}
