/*
 * Rows implement this so a multi-type list can ask each row its type.
 */
package coin;

/**
 * 多类型列表条目（方法形式）：getItemType 决定条目使用的布局
 */
public interface CoinItem {
    int getItemType();
}
