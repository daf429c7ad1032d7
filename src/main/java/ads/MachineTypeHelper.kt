/*
 * Maps the string info-type codes "1" to "5" onto fixed type labels, publish button texts and
 * free-publish hints. Each mapping falls back to a default for unknown or null codes.
 */
package ads

import com.daltato.machine.machine.model.entity.MacTypeEntity

object MachineTypeHelper {

    /**
     * Builds a fresh list on each call holding four types with ids "1" to "4", so code "5", which
     * the other functions here handle, has no entry.
     */
    fun createTypes(): MutableList<MacTypeEntity> {
        return mutableListOf(
            MacTypeEntity().apply {
                id = "1"
                name = "机械求租"
            },
            MacTypeEntity().apply {
                id = "2"
                name = "机械出租"
            },
            MacTypeEntity().apply {
                id = "3"
                name = "机械出售"
            },
            MacTypeEntity().apply {
                id = "4"
                name = "机械求购"
            }
        )
    }

    fun getInfoTypeName(infoType: String?): String {
        return when (infoType) {
            "1" -> "求租"
            "2" -> "出租"
            "3" -> "出售"
            "4" -> "求购"
            "5" -> "招工"
            else -> ""
        }
    }

    /**
     * Unknown or null codes return a generic publish text rather than an empty string.
     */
    fun getPublishTypeText(infoType: String?): String {
        return when (infoType) {
            "1" -> "发布求租"
            "2" -> "发布出租"
            "3" -> "发布出售"
            "4" -> "发布求购"
            "5" -> "发布司机招聘"
            else -> "去发布"
        }
    }

    fun getFreePublishTip(infoType: String?): String {
        return when (infoType) {
            "1" -> "免费发布信息让机主主动联系您"
            "2" -> "免费发布机械让老板主动联系您"
            "3" -> "免费发布机械让买家主动联系您"
            "4" -> "免费发布信息让机主主动联系您"
            "5" -> "免费发布信息让司机主动联系您"
            else -> "免费发布信息"
        }
    }

    fun isRecruit(infoType: String?): Boolean = infoType == "5"

    /**
     * Accepts exactly the five codes the mappers label, and null returns false.
     */
    fun isKnownType(infoType: String?): Boolean = when (infoType) {
        "1", "2", "3", "4", "5" -> true
        else -> false
    }
}
