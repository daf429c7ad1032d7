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

/**
 * Thin pass-through over two API handles. Each method wraps exactly one call in
 * NetResourceFetcher.fetchLiveData and forwards every nullable argument unchanged, with no checks
 * or defaults here.
 */
class MachineRepository {

    private val api = DeviceApiProvider.getDeviceApi()

    /**
     * Only listMachines uses this handle; every other method goes through the device API.
     */
    private val listApi = IndexApiProvider.getIndexApi()

    /**
     * The body is typed Any, so callers can only react to the Resource state.
     */
    fun getMachineSummary(machineId: String?): LiveData<Resource<Any>> {
        return NetResourceFetcher.fetchLiveData { api.deleteDevice(machineId) }
    }

    fun createMachine(
        categoryName: String?,
        categoryId: String?,
        source: String?,
        plateNumber: String?,
        reserveType: String?,
        deviceType: String?,
        reportType: String?,
        selected: String?,
        deviceRecordId: String?,
        machineId: String?,
        needUpdate: String?,
        categoryInfo: String?
    ): LiveData<Resource<Any>> {
        return NetResourceFetcher.fetchLiveData {
            // Twelve string arguments are passed by position; keep them in updateFast's parameter
            // order.
            api.updateFast(
                categoryName,
                categoryId,
                source,
                plateNumber,
                reserveType,
                deviceType,
                reportType,
                selected,
                deviceRecordId,
                machineId,
                needUpdate,
                categoryInfo
            )
        }
    }

    fun getMacDetails(machineId: String?): LiveData<Resource<MacDetailsEntity>> {
        return NetResourceFetcher.fetchLiveData { api.getDeviceDetails(machineId) }
    }

    fun getDevice(machineId: String?, showEdit: String?): LiveData<Resource<DeviceEntity>> {
        return NetResourceFetcher.fetchLiveData {
            // the third argument keeps its default value
            api.getDeviceList(
                machineId,
                showEdit
            )
        }
    }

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
        return NetResourceFetcher.fetchLiveData {
            // pageSize is passed before reportType. All arguments are String?, so a swapped
            // position still compiles; keep the order matched to getRecommend's parameters, not to
            // this method's list.
            listApi.getRecommend(
                headerId,
                categoryId,
                pageSize,
                reportType,
                pageNo,
                Authorization,
                token
            )
        }
    }

    fun saveMachineDetails(
        Authorization: String?,
        token: String?,
        api_key: String?,
        machineId: String?,
        licensePlate: String?,
        frameNo: String?,
        emission: String?,
        energyType: String?,
        hpValue: String?,
        ratedKw: String?,
        productionDate: String?,
        manufacturerNo: String?,
        prodBrandId: String?,
        prodBrandName: String?,
        modelCode: String?,
        modelId: String?,
        model: String?,
        pgClassify: String?,
        perPhotos: String?
    ): LiveData<Resource<Any>> {
        return NetResourceFetcher.fetchLiveData {
            // The order here differs from this method's parameter list: token follows energyType.
            // Since every value is String?, keep positions aligned with createDevice's signature
            // by hand.
            api.createDevice(
                Authorization,
                api_key,
                machineId,
                licensePlate,
                frameNo,
                emission,
                energyType,
                token,
                hpValue,
                ratedKw,
                productionDate,
                manufacturerNo,
                prodBrandId,
                prodBrandName,
                modelCode,
                modelId,
                model,
                pgClassify,
                perPhotos
            )
        }
    }

    fun releaseMachine(
        Authorization: String?,
        token: String?,
        api_key: String?,
        machineId: String?,
        showEdit: String?,
        isTransfer: String?,
        importantPart: String?,
        pricingAdvice: String?,
        currentStatus: String?,
        machineryType: String?,
        etimeEstimate: String?,
        whyRecommendation: String?,
        workerName: String?,
        workerPhone: String?,
        workerCarNo: String?,
        unloadDate: String?,
        leaveEquipment: String?,
        leaveItems: String?,
        listingPhoto: String?,
        extraInfo: String?
    ): LiveData<Resource<ReleaseSuccessEntity>> {
        return NetResourceFetcher.fetchLiveData {
            // api_key is passed after currentStatus, not next to the other credentials. Reordering
            // compiles silently because all values are String?, so match updateDevice's parameter
            // order.
            api.updateDevice(
                Authorization,
                token,
                machineId,
                showEdit,
                isTransfer,
                importantPart,
                pricingAdvice,
                currentStatus,
                api_key,
                machineryType,
                etimeEstimate,
                whyRecommendation,
                workerName,
                workerPhone,
                workerCarNo,
                unloadDate,
                leaveEquipment,
                leaveItems,
                listingPhoto,
                extraInfo
            )
        }
    }


}
