package app.di

import app.client.ServiceFactory

object CoinApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getCoinApi(): CoinApi = ServiceFactory.getService(CoinApi::class.java)
}
