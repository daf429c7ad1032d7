/*
 * Implements AuthService on top of the Umeng one-tap verification helper. Each request method
 * wraps the caller's lambdas in one of the nested listener classes and hands it to the helper
 * instance obtained for the given context. setAuthSecret should run before the other calls, since
 * it supplies the SDK info the helper uses.
 */
package phoneauth

import android.content.Context
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMOnLoginPhoneListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMLoginPhoneInfo
import com.umeng.umverify.model.UMTokenRet

class UMVerifyAuthClient(context: Context) : AuthService {

    class EnvCheckListener(
        private val success: (String) -> Unit,
        private val failure: (String) -> Unit
    ) : UMTokenResultListener {
        override fun onTokenSuccess(info: String?) {
            // Null results are passed on as empty strings.
            success(info.orEmpty())
        }

        override fun onTokenFailed(resp: String?) {
            failure(resp.orEmpty())
        }
    }

    class LoginPhoneListener(
        var success: (AuthPhoneInfo) -> Unit,
        var failure: (String) -> Unit
    ) : UMOnLoginPhoneListener{
        override fun onGetFailed(msg: String?) {
            log(msg.toString())
            failure(msg.orEmpty())
        }

        override fun onGetLoginPhone(info: UMLoginPhoneInfo?) {
            success(
                AuthPhoneInfo(
                    info?.phoneNumber.orEmpty(),
                    info?.protocolName.orEmpty(),
                    info?.protocolUrl.orEmpty()
                )
            )
        }
    }

    class TokenListener(
        var failure: (String) -> Unit,
        var success: (String) -> Unit
    ) : UMTokenResultListener{
        override fun onTokenSuccess(result: String?) {
            log(result.toString())
            // The raw result is parsed as JSON; if parsing yields null, failure receives the raw
            // text.
            val retInfo: UMTokenRet? = UMTokenRet.fromJson(result)
            if (retInfo==null){
                failure(result.orEmpty())
                return
            }
            // Only code 600000 is handled: a non-empty token goes to success, otherwise failure is
            // called. Any other code calls neither callback.
            retInfo.takeIf { it.code == "600000" }?.let {
                    if (it.token.isNullOrEmpty()){
                        failure(result.orEmpty())
                    }else {
                            success(it.token.toString())
                    }
            }
        }

        override fun onTokenFailed(result: String?) {
            // A token failure also clears the shared PhoneAuth.authFlag.
            PhoneAuth.authFlag = false
            log(result.toString())
            failure(result.orEmpty())
        }
    }

    private val authHelper: UMVerifyHelper = UMVerifyHelper.getInstance(context)

    override fun setAuthSecret(
        authSecret: String
    ) {
        authHelper.apply {
            // Turns on SDK logging each time a secret is set.
            setLoggerEnable(true)
            setAuthSDKInfo(authSecret)
        }
    }

    fun getCarrierName():String{
        return authHelper.currentCarrierName

    }

    override fun checkEnvAvailable(
        type: Int,
        success: (String) -> Unit,
        failure: (String) -> Unit
    ) {
        authHelper.checkEnvAvailable(type, EnvCheckListener(success, failure))
    }

    override fun getLoginToken(success: (String) -> Unit, failure: (String) -> Unit, timeOut: Int){
        // TokenListener's parameters are ordered failure then success, which matches this call.
        authHelper.getLoginToken(timeOut,TokenListener(failure,success))
    }

    override fun getPhoneInfo(success: (AuthPhoneInfo) -> Unit, failure: (String) -> Unit, timeOut: Int) {
        // Phone info comes from the helper's masked-phone lookup, and LoginPhoneListener converts
        // it to AuthPhoneInfo.
        authHelper.getLoginMaskPhone(timeOut,LoginPhoneListener(success,failure))
    }

}
