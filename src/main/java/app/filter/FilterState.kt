package app.filter

import lookup.GridSpanSizeProvider

/**
 * 筛选面板网格的占列规则
 */
fun interface FilterState : GridSpanSizeProvider
