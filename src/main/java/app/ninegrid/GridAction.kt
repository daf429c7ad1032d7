/*
 * Closed set of grid event messages with no behaviour: seven carry the affected entity and its
 * position, Select and ToUpload only the entity, MaxCount a limit and Add a count.
 */
package app.ninegrid

sealed class GridAction {
    class Remove(val item: NineGridEntity, val position: Int) : GridAction()
    class Insert(val item: NineGridEntity, val position: Int) : GridAction()
    class Move(val item: NineGridEntity, val position: Int) : GridAction()
    class Replace(val item: NineGridEntity, val position: Int) : GridAction()
    class Select(val item: NineGridEntity) : GridAction()
    class MaxCount(val maxNum: Int) : GridAction()
    class ToUpload(val item: NineGridEntity) : GridAction()
    class ToRemove(val item: NineGridEntity, val position: Int) : GridAction()
    class Removed(val item: NineGridEntity, val position: Int) : GridAction()
    class ToPreview(val item: NineGridEntity, val position: Int) : GridAction()
    class Add(val count: Int) : GridAction()
}
