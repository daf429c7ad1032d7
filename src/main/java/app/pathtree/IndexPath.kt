/*
 * Holds a tree path as one chosen position per level, top level first. setAt overwrites a level
 * and drops all deeper ones, so the path grows only one level at a time.
 */
package app.pathtree

/**
 *
 * 描述：每一层所选位置组成的路径
 *
 */
class IndexPath {
    //存放的每一层位置index
    val indices: MutableList<Int> = java.util.ArrayList()

    //为了方便同步indices操作，逻辑必须是自上而下的，从头同步，要从最高层往下走，从第一层开始，不要跨级
    fun setAt(level: Int, value: Int) {
        // Example: [3,2,5] with setAt(1,7) becomes [3,7]; setAt(2,…) on [3,7] appends, and
        // setAt(3,…) on it throws.
        if (level < indices.size) {

            indices[level] = value
            truncate(level)
        } else if (level == indices.size) {
// 如果index等于指定索引，则添加新元素
            indices.add(value)
        } else {
// 如果index大于数组范围，则抛出异常
            throw Throwable("您tm的溢出了，检查一下，哥")
        }
    }

    // 只保留前 lastPos + 1 层
    fun truncate(lastPos: Int) {

        // Keeps lastPos + 1 entries, so truncate(-1) empties the path.
        while (indices.size > lastPos + 1) {
            indices.removeAt(indices.size - 1)
        }
    }

    // 取前 level 层组成新的路径
    fun prefix(level: Int): IndexPath? {
        // Null only for an empty path with level above zero; otherwise level must not exceed the
        // depth.
        if (indices.isEmpty() && level > indices.size) {
            return null
        }
        val result = IndexPath()
        for (i in 0 until level) {
            result.setAt(i, indices[i])
        }
        return result
    }

    fun copyIndices(): List<Int> {
        val list = ArrayList<Int>()
// 为了避免影响原数据，就采用复制的处理
        list.addAll(indices)
        return list
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return other is IndexPath && other.indices == indices
    }

    fun append(element: Int) {

        indices.add(element)
    }

    fun appendAll(path: IndexPath) {

        indices.addAll(path.copyIndices())
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
