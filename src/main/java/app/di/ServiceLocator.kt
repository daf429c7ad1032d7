/*
 * Supplies the WelfareApi service, obtained from ServiceFactory for that interface class.
 */
package app.di

import app.client.ServiceFactory

object ServiceLocator {
    fun getService(): WelfareApi {
        return ServiceFactory.getService(WelfareApi::class.java)
    }
}
