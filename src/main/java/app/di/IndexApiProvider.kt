package app.di

import app.client.ServiceFactory

object IndexApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getIndexApi(): IndexApi = ServiceFactory.getService(IndexApi::class.java)
}
