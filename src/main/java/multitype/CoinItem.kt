package multitype

/**
 * 多类型列表条目：itemType 决定条目使用的布局
 */
interface CoinItem {
    val itemType: Int
}
