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
     * loadAliOrder fills this with a plain string, while wxOrder holds an entity.
     */
    val zfbOrder = MutableLiveData<String>()
    val members = MutableLiveData<MembersEntity>()
    val order = MutableLiveData<OrderEntity>()
    val user = MutableLiveData<UserEntity>()
    /**
     * createOrder reads this when it is called, so set the channel first.
     */
    var payChannel = ""

    fun createOrder(payType: String) {
        // The created order is delivered through order.
        request(PaymentApi.createMemberOrder(payChannel, payType), order)
    }

    fun loadMembers() {
        request(PaymentApi.getMembers(), members)
    }

    fun loadUser() {
        request(UserManager.getUserName(), user)
    }

    fun loadWxOrder(orderNo: String) {
        request(PaymentApi.getWxOrder(orderNo), wxOrder)
    }

    fun loadAliOrder(orderNo: String) {
        request(PaymentApi.getAliPayParams(orderNo), zfbOrder)
    }


}
