package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val driverApi: DriverApi
    get() = ServiceFactory.instance.getService(DriverApi::class.java)
