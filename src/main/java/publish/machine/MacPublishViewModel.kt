/*
 * Collects the fields of a machine post form through setters and Consumer properties, checks them,
 * and sends them to the publish API. Results come back out through the LiveData fields.
 * publishPost sends the form through editMacInfo. submit runs a similar but looser set of checks,
 * then sends saveMacInfo, unless onSubmitCallback is set. fetchDetails, refreshCost,
 * sendVerifyCode and checkVerifyCode each issue one request through requestCallback and route
 * success to a LiveData or consumer and failure to handleError or the error consumer. The form
 * values must be set before publishPost or submit runs, because the checks read the stored fields
 * directly.
 */
package publish.machine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ads.AreaHelper
import app.api.MacPublishApi
import app.api.MachineRequests
import app.base3.RequestViewModel
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.PayTypeEntity
import com.daltato.map.model.SelectAreaEntity
import date.CollectionUtils
import bus.EventBus
import net.jalvovia.ApiResponse
import io.reactivex.functions.Consumer
import app.model.ModifyEvent
import app.pointer.PointerState
import app.util.text.TextStyleUtils
import app.validate.InputValidator
import app.viewmodel.AppConfigViewModel

class MacPublishViewModel : RequestViewModel() {
    val submitSuccess = MutableLiveData<Boolean>()
    val detailsUpdate = MutableLiveData<MacDetailsUpdateEntity>()
    val messageLive = MutableLiveData<String>()
    val codeSent = MutableLiveData<Boolean>()
    val costMessage = MutableLiveData<String>()
    val contactName = MutableLiveData<String>()

    /**
     * Passed to every request except requestPhoneVerify: queryMacDetails, editMacInfo,
     * refreshSave, saveMacInfo and modifyInfo all receive it.
     */
    var postType: String = "5"
    val areaLive = MutableLiveData<SelectAreaEntity>()
    var contactPerson: String? = ""
    /**
     * When non-null, submit calls this after its checks pass instead of sending saveMacInfo, so
     * submitSuccess is not set on that path.
     */
    var onSubmitCallback: (() -> Unit)? = null
    var imageUrls: MutableList<String> = mutableListOf()
    /**
     * False until setNeedVerifyCode(true), so by default both publishPost and submit skip the
     * verification code checks.
     */
    private var needVerifyCode = false
    /**
     * Starts as the first entry of PayTypeEntity.getData(), or null when that list is empty; only
     * its id is sent, so a null payType sends a null id.
     */
    private var payType: SelectTypeEntity? = PayTypeEntity.getData().firstOrNull()
    private var title: String? = null
    var machineTypes: List<MacTypeEntityV2>? = null
        private set

    // Comma-separated ids of the selected machine types
    val machineTypeIds: String
        get() {
            // Machine types with ids 3 and 7 give "3,7"; a null or empty list gives "", though
            // publishPost and submit both reject that case before the ids are read.
            if (machineTypes.isNullOrEmpty()) return ""
            return machineTypes!!.joinToString(",") { it.id.toString() }
        }

    private var phone: String? = null
    private var recruitDescription: String? = null
    var verifyCode: String? = null
    var remark: String? = null

    /**
     * Read-only view of areaLive; the checks and request builders read area.value, so setArea must
     * have produced a non-null value first.
     */
    val area: LiveData<SelectAreaEntity> get() = areaLive

    /**
     * Each access builds a new Consumer; every one of them writes the same verifyCode field, as
     * contactPersonSetter does for contactPerson.
     */
    val verifyCodeSetter: Consumer<String>
        get() = Consumer { s -> verifyCode = s }

    val contactPersonSetter: Consumer<String>
        get() = Consumer { s -> contactPerson = s }

    fun setArea(entity: SelectAreaEntity?) {
        // Stores what AreaHelper.resolveAdCode returns for the entity, not the entity passed in.
        areaLive.value = AreaHelper.resolveAdCode(entity)
    }

    fun fetchDetails() {
        // The current contactName.value is sent as the lookup key alongside postType.
        requestCallback(MacPublishApi.queryMacDetails(contactName.value, postType)) {
            this.handleDetailsUpdate(it!!)
        }
    }

    private fun handleDetailsUpdate(
        response: ApiResponse<MacDetailsUpdateEntity?>,
    ) {
        if (response.isSuccess()) {
            detailsUpdate.value = response.content
        } else {
            handleError(response)
        }
    }

