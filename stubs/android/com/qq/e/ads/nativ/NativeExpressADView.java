// Stand-in for Tencent GDT ads (not served by any registry): the view an express ad would show in; no ad ever fills one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /** Nothing to draw: no ad content is ever delivered. */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
