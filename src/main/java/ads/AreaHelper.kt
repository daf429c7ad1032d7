/*
 * Maps location data and user-selected areas onto the area entities held in MachineCache. Ad codes
 * are matched exactly first, then at city level by replacing the last two characters with "00".
 * Names are matched by checking whether the given text contains a cached entry's name. The four
 * listed municipalities are matched separately, among a province's children, by exact code or by
 * district name. A matched entity either receives the location's coordinates or has its ids and
 * code copied into the caller's object.
 */
package ads

import app.machine.MachineCache
import app.map.location.LocationResult
import app.validate.InputValidator
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.map.model.SelectAreaEntity

object AreaHelper {

    /**
     * Returns null for a null or blank code. Otherwise an exact match wins over the city-level
     * fallback, so "110105" is tried before "110100".
     */
    fun findAreaByAdCode(adCode: String?): AreaMacEntity? {
        if (adCode.isNullOrBlank()) return null
        // City-level ad code: the last two digits are replaced by "00"
        val commonAdCode = adCode.substring(0, adCode.length - 2) + "00"
        return MachineCache.getMachineCache().getAreaList().find { it.adcode == adCode }
            ?: MachineCache.getMachineCache().getAreaList().find { it.adcode == commonAdCode }
    }

    fun matchLocation(location: LocationResult?): AreaMacEntity? {
        if (location == null) return null
        val province = location.toMapEntity().province ?: ""
        val adCode = location.toMapEntity().adCode ?: ""
        if (province.isBlank() && adCode.isBlank()) return null

        val aProvince = if (InputValidator.isNotEmpty(province)) {
            MachineCache.getMachineCache().getProvinceList().find { province.contains(it.name) }
        } else {
            null
        }

        // Directly administered municipalities are matched by their exact ad code
        val isZhiXiaShi =
            province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")

        // Outside the municipalities, the city-level code is tried before the exact code and then
        // the city name, so a district code resolves to its city when both entries exist.
        var matchedArea: AreaMacEntity? = if (isZhiXiaShi) {
            aProvince?.getChildren()?.find { it.adcode == adCode }
        } else {
            if (InputValidator.isNotEmpty(adCode)) {
                val commonAdCode = adCode.substring(0, adCode.length - 2) + "00"
                aProvince?.getChildren()?.find { it.adcode == commonAdCode }
                    ?: aProvince?.getChildren()?.find { it.adcode == adCode }
                    ?: location.toMapEntity().city.let { city ->
                        aProvince?.getChildren()?.find { city?.contains(it.name) == true }
                    }
            } else {
                null
            }
        }

        // Coordinates are written as strings onto the matched entity itself. With no match nothing
        // is written and null is returned.
        matchedArea?.latitude = location.toMapEntity().latitude?.toString()
        matchedArea?.longitude = location.toMapEntity().longitude?.toString()
        return matchedArea
    }

    fun resolveAdCode(aEntity: SelectAreaEntity?): SelectAreaEntity? {
        val adCode = aEntity?.adCode ?: ""
        // When the code matches, the ids and code come from the cached area, so the caller's code
        // is replaced by whichever code matched.
        val matchedArea = findAreaByAdCode(adCode)
        if (matchedArea != null) {
            aEntity?.provinceId = matchedArea.pid
            aEntity?.cityId = matchedArea.id
            aEntity?.adCode = matchedArea.adcode
            return aEntity
        }

        val provinceName = aEntity?.provinceName ?: ""
        val aProvince = MachineCache.getMachineCache().getProvinceList().find { provinceName.contains(it.name) }
        // Directly administered municipalities are matched by district instead of city
        val isZhiXiaShi =
            provinceName.contains("北京") || provinceName.contains("天津") || provinceName.contains("上海") || provinceName.contains("重庆")

        if (aProvince != null) {
            val children = aProvince.getChildren()
            val aChild = if (!isZhiXiaShi) {
                children.find { aEntity?.cityName?.contains(it.name) == true }
            } else {
                children.find { aEntity?.district?.contains(it.name) == true }
            }
            if (aChild != null) {
                aEntity?.provinceId = aChild.pid
                aEntity?.cityId = aChild.id
                aEntity?.adCode = aChild.adcode
            }
        }
        // If neither the code nor the names match, the entity is returned unchanged, and a null
        // entity comes back as null.
        return aEntity
    }

    fun convertToMac(aEntity: SelectAreaEntity?): AreaMacEntity? {
        if (aEntity == null) return null
        // Only the ids and names are copied, so the ad code and coordinates stay unset.
        return AreaMacEntity().apply {
            pid = aEntity.provinceId
            id = aEntity.cityId
            parentName = aEntity.provinceName
            name = aEntity.cityName
        }
    }
}
