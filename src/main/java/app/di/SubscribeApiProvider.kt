package app.di

import app.client.ServiceFactory

object SubscribeApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getSubscribeApi(): SubscribeApi = ServiceFactory.getService(SubscribeApi::class.java)
}
