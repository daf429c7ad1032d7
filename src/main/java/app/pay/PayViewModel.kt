/*
 * Exposes payment, membership and user requests to the UI. Each method passes an API call to the
 * inherited request together with the LiveData meant to receive its result, so observers react to
 * those LiveData fields.
 */
package app.pay

import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.api.UserManager
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.OrderEntity
import com.daltato.machine.machine.model.entity.UserEntity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity
import com.daltato.machine.machine.usercenter.vip.entity.MembersEntity

class PayViewModel : RequestViewModel() {

    val wxOrder = MutableLiveData<WXOrderEntity>()
    /**
     * loadPayResult fills this with a plain string, while wxOrder holds an entity.
     */
    val payResult = MutableLiveData<String>()
    val members = MutableLiveData<MembersEntity>()
    val order = MutableLiveData<OrderEntity>()
    val user = MutableLiveData<UserEntity>()
    var payChannel = ""

    fun createOrder(channel: String) {
        // The first argument is the payChannel field, not the channel parameter, so payChannel,
        // which starts as an empty string, should be set before this call.
        request(PaymentApi.createMemberOrder(payChannel, channel), order)
    }

    fun requestMember() {
        request(PaymentApi.getMembers(), members)
    }

    fun requestUserDetails() {
        // User details come from UserManager rather than PaymentApi.
        request(UserManager.getMacUserInfo(), user)
    }

    fun loadWxOrder(orderNo: String) {
        request(PaymentApi.getWxOrder(orderNo), wxOrder)
    }

    fun loadPayResult(orderNo: String) {
        request(PaymentApi.getAliPayParams(orderNo), payResult)
    }


}
