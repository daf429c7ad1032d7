package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val subscribeApi: SubscribeApi
    get() = ServiceFactory.instance.getService(SubscribeApi::class.java)
