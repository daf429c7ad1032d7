/*
 * Holds three public integer codes, one each for the first, second and third levels.
 */
package constants;

public class CodeConstants {
    /**
     * 一级code
     */
    public static final int firstCode = 0x0b;
    /**
     * 二级code
     */
    public static final int secondCode = 0x10;
    /**
     * 三级code
     */
    public static final int thirdCode = 0x22;
}
