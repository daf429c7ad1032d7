package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val rechargeApi: RechargeApi
    get() = ServiceFactory.instance.getService(RechargeApi::class.java)
