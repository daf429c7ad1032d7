/*
 * Wraps android.widget.Scroller, which has no overscroll support, behind ScrollerCompat for
 * platforms below API 9.
 */
package scroller;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerCompatLegacy extends ScrollerCompat {
    public final Scroller scroller;

    public ScrollerCompatLegacy(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override  // scroller.ScrollerCompat
    public boolean computeScrollOffset() {
        // Advances the animation and returns false once it has finished.
        return this.scroller.computeScrollOffset();
    }

    @Override  // scroller.ScrollerCompat
    public void fling(int originX, int originY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller.fling takes no overscroll range, so overX and overY are dropped and the fling
        // ends within the min and max bounds.
        this.scroller.fling(originX, originY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override  // scroller.ScrollerCompat
    public void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override  // scroller.ScrollerCompat
    public int getCurrentX() {
        return this.scroller.getCurrX();
    }

    @Override  // scroller.ScrollerCompat
    public int getCurrentY() {
        return this.scroller.getCurrY();
    }

    @Override  // scroller.ScrollerCompat
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
