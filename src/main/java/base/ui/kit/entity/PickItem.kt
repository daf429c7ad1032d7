package base.ui.kit.entity

/**
 * 选择器中的一项：id、上级 id、名称，及其下级项
 */
interface PickItem {
    fun getParentId(): String

    fun getId(): String

    fun getName(): String

    fun id(): String = getId()

    /** Same item: equal id under the same parent. */
    fun isSame(other: PickItem?): Boolean = other != null && getId() == other.getId() && getParentId() == other.getParentId()

    /** The next level's items; none by default. */
    fun <T : PickItem> getChildren(): List<T> = emptyList()
}
