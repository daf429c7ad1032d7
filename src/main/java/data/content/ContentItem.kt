package data.content

/**
 * 内容消息
 * <br></br>
 * TextItem 文本
 * <br></br>
 * PathItem 路径
 * <br></br>
 * FileItem 文件
 */
interface ContentItem {
    /**
     * Type codes in use: CardItem 0, BitmapItem and PathItem 1, FileItem 3, TextItem 5.
     */
    val type: Int
}
