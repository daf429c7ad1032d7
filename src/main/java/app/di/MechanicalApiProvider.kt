package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val mechanicalApi: MechanicalApi
    get() = ServiceFactory.instance.getService(MechanicalApi::class.java)
