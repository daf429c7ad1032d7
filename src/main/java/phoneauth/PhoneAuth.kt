/*
 * Entry point that builds a UMVerifyAuthClient, sets the secret on it and runs the environment
 * check, passing the caller's callbacks straight through.
 */
package phoneauth

import android.content.Context

object PhoneAuth {

    const val encodedValue =  "DWAHUGNJx8H4y5eJoIamFvwJ1n/FwElffOsAaC25WHvynZZnzYDUOAuHvVb9ecCnyC3Hs9s4ZArrisw0HeOTNpIEulgsky561YlsMrSuLvHMC2uCsZZSJPuxviwxygXsFXb1oOC+b82pTxy0x6qzm78xSaGNIUX+NTbY6J2C0UFiwijY8mixifN6IlkMW7jqVBWuI0D7ZXGL97ziIAMtnyLG6jATMtEBHAp6KpTuqsTOUkn7pgSx85UPAnFBGVRDkT59tquXT2iu+e4yg9OP0YtLXBlLXKdjtFdjb5uVWdiPArhE6h9PqA=="

    var authFlag:Boolean = false

    fun startAuth(context: Context?, authSecret:String, success: (String) -> Unit, failure: (String) -> Unit){
        // A null context does nothing, and neither callback is invoked.
        context?.let {
            val client = UMVerifyAuthClient(it)
            with(client) {
                setAuthSecret(authSecret)
                checkEnvAvailable(2,success,failure)
            }
        }
    }
}
