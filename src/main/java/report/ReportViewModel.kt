/*
 * Loads the report reasons for reportId and submits the chosen reason with a remark, publishing
 * the results through LiveData. loadReasons hands the response to onReasonsLoaded, which turns the
 * reason map into a list of key/value entries and publishes it along with the completed text and
 * the address. submit first checks that status is not empty, then sends userId, reportId, token,
 * status and remark. onSubmitResult then either publishes the success message or shows the failure
 * text. reportId and userId are plain mutable fields read at call time, so they must be set before
 * loadReasons or submit is called.
 */
package report

import androidx.lifecycle.MutableLiveData
import app.api.ReportApi
import app.api.UserManager
import app.base3.RequestViewModel
import app.validate.InputValidator
import com.daltato.machine.machine.report.entity.ReportFalseInfoEntity
import com.daltato.machine.machine.report.entity.ReportReasonEntity
import date.MapConverter
import net.jalvovia.ApiResponse

class ReportViewModel : RequestViewModel() {

    /**
     * 举报原因列表
     */
    val reasonList = MutableLiveData<MutableList<ReportFalseInfoEntity>?>()

    /**
     * Receives reportReasonEntity.completed, or "" when the entity or that field is null.
     */
    val completed = MutableLiveData<String>()

    /**
     * 地址
     */
    val address = MutableLiveData<String>()

    /**
     * 提交返回消息
     */
    val message = MutableLiveData<String>()

    /**
     * Read once from the current user when the view model is created, so a later change of user is
     * not picked up.
     */
    val token: String? = UserManager.getCurrentUser().getUserTel()

    var userId: String? = null

    var reportId: String? = null

    /**
     * 选中的举报原因
     */
    var status: String = "completed"

    var remark: String? = ""

    fun loadReasons() {
        requestCallback(ReportApi.getReportReasons(reportId), { apiResponse: ApiResponse<*>? ->
            onReasonsLoaded(
                apiResponse
            )
        })
    }

    private fun onReasonsLoaded(apiResponse: ApiResponse<*>?) {
        // The !! throws if the callback delivers a null response.
        if (apiResponse!!.isSuccess()) {
            val reportReasonEntity =
                apiResponse.content as ReportReasonEntity?
            //举报原因列表
            val stringStringHashMap =
                MapConverter.toStringMap(reportReasonEntity?.reason) as? HashMap<String, String>
            if (stringStringHashMap != null) {
                val reportReasonArrayList = arrayListOf<ReportFalseInfoEntity>()
                // Entry order follows HashMap iteration, not the server's order. For example,
                // {"1":"A","2":"B"} becomes two entries: key "1" with value "A", and key "2" with
                // value "B".
                for (key in stringStringHashMap.keys) {
                    val reportReasonEntity1 = ReportFalseInfoEntity()
                    reportReasonEntity1.key = key
                    reportReasonEntity1.value = stringStringHashMap[key]
                    reportReasonArrayList.add(reportReasonEntity1)
                }
                reasonList.setValue(reportReasonArrayList)
            }
            completed.setValue(
                reportReasonEntity?.completed ?: ""
            )
            //地址
            address.setValue(
                reportReasonEntity?.address ?: ""
            )
        } else {
            handleFailure(apiResponse)
        }
    }

    fun submit() {
        // Validation runs before any request is made, so an empty status never reaches ReportApi.
        if (!InputValidator.isNotEmpty(status)) {
            showMessage("请选择举报原因！")
            return
        }
        requestCallback(ReportApi.submitReport(userId, reportId, token, status, remark), { apiResponse: ApiResponse<*> -> onSubmitResult(apiResponse) })
    }

    private fun onSubmitResult(apiResponse: ApiResponse<*>?) {
        if (apiResponse!!.isSuccess()) {
            message.setValue(apiResponse.msg)
        } else {
            // A failure only shows msg and leaves the message LiveData untouched, so observers of
            // message see only successful submissions.
            showMessage(apiResponse.msg)
        }
    }
}
