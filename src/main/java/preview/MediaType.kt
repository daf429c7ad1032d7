/*
 * Tells the pager whether an item gets a video page or an image page.
 */
package preview

enum class MediaType {
    VIDEO,
    IMAGE
}
