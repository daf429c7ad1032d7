/*
 * The selection calls pass the title's index and the total count; leave and enter add the scroll
 * fraction and its direction.
 */
package navigator

/**
 * 导航条中的标题 view：选中/取消选中，以及翻页中的离开/进入进度
 */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}
