/*
 * Exposes recharge data to the UI as LiveData, and each repository LiveData goes to
 * commonUi.bindData before it is mapped to its data() payload. Coin prices are requested once,
 * when the view model is built. A WX order is requested for each amount passed to setAmount, and a
 * pay result for each requestPayment call.
 */
package com.daltato.machine.widget.recharge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.base.entity.WXOrderEntity
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity

import core.arch.repository.recharge.source.RechargeRepository
import com.daltato.data.protocol.Resource
import core.arch.result.data

class RechargeViewModel(
    val rep: RechargeRepository,
    val commonUi: ICombinationUIBinder
) : ViewModel() {
    val coinPrice: LiveData<CoinPriceApiEntity> = Transformations.map(rep.getCoinPrice().also { commonUi.bindData(it) }) { it.data() }
    private val amount = MutableLiveData<Int>()
    /**
     * switchMap drops the previous order source, so observers see only the order for the latest
     * amount, and it runs only while wxOrder is observed.
     */
    val wxOrder: LiveData<WXOrderEntity> = Transformations.switchMap(amount) {
        val order = rep.createWxOrder(it)
        commonUi.bindData(order)
        Transformations.map(order) { wxOrderResult ->
            wxOrderResult.data()
        }
    }
    /**
     * Holding a LiveData of LiveData lets each requestPayment swap in a new result source, which
     * payMessage then follows.
     */
    private val payResult = MutableLiveData<LiveData<Resource<String>>>()
    val payMessage: LiveData<String> = Transformations.switchMap(payResult) {
        Transformations.map(it) { payResultData ->
            payResultData.data()
        }
    }

    /**
     * setValue dispatches even for a repeated amount, so the same value asks for a new order, and
     * it must be called on the main thread.
     */
    fun setAmount(iteration: Int) {
        amount.value = iteration
    }

    fun requestPayment(value: Int) {
        // The repository call runs now, not lazily when payMessage is observed.
        payResult.value = rep.getPayResult(value).also { commonUi.bindData(it) }
    }
}
