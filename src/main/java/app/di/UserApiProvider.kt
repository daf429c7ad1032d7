package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val userApi: UserApi
    get() = ServiceFactory.instance.getService(UserApi::class.java)
