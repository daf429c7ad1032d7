/*
 * Describes the company endpoints as unsent request builders. Each function takes a fresh builder
 * from RequestFactory, gives it a Gson type token so the response can be parsed into ApiResponse,
 * picks GET or POST and a URL resource id, then attaches its arguments as parameters. Callers get
 * the builder back and decide when to run it; the functions share no state and can be called in
 * any order.
 */
package company.provider

import app.errors.RequestFactory
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.provider.entity.CompanyEntity
import com.daltato.machine.machine.provider.entity.MyCompanyEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class CompanyApi {

    companion object Requests {

        /**
         * Gson needs a concrete subclass of TypeToken to keep the nested generic type, which is
         * erased at runtime; the other token classes here follow the same pattern.
         */
        class CompanyInfoTypeToken : TypeToken<ApiResponse<CompanyEntity?>?>()

        /**
         * The only GET request here; infoId goes into the query string under the key info.
         */
        fun fetchCompanyInfo(infoId: String?): RequestBuilder<ApiResponse<CompanyEntity?>?> {
            return RequestFactory.builder<ApiResponse<CompanyEntity?>?>()
                .setResponseType(CompanyInfoTypeToken().type)
                .setMethod(RequestBuilder.GET_METHOD)
                .setUrlFromRes(2131886135)
                .addQueryParam("info", infoId)
        }

        class MyCompanyTypeToken : TypeToken<ApiResponse<MyCompanyEntity?>?>()

        /**
         * A POST that sends no parameters of its own.
         */
        fun fetchMyCompany(): RequestBuilder<ApiResponse<MyCompanyEntity?>?> {
            return RequestFactory.builder<ApiResponse<MyCompanyEntity?>?>()
                .setResponseType(MyCompanyTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(2131886137)
        }


        class CompanyIdTypeToken : TypeToken<ApiResponse<String?>?>()

        fun fetchCompanyById(companyId: String?): RequestBuilder<ApiResponse<String?>?> {
            return RequestFactory.builder<ApiResponse<String?>?>()
                .setResponseType(CompanyIdTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(2131886136)
                .addCommonParam("companyId", companyId)
        }


        class CompanyRegisterTypeToken : TypeToken<ApiResponse<String?>?>()

        /**
         * The thirteen arguments map one to one, in order, onto form keys. The six nullable ones
         * (area, city, scale, logo, license, id_card) may reach addParam as null. cName and uName
         * become the lowercase keys cname and uname.
         */
        fun submitCompany(
            cName: String,
            area: String?,
            city: String?,
            addr: String,
            scale: String?,
            desc: String,
            uName: String,
            contact: String,
            logo: String?,
            license: String?,
            id_card: String?,
            hand_card: String,
            machine_class: String
        ): RequestBuilder<ApiResponse<String?>?> {
            return RequestFactory.builder<ApiResponse<String?>?>()
                .setResponseType(CompanyRegisterTypeToken().type)
                .setMethod(RequestBuilder.POST_METHOD)
                .setUrlFromRes(2131886139)
                .addParam("cname", cName)
                .addParam("area", area)
                .addParam("city", city)
                .addParam("addr", addr)
                .addParam("scale", scale)
                .addParam("desc", desc)
                .addParam("uname", uName)
                .addParam("contact", contact)
                .addParam("logo", logo)
                .addParam("license", license)
                .addParam("id_card", id_card)
                .addParam("hand_card", hand_card)
                .addParam("machine_class", machine_class)
        }
    }
}
