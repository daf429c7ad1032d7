package app.di

import app.client.ServiceFactory

object CompanyApiProvider {
    /**
     * This holds nothing, so every call asks ServiceFactory.getService again.
     */
    fun getCompanyApi(): CompanyApi = ServiceFactory.getService(CompanyApi::class.java)
}
