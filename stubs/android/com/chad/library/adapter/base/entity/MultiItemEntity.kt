// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a row that names its own view type.
package com.chad.library.adapter.base.entity

/**
 * A list row whose [itemType] picks its layout in a multi-type adapter. Kotlin, so that Kotlin
 * rows can implement it with a property and Java rows with getItemType().
 */
interface MultiItemEntity {
    val itemType: Int
}
