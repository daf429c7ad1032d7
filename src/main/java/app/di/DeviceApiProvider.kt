package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val deviceApi: DeviceApi
    get() = ServiceFactory.instance.getService(DeviceApi::class.java)
