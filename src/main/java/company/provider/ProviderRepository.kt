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
    fun fetchProviderList(type: Int?, hk: String?, area: String?): LiveData<Resource<List<ProviderListEntity>>> {
        return NetResourceFetcher.fetchLiveData {
            api.getProviders(
                type,
                hk,
                area?.takeIf { it.isNotBlank() })
        }
    }


    /**
     * The suppliers' listings of one info type: page, mode, machine type, area, then the
     * position. Here area is passed through as given, blank or not.
     */
    fun fetchMachineInfoList(
        page: Int?,
        mode: String?,
        type: String?,
        area: String?,
        keywords: String? = null,
        pattern: String? = null,
        latitude: String? = null,
        longitude: String? = null
    ): LiveData<Resource<List<MachineInfoEntity>>> {
        return NetResourceFetcher.fetchLiveData {
            api.searchCompanies(page, mode, type, area, keywords, pattern, latitude, longitude)
        }
    }


    fun fetchMacBaseList(
        type: Int?,
        hk: String?,
        area: String?
    ): LiveData<Resource<MacBaseListData<MachineInfoEntity>>> {
        return NetResourceFetcher.fetchLiveData {
            // The page size is fixed at 20, and callers cannot change it. hk is the mode and area
            // the company.
            api.getReleaseList(type, 20, hk, area)
        }
    }
}
