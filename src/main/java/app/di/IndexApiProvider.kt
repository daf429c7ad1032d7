package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val indexApi: IndexApi
    get() = ServiceFactory.instance.getService(IndexApi::class.java)
