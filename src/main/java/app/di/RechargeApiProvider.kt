package app.di

import app.client.ServiceFactory

object RechargeApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getRechargeApi(): RechargeApi = ServiceFactory.getService(RechargeApi::class.java)
}
