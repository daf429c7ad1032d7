package app.di

import app.client.ServiceFactory

object DeviceApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getDeviceApi(): DeviceApi = ServiceFactory.getService(DeviceApi::class.java)
}
