/*
 * Text content item holding optional text, reporting type code 5.
 */
package data.content

/**
 * 文字
 */
class TextItem : ContentItem {
    var text: String? = null
    override val type: Int
        get() = 5
}
