/*
 * Keeps OverScrollerCompat unchanged except that computeScrollOffset ignores restartPending and
 * makes exactly one OverScroller call.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class ScrollerCompatApi14 extends OverScrollerCompat {
    public ScrollerCompatApi14(Context context) {
        super(context);
    }

    @Override  // scroller.OverScrollerCompat
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }
}
