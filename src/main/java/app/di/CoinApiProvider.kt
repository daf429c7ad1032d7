package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val coinApi: CoinApi
    get() = ServiceFactory.instance.getService(CoinApi::class.java)
