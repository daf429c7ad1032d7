/*
 * Wraps the device and index network APIs so that each method returns its call's result as
 * LiveData of a Resource. Most methods hand one API call to NetResourceFetcher.fetchLiveData and
 * forward their arguments unchanged. listMachines instead goes through
 * NetResourceFetcher.fetchAndMap so it can post-process the list. The class keeps no state besides
 * the two API handles it gets at construction, so its methods can be called in any order.
 */
package machine.repository

import androidx.lifecycle.LiveData
import app.di.DeviceApiProvider
import app.di.IndexApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.device.entity.DeviceEntity
import com.daltato.machine.machine.model.entity.MacDetailsEntity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.model.entity.ReleaseSuccessEntity

class MachineRepository {

    /**
     * Device API handle, fetched once when the repository is constructed; every method except
     * listMachines calls through it.
     */
    private val api = DeviceApiProvider.getDeviceApi()

    /**
     * Index API handle, fetched once at construction; only listMachines uses it.
     */
    private val listApi = IndexApiProvider.getIndexApi()

    /**
     * Despite the method name, the call it wraps is api.deleteDevice with the given machineId. The
     * result type is Resource<Any>, and no mapping is applied.
     */
    fun getMachineSummary(machineId: String?): LiveData<Resource<Any>> {
        return NetResourceFetcher.fetchLiveData { api.deleteDevice(machineId) }
    }

    /**
     * Passes all twelve values to api.updateFast in exactly the order of this method's own
     * parameters, so the two lists can be checked against each other position by position.
     */
    fun createMachine(
        id: String?,
        pid: String?,
        city_id: String?,
        area: String?,
        status: String?,
        latitude: String?,
        longitude: String?,
        rent_price: String?,
        rent_unit: String?,
        sold_price: String?,
        sold_unit: String?,
        cat_type: String?
    ): LiveData<Resource<Any>> {
        return NetResourceFetcher.fetchLiveData {
            api.updateFast(
                id,
                pid,
                city_id,
                area,
                status,
                latitude,
                longitude,
                rent_price,
                rent_unit,
                sold_price,
                sold_unit,
                cat_type
            )
        }
    }

    /**
     * Forwards machineId to getDeviceDetails and returns the typed details entity without mapping
     * it.
     */
    fun getMacDetails(machineId: String?): LiveData<Resource<MacDetailsEntity>> {
        return NetResourceFetcher.fetchLiveData { api.getDeviceDetails(machineId) }
    }

    /**
     * Only machineId and showEdit are sent; the result comes back typed as DeviceEntity.
     */
    fun getDevice(machineId: String?, showEdit: String?): LiveData<Resource<DeviceEntity>> {
        return NetResourceFetcher.fetchLiveData {
            // the third argument keeps its default value
            api.getDeviceList(
                machineId,
                showEdit
            )
        }
    }

    /**
     * Same shape as getMacDetails, but it calls getUpdateDetail and is typed as
     * MacDetailsUpdateEntity.
     */
    fun getMacDetailsUpdate(machineId: String?): LiveData<Resource<MacDetailsUpdateEntity>> {
        return NetResourceFetcher.fetchLiveData { api.getUpdateDetail(machineId) }
    }


    fun listMachines(
        headerId: String?,
        categoryId: String?,
        reportType: String?,
        pageNo: String?,
        pageSize: String?,
        Authorization: String?,
        token: String?
    ): LiveData<Resource<List<MachineInfoEntity>>> {
        // Arguments reach getRecommend as headerId, categoryId, pageSize, reportType, pageNo, so
        // pageSize comes ahead of reportType, unlike this method's parameter order. On success,
        // mapSuccess drops null elements: for example, [a, null, b] becomes [a, b]. A null list
        // stays null because of the safe call.
        return NetResourceFetcher.fetchAndMap(fetchNetData = {
            listApi.getRecommend(
                headerId,
                categoryId,
                pageSize,
                reportType,
                pageNo,
                Authorization,
                token
            )
        }, mapSuccess = { it?.filterNotNull() })
    }

    /**
     * Sends nineteen values to createDevice and no id, which is what separates it from
     * releaseMachine. The result is untyped Resource<Any>.
     */
    fun saveMachineDetails(
        title: String?,
        remark: String?,
        imgs: String?,
        cid: String?,
        province_id: String?,
        city_id: String?,
        area: String?,
        status: String?,
        bid: String?,
        mid: String?,
        latitude: String?,
        longitude: String?,
        manufacture_date: String?,
        worked_hour: String?,
        rent_price: String?,
        rent_unit: String?,
        sold_price: String?,
        sold_unit: String?,
        cat_type: String?
    ): LiveData<Resource<Any>> {
        return NetResourceFetcher.fetchLiveData {
            // The order here differs from this method's parameter list: remark follows status.
            // Since every value is String?, keep positions aligned with createDevice's signature
            // by hand.
            api.createDevice(
                title,
                imgs,
                cid,
                province_id,
                city_id,
                area,
                status,
                remark,
                bid,
                mid,
                latitude,
                longitude,
                manufacture_date,
                worked_hour,
                rent_price,
                rent_unit,
                sold_price,
                sold_unit,
                cat_type
            )
        }
    }

    /**
     * Takes the same fields as saveMachineDetails plus a leading id. It forwards them to
     * updateDevice and returns the result typed as ReleaseSuccessEntity.
     */
    fun releaseMachine(
        id: String?,
        title: String?,
        remark: String?,
        imgs: String?,
        cid: String?,
        province_id: String?,
        city_id: String?,
        area: String?,
        status: String?,
        bid: String?,
        mid: String?,
        latitude: String?,
        longitude: String?,
        manufacture_date: String?,
        worked_hour: String?,
        rent_price: String?,
        rent_unit: String?,
        sold_price: String?,
        sold_unit: String?,
        cat_type: String?
    ): LiveData<Resource<ReleaseSuccessEntity>> {
        return NetResourceFetcher.fetchLiveData {
            // remark is passed after status, where updateDevice takes desc. Reordering
            // compiles silently because all values are String?, so match updateDevice's parameter
            // order.
            api.updateDevice(
                id,
                title,
                imgs,
                cid,
                province_id,
                city_id,
                area,
                status,
                remark,
                bid,
                mid,
                latitude,
                longitude,
                manufacture_date,
                worked_hour,
                rent_price,
                rent_unit,
                sold_price,
                sold_unit,
                cat_type
            )
        }
    }


}
