/*
 * Callback-based contract for one-tap phone authentication. A secret is set first, then the caller
 * checks the environment, fetches a login token or fetches phone info. Both fetches default to a
 * 5000 timeout.
 */
package phoneauth

interface AuthService {

    fun setAuthSecret(authSecret:String)
    fun checkEnvAvailable(type: Int, success: (String) -> Unit, failure: (String) -> Unit)
    fun getLoginToken(success: (String) -> Unit, failure: (String) -> Unit, timeOut: Int = 5000)
    fun getPhoneInfo(success: (AuthPhoneInfo) -> Unit, failure: (String) -> Unit, timeOut: Int = 5000)
}
