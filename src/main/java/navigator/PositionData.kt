/*
 * Width, contentWidth and horizontalCenter are computed on each read; left 10 and right 50 give
 * width 40 and center 30.
 */
package navigator

/**
 * 一个标题在导航条中的位置（像素），content 为文字所占范围
 */
class PositionData(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val contentLeft: Int,
    val contentRight: Int
) {
    val width get() = right - left
    val contentWidth get() = contentRight - contentLeft
    val horizontalCenter get() = left + width / 2
}
