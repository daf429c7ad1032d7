/*
 * Keeps the selected items as ItemKeys, each a path prefix plus a position. Toggle methods add or
 * remove a key, and lookups match keys by value through ItemKey.equals, either by depth or by
 * leading positions.
 */
package app.pathtree

class SelectedItems {

    private val items: MutableList<ItemKey> = java.util.ArrayList<ItemKey>()
    fun clear() {
        items.clear()
    }

    fun reset() {
        items.clear()
    }

    operator fun get(index: Int): ItemKey {
        return items[index]
    }

    fun itemsAtLevel(level: Int): MutableList<ItemKey> {

        var result = ArrayList<ItemKey>()
        items.forEach {
            // A key of length level + 1 sits at that level, e.g. [1,2] is level 1.
            if (level == (it.indices.size - 1)) {
                result.add(it)
            }
        }
        return result
    }

    fun size2(): Int {
        return items.size
    }

    /**
     * Counts selected descendants: path [1,4], level 1, position 2 builds [1,2]; stored [1,2,0]
     * and [1,2,3,7] count, [1,2] itself does not, giving 2.
     */
    fun countChildren(path: IndexPath?, level: Int, position: Int): Int {
        val indexPath = path?.prefix(level)
        val child = ItemKey().extend(indexPath, position)

        //统计所包括所有关联的选择
        var count = 0

        items.forEach {
            if (child.indices.size < it.indices.size) {
                if (child.indices == it.indices.subList(0, child.indices.size)) {
                    count++
                }
            }

        }



        return count
    }

    fun copyItems(): List<ItemKey> {
        val list = java.util.ArrayList<ItemKey>()
        // The list is new, but the ItemKey objects in it are shared with this holder.
        list.addAll(items)

        return list
    }

    // 判断level层的position是否已选中
    fun contains2(path: IndexPath?, level: Int, position: Int): Boolean {
        if (path == null) {
            return false
        }
    // An empty path with level above zero makes prefix return null, so extend throws.
    val item = ItemKey().extend(path.prefix(level), position)
        //先获取level层的数据，再遍历对比
        return itemsAtLevel(level).contains(item)
    }

    fun removeAt(index: Int) {
        items.removeAt(index)
    }

    fun remove(item: ItemKey) {
        items.remove(item)
    }

    fun toggle(path: IndexPath?, position: Int) {
        // 如果路径为空，直接返回
        if (path == null) {
            return
        }
        // 创建一个新的ItemKey对象
        val item = ItemKey().extend(path, position)
        // 在items中查找该对象的索引
        val index = items.indexOf(item)
        // 如果索引存在
        if (index >= 0) {
            // 移除该对象
            items.removeAt(index)
        }
        else {
// 否则，添加该对象
            items.add(item)
        }
    }

    fun toggleAt(path: IndexPath?, level: Int, position: Int) {
        // 如果路径为空，则返回
        if (path == null) {
            return
        }
        // Unlike toggle, only the first level entries of path are used before the position.
        val item = ItemKey().extend(path.prefix(level), position)
// 如果item已存在，则移除，否则添加
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
        } else {
// 如果index为-1，则表示item不存在，需要添加到items中
            items.add(item)
        }
    }


}
