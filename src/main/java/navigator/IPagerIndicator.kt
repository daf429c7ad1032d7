/*
 * Receives the same page scroll events as the navigator, plus every title's position to draw
 * under.
 */
package navigator

/**
 * 随翻页移动的指示条
 */
interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    fun onPositionDataProvide(dataList: List<PositionData>)
}
