/*
 * Exposes repository requests as LiveData that run only when a trigger is set. Each switchMap
 * calls the repository, passes the raw source to commonUi.bind, and turns each Resource into a
 * plain value with unwrap. Setting a trigger again starts a new request, and switchMap drops the
 * previous source. The details, phone and share requests read infoId, fragmentType and
 * phoneQueryParam when they fire, so these must be set first. requestDetails and
 * requestReleaseList instead capture their arguments in a stored lambda.
 */
package com.daltato.machine.machine.macInfoDetails

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.MacDetailsEntityNew
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import common.app.livedata.transform.ResultTransform
import common.app.machine.feature.repository.MacInfoRepository
import com.daltato.data.protocol.Resource
import common.app.result.unwrap

class MacInfoDetailsViewModel(
    rep: MacInfoRepository,
    val commonUi: ICombinationUIBinder
) : ViewModel() {
    
    val repository: MacInfoRepository = rep
    
    /**
     * details, phoneNumber and shareData read this when their trigger fires, not when it is
     * assigned.
     */
    var infoId: String? = null
    
    var fragmentType: String? = null
    
    var phoneQueryParam: String? = null
    
    private val webLoadError = MutableLiveData("")
    
    private val detailsTrigger = MutableLiveData<Boolean>()
    /**
     * The Boolean is ignored. Any assignment, even true again, reruns repository.details.
     */
    val details: LiveData<MacDetailsEntityNew> = detailsTrigger.switchMap {
        val data = repository.details(infoId, fragmentType)
        commonUi.bind(data)
        Transformations.map(data, MacDetailsMapper())
    }
    
    /**
     * Holds a deferred repository call, so the query arguments travel with the trigger instead of
     * through fields.
     */
    private val releaseListTrigger = MutableLiveData<Function0<LiveData<Resource<List<ReleaseInfoEntity>>>>>()
    val releaseList: LiveData<List<ReleaseInfoEntity>> = releaseListTrigger.switchMap {
        val data = it()
        commonUi.bind(data)
        ResultTransform.map(data, ReleaseListMapper)
    }
    
    private val phoneTrigger = MutableLiveData<Boolean>()
    val phoneNumber: LiveData<String> = phoneTrigger.switchMap {
        val data = repository.phone(infoId, fragmentType, phoneQueryParam)
        commonUi.bind(data)
        ResultTransform.map(data, PhoneNumberMapper)
    }
    
    private val detailRequest = MutableLiveData<Function0<LiveData<Resource<String>>>>()
    val detailResult: LiveData<String> = detailRequest.switchMap {
        val data = it()
        commonUi.bind(data)
        ResultTransform.map(data, DetailResultMapper)
    }
    
    private val shareTrigger = MutableLiveData<Boolean>()
    var shareData: LiveData<ShareEntity?> = shareTrigger.switchMap {
        // String interpolation turns a null infoId into the text "null", while a null fragmentType
        // becomes an empty string.
        val data = repository.share("$infoId", fragmentType ?: "")
        commonUi.bind(data)
        ResultTransform.map(data, ShareDataMapper(this))
    }
    
    private val inviteTrigger = MutableLiveData<Boolean>()
    var inviteData: LiveData<InviteEntity?> = inviteTrigger.switchMap {
        val data = repository.invite(true)
        commonUi.bind(data)
        ResultTransform.map(data, InviteDataMapper)
    }
    
    /**
     * Calling this again while a request is pending replaces it, because switchMap stops observing
     * the older source.
     */
    fun refreshDetails() {
        detailsTrigger.value = true
    }
    
    fun triggerInvite() {
        inviteTrigger.value = true
    }
    
    fun triggerPhone() {
        phoneTrigger.value = true
    }
    
    /**
     * The arguments are captured here, so later changes to infoId or fragmentType do not affect
     * this request.
     */
    fun requestDetails(infoId: String, fragmentType: String) {
        detailRequest.value = { repository.fetchDetail(infoId, fragmentType) }
    }
    
    fun requestReleaseList(id: String?, type: String?, firstQuery: String?, secondQuery: String?, thirdQuery: String?) {
        releaseListTrigger.value = { repository.releaseList(id, type, firstQuery, secondQuery, thirdQuery) }
    }
    
    fun triggerShare() {
        shareTrigger.value = true
    }
    
    /**
     * Unlike the other mappers, this one takes a non-null Resource and has no null pass-through.
     */
    internal class MacDetailsMapper : Function<Resource<MacDetailsEntityNew>, MacDetailsEntityNew> {
        override fun apply(resource: Resource<MacDetailsEntityNew>): MacDetailsEntityNew {
            return resource.unwrap()
        }
    }
    
    internal object DetailResultMapper : Function<Resource<String>?, String?> {
        override fun apply(resource: Resource<String>?): String? {
            return resource?.unwrap()
        }
    }
    
    private object ReleaseListMapper : Function<Resource<List<ReleaseInfoEntity>>?, List<ReleaseInfoEntity>?> {
        override fun apply(resource: Resource<List<ReleaseInfoEntity>>?): List<ReleaseInfoEntity>? {
            return resource?.unwrap()
        }
    }
    
    private object InviteDataMapper : Function<Resource<InviteEntity>?, InviteEntity?> {
        override fun apply(resource: Resource<InviteEntity>?): InviteEntity? {
            return resource?.unwrap()
        }
    }
    
    private object PhoneNumberMapper : Function<Resource<String>?, String?> {
        override fun apply(resource: Resource<String>?): String? {
            return resource?.unwrap()
        }
    }
    
    /**
     * Reads inviteData's current value at mapping time. If triggerInvite has not yet produced a
     * value, dialog_body is null and the share content becomes an empty list.
     */
    private class ShareDataMapper(val model: MacInfoDetailsViewModel) : Function<Resource<ShareEntity>?, ShareEntity?> {
        override fun apply(resource: Resource<ShareEntity>?): ShareEntity? {
            val data = resource?.unwrap() ?: return null
            val colorStrings = mutableListOf<ShareEntity.ColorStr>()
            val dialogBody = model.inviteData.value?.dialog_body
            // Null entries are skipped, and the order is kept. For example, three entries with the
            // middle one null yield two ColorStr items.
            dialogBody?.content?.forEach {
                it?.let {
                    colorStrings.add(ShareEntity.ColorStr(it.text, it.color))
                }
            }
            // This overwrites whatever content the share response itself carried.
            data.content = colorStrings
            return data
        }
    }
}