    fun publishPost() {
        // Because of short-circuiting, title!! is only reached once the title is non-null with at
        // least 4 characters; a null title counts as length 0 and fails. A 4-character title
        // passes here, while submit needs 5.
        if ((title?.length ?: 0) < 4 || TextStyleUtils.isPunctuationOnly(title!!)) {
            showToast("\u8bf7\u6b63\u786e\u8f93\u5165\u6807\u9898\u4e14\u4e0d\u5c11\u4e8e\u56db\u4e2a\u5b57")
            return
        }

        if (machineTypes.isNullOrEmpty()) {
            showToast("\u8bf7\u9009\u62e9\u5de5\u79cd\u7c7b\u578b")
            return
        }

        if (area.value == null) {
            showToast("\u8bf7\u9009\u62e9\u5de5\u4f5c\u5730\u70b9")
            return
        }

        val validator = InputValidator
        // The length and punctuation checks only run after isNotEmpty passes; a name needs at
        // least two characters, the same minimum submit uses.
        if (!validator.isNotEmpty(contactPerson) || contactPerson?.length!! < 2 || TextStyleUtils.isPunctuationOnly(contactPerson!!)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8054\u7cfb\u4eba\u4e14\u4e0d\u5c11\u4e8e\u4e24\u4e2a\u5b57")
            return
        }

        if (!validator.isValidPhone(phone)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801")
            return
        }

        // The empty check comes before the format check, so an empty code shows its own toast
        // rather than the format error.
        if (needVerifyCode) {
            if (verifyCode.isNullOrEmpty()) {
                showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801")
                return
            }
        }
        if (needVerifyCode && !validator.isValidCode(verifyCode)) {
            showToast("\u9a8c\u8bc1\u7801\u683c\u5f0f\u9519\u8bef")
            return
        }

        // The description needs at least 15 characters and must not be punctuation only. For
        // example, 14 characters fails and 15 passes unless they are all punctuation.
        if ((recruitDescription?.length ?: 0) < 15 || TextStyleUtils.isPunctuationOnly(recruitDescription!!)) {
            showToast("\u62db\u8058\u7b80\u4ecb\u5185\u5bb9\u4e0d\u80fd\u5c11\u4e8e15\u4e2a\u5b57\u4e14\u5fc5\u987b\u5305\u542b\u6c49\u5b57")
            return
        }
        // Set before the request is built, so it changes even if the request later fails.
        PointerState.shared.state = 3
        // Only this request sends location and address; with no location on the area, longitude
        // and latitude are sent as null.
        requestCallback(
            MacPublishApi.editMacInfo(
                contactName.value,
                title,
                machineTypeIds,
                area.value?.provinceId,
                area.value?.cityId,
                contactPerson,
                phone,
                recruitDescription,
                verifyCode,
                remark,
                CollectionUtils.join(imageUrls),
                payType?.id,
                postType,
                longitude = area.value?.location?.longitude?.toString(),
                latitude = area.value?.location?.latitude?.toString(),
                address = area.value?.address
            )
        ) { response ->
            this@MacPublishViewModel.handleMessageResult(response!!)
        }
    }

