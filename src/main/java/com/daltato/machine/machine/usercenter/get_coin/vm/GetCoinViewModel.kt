/*
 * Exposes three data streams for one screen: the coin rule, the user and the sign data. Each
 * stream follows the same path. A MediatorLiveData trigger is switch-mapped to a new repository
 * load, and that load's resource is handed to commonUi. The resource is then reduced to its
 * payload or null. A load method sets the trigger, and the request runs once something observes
 * the matching public LiveData.
 */
package com.daltato.machine.machine.usercenter.get_coin.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.GetCoinNewRuleEntity
import com.daltato.machine.machine.model.entity.SignDataEntity
import com.daltato.machine.machine.model.entity.UserEntity
import livedata.mapNullableSource
import app.machine.repository.MachineRepository
import network.result.successDataOrNull

class GetCoinViewModel(private val rep: MachineRepository, val commonUi: ICombinationUIBinder) : ViewModel() {

    // region rule data
    private val ruleTrigger = MediatorLiveData<Boolean>()
    /**
     * Each value set on the trigger starts a new loadCoinNewRule call, even a repeated true.
     * switchMap then stops forwarding the previous request's LiveData, so only the latest load
     * reaches observers.
     */
    val rule: LiveData<GetCoinNewRuleEntity?> = ruleTrigger.switchMap {
        val data = rep.loadCoinNewRule()
        // The raw resource goes to the shared UI binder before the mapping, so commonUi sees the
        // whole Resource and not just the unwrapped entity.
        commonUi.bindResource(data)

        data.mapNullableSource(RuleExtractor)
    }

    @Suppress("UNCHECKED_CAST")
    private object RuleExtractor : Function<Resource<GetCoinNewRuleEntity>?, GetCoinNewRuleEntity?> {
        /**
         * A null resource yields null without calling successDataOrNull. Any other resource is
         * reduced by successDataOrNull.
         */
        override fun apply(input: Resource<GetCoinNewRuleEntity>?): GetCoinNewRuleEntity? {
            return when {
                input == null -> null
                else -> return input.successDataOrNull()
            }
        }
    }

    fun loadRule() {
        // Setting the value, rather than posting it, means this must be called on the main thread.
        // Calling it again reloads the rule.
        ruleTrigger.value = true
    }
    // endregion

    // region user data
    private val userTrigger = MediatorLiveData<Boolean>()
    val user: LiveData<UserEntity?> = userTrigger.switchMap {
        val data = rep.loadUser()
        commonUi.bindResource(data)

        // Same reduction as for the rule: observers of user receive a UserEntity or null, never
        // the Resource wrapper.
        data.mapNullableSource(UserExtractor)
    }

    @Suppress("UNCHECKED_CAST")
    private object UserExtractor : Function<Resource<UserEntity>?, UserEntity?> {
        override fun apply(input: Resource<UserEntity>?): UserEntity? {
            return when (input) {
                null -> null
                else -> return input.successDataOrNull()
            }
        }
    }

    fun loadUser() {
        // Re-triggers loadUser on every call, so each call issues a fresh repository request.
        userTrigger.value = true
    }
    // endregion

    // region sign data
    private val signTrigger = MediatorLiveData<Boolean>()
    val signData: LiveData<SignDataEntity?> = signTrigger.switchMap {
        val data = rep.loadSignData()
        commonUi.bindResource(data)
        data.mapNullableSource(SignDataExtractor)
    }

    @Suppress("UNCHECKED_CAST")
    private object SignDataExtractor : Function<Resource<SignDataEntity>?, SignDataEntity?> {
        override fun apply(input: Resource<SignDataEntity>?): SignDataEntity? {
            return when (input) {
                null -> null
                else -> return input.successDataOrNull()
            }
        }
    }

    fun loadSignData() {
        // Like loadRule, this reloads on every call and must run on the main thread.
        signTrigger.value = true
    }
    // endregion
}
