package app.di

import app.client.ServiceFactory

object UserApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getUserApi(): UserApi = ServiceFactory.getService(UserApi::class.java)
}
