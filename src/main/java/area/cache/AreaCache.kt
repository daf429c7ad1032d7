/*
 * Keeps one shared in-memory index of first- and second-level areas built from the city list that
 * MachineCache returns, and turns selected id/name pairs into AreaMacEntity lists. The instance is
 * created lazily and calls loadAreas during construction, so data and areaMap are filled before
 * any caller can use them. createAreaList reads areaMap to decide whether a selected id is a whole
 * parent area or a single area. Calling loadAreas again adds entries to the existing map rather
 * than clearing it.
 */
package area.cache

import app.machine.MachineCache
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity

/**
 * 区域数据缓存，按 id 索引一、二级区域
 */
class AreaCache {

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance and run loadAreas only
         * once.
         */
        private val instanceLazy: Lazy<AreaCache> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AreaCache() }

        fun getInstance(): AreaCache {
            return instanceLazy.value
        }
    }

    /**
     * Holds both levels keyed by id; when two areas share an id, the one added later wins.
     */
    val areaMap = HashMap<String, SelectTypeEntity>()

    lateinit var data: List<AreaMacEntity>

    init {
        loadAreas()
    }

    /**
     * 根据选中区域的 id 和名称生成区域列表，id 与名称为空或数量不一致时返回空列表
     */
    fun createAreaList(ids: List<String>?, values: List<String>?): List<AreaMacEntity> {

        val areaList = ArrayList<AreaMacEntity>()

        // For example, two ids with three names returns an empty list, and null input does the
        // same.
        if (ids.isNullOrEmpty() || values.isNullOrEmpty() || ids.size != values.size) {
            return areaList
        }
        //有下一级的区域视为选中其全部，id 加上 -1_ 前缀，并记录 pid 和 parentName
        var areaMacEntity: AreaMacEntity
        for (i in ids.indices) {
            areaMacEntity = AreaMacEntity()
            val selectedArea = areaMap[ids[i]]
            // An id missing from areaMap falls into the else branch and keeps its own id. A parent
            // id "5" becomes id "-1_5" with pid "5".
            if (selectedArea != null && selectedArea.isHaveNextLevel()) {
                areaMacEntity.isAllArea = true
                areaMacEntity.pid = ids[i]
                areaMacEntity.id = "-1_${ids[i]}"
                areaMacEntity.parentName = values[i]
                areaMacEntity.name = values[i]
            } else {
                areaMacEntity.id = ids[i]
                areaMacEntity.name = values[i]
            }
            areaList.add(areaMacEntity)
        }
        return areaList
    }

    /**
     * 加载区域数据（去掉第一项），并按 id 缓存一、二级区域
     */
    fun loadAreas() {
        val areas = arrayListOf<AreaMacEntity>()
        areas.addAll(MachineCache.getInstance().getCityList())
        // Drops the first entry of the city list; an empty list makes removeAt throw
        // IndexOutOfBoundsException.
        areas.removeAt(0)
        data = areas
        for (areaOne in areas) {
            areaMap[areaOne.id] = areaOne
            areaOne.children?.let {
                for (areaTwo in it) {
                    // Clears third-level children so the index holds at most two levels, and links
                    // each child back to its parent.
                    areaTwo.children = null
                    areaTwo.parentName = areaOne.name
                    areaTwo.pid = areaOne.id
                    areaMap[areaTwo.id] = areaTwo
                }
            }
        }
    }

}
