/*
 * Holds the input for company verification and submits it. submit first checks the three required
 * images in order. It then parses area, type and scale from ProviderData JSON strings and sends
 * those values, with the company text fields also taken from ProviderData, through
 * CompanyApi.submitCompany. Success sets submitting to true, and anything else goes to
 * handleError.
 */
package machine.company

import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacScaleEntity
import com.daltato.machine.machine.model.entity.ProviderData
import company.provider.CompanyApi
import date.CollectionUtils
import net.jalvovia.ApiResponse

class CompanyAuthViewModel : RequestViewModel() {

    var area: AreaMacEntity? = null

    val submitting = MutableLiveData<Boolean>()
    /**
     * Defaults to the first entry of MacScaleEntity.getData(), so that list must not be empty when
     * the view model is created.
     */
    var scale: MacScaleEntity? = MacScaleEntity.getData()[0]

    var companyName = ""
    var companyAddress = ""
    var companyDetail = ""
    var contactName = ""
    var contactPhone = ""
    /**
     * Three slots start as empty strings. Only the first is validated and sent.
     */
    val licenseImages = mutableListOf("", "", "")
    var frontIdImage = ""
    var handIdImage = ""


    fun submit() {
        // The checks run in this order and the first missing image shows a toast and stops the
        // submit. With both ID photos set and the first licence slot blank, only the licence toast
        // appears.
        if (frontIdImage.isEmpty()) {
            return showToast("请上传身份证正面照")
        }
        if (handIdImage.isEmpty()) {
            return showToast("请上传手持身份证照")
        }
        if (licenseImages.firstOrNull().isNullOrBlank()) {
            return showToast("请上传营业执照")
        }

        // If parsing fails, the result is null and submitting continues, sending null pid and id
        // and not aborting.
        val areaEntity = try {
            Gson().fromJson<AreaMacEntity>(
                ProviderData.areaEntity,
                object : TypeToken<AreaMacEntity>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        val typeIds = ArrayList<String>()
        val macTypeEntity = try {
            Gson().fromJson<ArrayList<SelectTypeEntity>>(
                ProviderData.typeEntity,
                object : TypeToken<ArrayList<SelectTypeEntity>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        // The ids of all selected types are collected. A null parse result leaves typeIds empty,
        // which is then joined into one string.
        macTypeEntity?.forEach {
            typeIds.add(it.id)
        }
        val scaleEntity = try {
            Gson().fromJson<MacScaleEntity>(
                ProviderData.scaleEntity,
                object : TypeToken<MacScaleEntity>() {}.type
            )
        } catch (e: Exception) {
            null
        }


        requestCallback(
            CompanyApi.submitCompany(
                ProviderData.companyName,
                areaEntity?.pid, areaEntity?.id,
                ProviderData.address, scaleEntity?.id,
                ProviderData.detail,
                ProviderData.name,
                ProviderData.phone,
                ProviderData.logo,
                licenseImages.firstOrNull(),
                frontIdImage, handIdImage,
                CollectionUtils.appendStringByList(typeIds)
            ), ::onSubmitResult
        )
    }

    private fun onSubmitResult(apiResponse: ApiResponse<*>?) {
        // A null response and an unsuccessful one both go to handleError.
        if (apiResponse?.isSuccess() == true) {
            submitting.value = true
        } else {
            handleError(apiResponse)
        }
    }


}
