/*
 * Two singleton tags that let the grid tell its add button from media.
 */
package app.ninegrid

sealed class MediaType {
    object AddTile : MediaType()  // 添加按钮
    object DefaultType : MediaType()  // 默认实现
}
