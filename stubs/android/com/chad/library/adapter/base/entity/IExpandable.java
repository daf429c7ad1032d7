// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a row with child rows that the adapter can expand and collapse.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * The child rows inserted below this row when it is expanded; may be null.
     */
    List<T> getSubItems();

    /**
     * Depth of this row in the tree, 0 for a top row.
     */
    int getLevel();
}
