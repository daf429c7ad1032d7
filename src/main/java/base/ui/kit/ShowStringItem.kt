package base.ui.kit

import showable.ShowableItem

/**
 * 显示文字的条目，与 [ShowableItem] 相同
 */
interface ShowStringItem : ShowableItem
