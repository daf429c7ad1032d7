/*
 * Turns UI requests into payment repository calls through three input LiveData, each feeding a
 * switchMap. A public method sets an input, switchMap calls the repository, and the result is
 * passed to commonUi.bind so the shared UI can react to its state. The Resource is then reduced to
 * its success data or null. The repository is only called while the exposed LiveData has an active
 * observer, so the UI must observe coinPrices, wxOrder or pricePreviewResult for the requests to
 * run.
 */
package com.daltato.machine.dialogfragment.recharge.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import livedata.mapNullableSource
import app.machine.payment.PaymentRepository
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity
import network.result.successDataOrNull

class RechargeViewModel(
    val repository: PaymentRepository,
    val commonUi: ICombinationUI2Binder,
) : ViewModel() {
    private val coinTrigger = MutableLiveData<Boolean>()
    /**
     * Every value set on coinTrigger, even a repeated true, makes switchMap call fetchCoinPrice
     * again and drop the previous source.
     */
    val coinPrices = coinTrigger.switchMap {
        repository.fetchCoinPrice().also { commonUi.bind(it) }.mapNullableSource(CoinPriceMapper)
    }

    private val orderPriceInput = MutableLiveData<String>()
    val wxOrder = orderPriceInput.switchMap {
        repository.createWxOrder(it).also { result ->
            commonUi.bind(result)
        }
            .mapNullableSource(WXOrderMapper)
    }

    private val pricePreviewInput = MutableLiveData<String>()
    val pricePreviewResult = pricePreviewInput.switchMap {
        repository.queryOrderString(it).also { result ->
            commonUi.bind(result)
        }
            .mapNullableSource(PriceTextMapper)
    }


    fun loadCoinPrice() {
        // The value setter dispatches synchronously, so this must be called on the main thread.
        coinTrigger.value = true
    }

    fun previewPrice(price: String?) {
        if (price.isNullOrBlank()) return
        // Only the exact string "0" is rejected; "00" or "0.00" still reach the repository.
        if (price == "0") return
        pricePreviewInput.value = price
    }

    fun submitOrderPrice(price: String?) {
        if (price.isNullOrBlank()) return
        if (price == "0") return
        // Same checks as previewPrice, but this triggers createWxOrder rather than a price query.
        orderPriceInput.value = price
    }
    
    
    /**
     * A null Resource maps to null; otherwise the value comes from successDataOrNull on it.
     */
    private object WXOrderMapper : Function<Resource<WXOrderEntity>, WXOrderEntity?> {
        override fun apply(input: Resource<WXOrderEntity>?): WXOrderEntity? {
            return input?.successDataOrNull()
        }
    }

    private object PriceTextMapper : Function<Resource<String>, String?> {
        override fun apply(input: Resource<String>?): String? {
            return input?.successDataOrNull()
        }
    }

    private object CoinPriceMapper : Function<Resource<CoinPriceApiEntity>, CoinPriceApiEntity?> {
        override fun apply(input: Resource<CoinPriceApiEntity>?): CoinPriceApiEntity? {
            return input?.successDataOrNull()
        }
    }

}
