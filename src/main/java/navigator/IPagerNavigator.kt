/*
 * Mirrors the pager's scroll callbacks, adding attach, detach and a data-change call for
 * rebuilding the titles.
 */
package navigator

/**
 * MagicIndicator 的导航器：接收翻页进度并画出标题与指示条
 */
interface IPagerNavigator {
    fun onAttachToMagicIndicator()
    fun onDetachFromMagicIndicator()
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    fun notifyDataSetChanged()
}
