package app.di

import app.client.ServiceFactory

/**
 * This property holds nothing, so every read calls ServiceFactory.instance.getService again.
 */
val companyApi: CompanyApi
    get() = ServiceFactory.instance.getService(CompanyApi::class.java)
