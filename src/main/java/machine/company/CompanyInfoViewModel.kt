/*
 * Loads the current user's company through CompanyApi.fetchMyCompany. Every response, including
 * null or failed ones, is published to companyResult, while company is set only on success.
 */
package machine.company

import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import com.daltato.machine.machine.provider.entity.MyCompanyEntity
import company.provider.CompanyApi
import net.jalvovia.ApiResponse

class CompanyInfoViewModel : RequestViewModel() {

    val companyResult = MutableLiveData<ApiResponse<MyCompanyEntity?>?>()
    val company = MutableLiveData<MyCompanyEntity>()


    fun loadCompany() {
        requestCallback(CompanyApi.fetchMyCompany(), ::onCompanyLoaded)
    }

    private fun onCompanyLoaded(apiResponse: ApiResponse<MyCompanyEntity?>?) {
        // This is published before the success check, so observers see failures too.
        companyResult.value = apiResponse
        if (apiResponse?.isSuccess() == true) {
            company.value = apiResponse.content
        }
    }

}
