package app.di

import app.client.ServiceFactory

object MechanicalApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getMechanicalApi(): MechanicalApi = ServiceFactory.getService(MechanicalApi::class.java)
}
