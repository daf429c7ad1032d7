/*
 * Tracks the current tree path and a copy of it taken before each move.
 */
package app.pathtree

class PathTracker {
    //这意味着一次只移动到深一层次，用的索引位置。
    val current = IndexPath()
    val previous = IndexPath()

    fun matchesAt(level: Int, pos: Int): Boolean {

        try {
            return current.copyIndices().get(level) == pos;
        } catch (e: Exception) {
            return false
        }

    }

    //移动到下一层注意需要更新previous   确认要从上一层往下一层走动
    //current[3,2]  previous[2,2]
    fun advance(level: Int, pos: Int) {
        //旧的根据当前的进行拷贝
        previous.truncate(-1)
        // previous gets current's state before setAt changes it: current [2,2] with advance(1,5)
        // leaves previous [2,2] and current [2,5].
        previous.appendAll(current)
        //当前
        current.setAt(level, pos)
    }

}
