/*
 * Builds the two report requests, both typed as ApiResponse<ReportReasonEntity>. One is a GET for
 * the report reasons of a given mode, and the other is a POST that sends a report. Each function
 * only configures a RequestBuilder and returns it, so the caller decides when to run it.
 */
package app.api

import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.machine.report.entity.ReportReasonEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class ReportApi {

    companion object {

        /**
         * Subclassing TypeToken keeps the full generic type ApiResponse<ReportReasonEntity> for
         * .type to return, which a plain class literal would lose.
         */
        class ReportReasonToken : TypeToken<ApiResponse<ReportReasonEntity>>()

        class SubmitReportToken : TypeToken<ApiResponse<ReportReasonEntity>>()

        fun getReportReasons(fragmentType: String?): RequestBuilder<ApiResponse<ReportReasonEntity>> {
            return RequestFactory.newBuilder<ReportReasonEntity>()
                .setResponseType(ReportReasonToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(R.string.report_options_url)
                .addQueryParam("mode", fragmentType)
        }

        /**
         * Only reason is non-null. The other values are added as given, null included.
         */
        fun submitReport(
            infoId: String?,
            fragmentType: String?,
            phone: String?,
            reason: String,
            desc: String?
        ): RequestBuilder<ApiResponse<ReportReasonEntity>> {
            return RequestFactory.newBuilder<ReportReasonEntity>()
                .setResponseType(SubmitReportToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(R.string.report_url)
                .addParam("info", infoId)
                .addParam("mode", fragmentType)
                .addParam("phone", phone)
                .addParam("reason", reason)
                .addParam("desc", desc)
        }
    }
}
