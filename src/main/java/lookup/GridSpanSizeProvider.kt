/*
 * The layout manager is passed too, so an answer can depend on its span count.
 */
package lookup

import androidx.recyclerview.widget.GridLayoutManager

/**
 * 网格布局中按 viewType/position 决定条目占几列
 */
fun interface GridSpanSizeProvider {
    fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int
}
