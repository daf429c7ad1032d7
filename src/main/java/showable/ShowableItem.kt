/*
 * Supplies the text a list or picker shows for an item.
 */
package showable

/**
 * 可在列表/选择器中显示的条目，getShowString 为显示文字
 */
interface ShowableItem {
    fun getShowString(): String?
}
