package app.di

import app.client.ServiceFactory

object DriverApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getDriverApi(): DriverApi = ServiceFactory.getService(DriverApi::class.java)
}
