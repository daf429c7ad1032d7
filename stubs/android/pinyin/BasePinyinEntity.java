// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (not served by any registry): an entry of a pinyin-indexed list, which names the text its index letter is taken from.
package pinyin;

public abstract class BasePinyinEntity {

    /** The text the entry is indexed and sorted by. */
    public abstract String getTarget();
}
