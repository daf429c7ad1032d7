/*
 * Content item holding an optional path string, reporting type code 1.
 */
package data.content

class PathItem : ContentItem {
    var path: String? = null
    override val type: Int
        get() = 1
}
