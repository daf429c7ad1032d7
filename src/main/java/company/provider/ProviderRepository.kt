package company.provider

import androidx.lifecycle.LiveData
import app.di.CompanyApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.MacBaseListData
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.model.entity.ProviderListEntity

class ProviderRepository {

    public val api = CompanyApiProvider.getCompanyApi()

    /**
     * A blank or whitespace-only area is sent as null, so it behaves the same as giving no area.
     */
    fun fetchProviderList(type: Int?, hk: String?, area: String?): LiveData<Resource<MutableList<ProviderListEntity>?>?> {
        return NetResourceFetcher.fetchLiveData<MutableList<ProviderListEntity>?> {
            api.getProviders(
                type,
                hk,
                area?.takeIf { it.isNotBlank() })
        }
    }


    /**
     * Here area is passed through as given, blank or not. Defaults: status "", time "3", cat and
     * brand null.
     */
    fun fetchMachineList(
        type: Int?,
        hk: String?,
        area: String?,
        city: String?,
        status: String? = "",
        time: String? = "3",
        cat: String? = null,
        brand: String? = null
    ): LiveData<Resource<MutableList<MachineInfoEntity>?>?> {
        return NetResourceFetcher.fetchLiveData<MutableList<MachineInfoEntity>?> {
            api.searchCompanies(
                type = type,
                hk = hk,
                area = area,
                city = city,
                status = status,
                time = time,
                cat = cat,
                brand = brand
            )
        }
    }


    fun fetchMacBaseList(
        type: Int?,
        hk: String?,
        area: String?
    ): LiveData<Resource<MacBaseListData<MachineInfoEntity>?>?> {
        return NetResourceFetcher.fetchLiveData<MacBaseListData<MachineInfoEntity>?> {
            // ps is fixed at 20, and callers cannot change it.
            api.getReleaseList(type = type, hk = hk, area = area, ps = 20)
        }
    }
}
