/*
 * Card content item carrying four optional strings, reporting type code 0.
 */
package data.content

/**
 * 卡片
 */
class CardItem(val title: String?, val description: String?, val url: String?, val thumbUrl: String?) :
    ContentItem {
    override val type: Int
        get() = 0
}
