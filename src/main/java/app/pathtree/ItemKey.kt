/*
 * Identifies one selected tree item as the positions of its parent path plus its own position,
 * compared by value in equals.
 */
package app.pathtree

/**
 *
 * 描述：由路径和所在位置组成的选中项标识
 *
 */
class ItemKey {
    val indices: MutableList<Int> = java.util.ArrayList()

    /**
     * 判断path在level层的前缀是否与本项的前level层一致
     *
     * @param path 路径
     * @param level 层级
     * @return 一致则返回true，否则返回false
     */
    fun hasPrefix(path: IndexPath?, level: Int): Boolean {
        if (path == null) {
            return false
        }

        // Both need at least level entries; key [1,4,2] with path [1,4] at level 2 compares [1,4]
        // to [1,4], giving true.
        if (path.copyIndices().size >= level && indices.size >= level) {
            val prefix = path.prefix(level)
            return prefix?.copyIndices() == indices.subList(0, level)
        }
        return false
    }


    /**
     * Appends to this key and returns it, so callers start from a fresh ItemKey; path [0,3] and
     * position 5 give [0,3,5].
     */
    fun extend(path: IndexPath?, itemPosition: Int): ItemKey {

        if (path == null) {
            throw Throwable("path为空，检查一下，设置的什么呢")
        }

        indices.addAll(path.copyIndices())
        indices.add(itemPosition)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return other is ItemKey && other.indices == indices
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