    private fun handleMessageResult(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            // Success here only posts the server message; submitSuccess is left untouched.
            messageLive.value = response.msg
        } else {
            handleError(response)
        }
    }

    fun refreshCost() {
        val entity = AppConfigViewModel.getConfigData()
        // When no app config is available, the cost is left out of the request.
        val cost = entity?.refresh_machine_cost_coin?.toString()
        requestCallback(
            MachineRequests.refreshSave(
                postType, contactName.value, cost
            )
        ) { response -> this@MacPublishViewModel.handleCostMessage(response!!) }
    }

    private fun handleCostMessage(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            // An observer of costMessage receives the server's message text, not the cost value.
            costMessage.value = response.msg
        } else {
            handleError(response)
        }
    }

    fun submit() {
        // A null title counts as empty, and there is no punctuation-only check here, unlike
        // publishPost.
        if ((title ?: "").length < 5) {
            showToast("\u8bf7\u6b63\u786e\u8f93\u5165\u6807\u9898\u4e14\u4e0d\u5c11\u4e8e\u4e94\u4e2a\u5b57")
            return
        }

        if (machineTypes.isNullOrEmpty()) {
            showToast("\u8bf7\u9009\u62e9\u5de5\u79cd\u7c7b\u578b")
            return
        }

        if (area.value == null) {
            showToast("\u8bf7\u9009\u62e9\u5de5\u4f5c\u5730\u70b9")
            return
        }

        // Defaulting to "" means the later checks never see null, unlike the nullable path in
        // publishPost.
        val people = contactPerson ?: ""
        val validator = InputValidator
        if (!validator.isNotEmpty(people) || people.length < 2 || TextStyleUtils.isPunctuationOnly(people)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8054\u7cfb\u4eba\u4e14\u4e0d\u5c11\u4e8e\u4e24\u4e2a\u5b57")
            return
        }

        if (!validator.isValidPhone(phone)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801")
            return
        }

        if (needVerifyCode) {
            if (verifyCode.isNullOrEmpty()) {
                showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801")
                return
            }
        }
        if (needVerifyCode && !validator.isValidCode(verifyCode)) {
            showToast("\u9a8c\u8bc1\u7801\u683c\u5f0f\u9519\u8bef")
            return
        }

        // Only the length is checked here: 14 characters fails and 15 passes, even if all are
        // punctuation.
        val desc = recruitDescription ?: ""
        if (desc.length < 15) {
            showToast("\u62db\u8058\u7b80\u4ecb\u5185\u5bb9\u4e0d\u80fd\u5c11\u4e8e15\u4e2a\u5b57\u4e14\u5fc5\u987b\u5305\u542b\u6c49\u5b57")
            return
        }

        // Copying to a local keeps the null check and the call on the same value.
        val callback = onSubmitCallback
        if (callback == null) {
            requestCallback(
                MacPublishApi.saveMacInfo(
                    postType,
                    title,
                    machineTypeIds,
                    area.value?.provinceId,
                    area.value?.cityId,
                    contactPerson,
                    phone,
                    recruitDescription,
                    verifyCode,
                    remark,
                    CollectionUtils.join(imageUrls),
                    payType?.id
                )
            ) { response ->
                this@MacPublishViewModel.handleSubmitResult(
                    response!!
                )
            }
        } else {
            // No request is sent on this path; the form values stay in the view model for the
            // callback to use.
            callback()
        }
    }

    private fun handleSubmitResult(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            // submitSuccess is only ever set to true; nothing here resets it.
            submitSuccess.value = true
        } else {
            handleError(response)
        }
    }

    fun sendVerifyCode() {
        // An invalid phone shows a resource toast and sends no request.
        if (!InputValidator.isValidPhone(phone)) {
            showToastRes(R.string.machine_msg_input_valid_phone)
        } else {
            requestCallback(MacPublishApi.requestPhoneVerify(phone)) { response ->
                this@MacPublishViewModel.handleCodeSent(response!!)
            }
        }
    }

    private fun handleCodeSent(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            // codeSent is only ever set to true; nothing here resets it.
            codeSent.value = true
        } else {
            handleError(response)
        }
    }

    fun setRecruitDescription(s: String?) {
        recruitDescription = s
    }

    fun setNeedVerifyCode(need: Boolean) {
        needVerifyCode = need
    }

    fun setPhone(p: String?) {
        phone = p
    }

    fun setMachineTypes(types: List<MacTypeEntityV2>?) {
        machineTypes = types
    }

    fun setPayType(o: SelectTypeEntity?) {
        payType = o
    }

    fun setTitle(s: String?) {
        title = s
    }

    /**
     * Sends MachineRequests.modifyInfo with uu_id and postType. The outcome goes to the supplied
     * consumers rather than to a LiveData, and failures bypass handleError.
     */
    fun checkVerifyCode(
        uu_id: String?,
        success: Consumer<Boolean>,
        error: Consumer<ApiResponse<*>?>,
    ) {
        requestCallback(
            MachineRequests.modifyInfo(
                uu_id, postType
            )
        ) { response -> this.onVerifyResult(success, error, response!!) }
    }

    private fun onVerifyResult(
        success: Consumer<Boolean>,
        error: Consumer<ApiResponse<*>?>,
        response: ApiResponse<*>,
    ) {
        if (response.isSuccess()) {
            // The ModifyEvent is posted on the bus before the success consumer runs, and the
            // success consumer only ever receives true.
            EventBus.with(null).channel(ModifyEvent::class.java).post(ModifyEvent())
            success.accept(true)
        } else {
            error.accept(response)
        }
    }
}
