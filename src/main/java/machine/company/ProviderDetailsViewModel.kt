package machine.company

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base3.RequestViewModel
import com.daltato.machine.machine.provider.entity.CompanyEntity
import company.provider.CompanyApi
import net.jalvovia.ApiResponse

/**
 * 供应商详情: the company of [providerId] and, for a logged-in user, its contact phone.
 */
class ProviderDetailsViewModel : RequestViewModel() {

    /** The provider's id (the uu_id of the provider list). */
    var providerId: String? = null

    val company = MutableLiveData<CompanyEntity?>()
    val detailsLiveData: LiveData<CompanyEntity?> get() = company

    val phoneLiveData = MutableLiveData<String?>()

    /** The collapsed bar's title: the company name. */
    val titleText: LiveData<String?> = company.map { it?.cname }

    /** 联系人 line. */
    val timeText: LiveData<String?> = company.map { entity -> entity?.uname?.let { "联系人：$it" } }

    /** The address under the name. */
    val titleTimeText: LiveData<String?> = company.map { it?.addr }

    val title2Text = MediatorLiveData<String?>().apply {
        addSource(company) { value = it?.cname }
    }

    fun fetchDetails() {
        requestCallback(CompanyApi.fetchCompanyInfo(providerId)) { response: ApiResponse<CompanyEntity?>? ->
            if (response?.isSuccess() == true) {
                company.value = response.content
            } else {
                company.value = null
                handleError(response)
            }
        }
    }

    /** Asks the server for the contact phone; a refusal (login, coins) goes to the error handling. */
    fun fetchPhone() {
        requestCallback(CompanyApi.fetchCompanyById(providerId)) { response: ApiResponse<String?>? ->
            if (response?.isSuccess() == true && !response.content.isNullOrBlank()) {
                phoneLiveData.value = response.content
            } else {
                handleError(response)
            }
        }
    }
}
