package app.pathtree

/**
 *
 * 描述：  树状子项，选择框
 *
 */
interface TreeItem{
    /**
     * 返回 null 就是没有下一层数据
     * @return
     */
    fun nextData(): List<@JvmWildcard TreeItem>?
    fun isHaveNextLevel(): Boolean

    //是否选择全部，只是设置展示选择,true选中
    fun isAll(): Boolean {
        // Display only: the default false means the item is never shown as fully selected.
        return false
    }

    //TreeItem 主键
    fun primaryKey(): String

    /**
     * 内容
     * @return
     */
    fun showContent(): String


}
