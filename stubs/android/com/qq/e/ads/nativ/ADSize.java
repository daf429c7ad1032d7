// Stand-in for Tencent GDT ads (not served by any registry): the width and height an express ad is asked for.
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
