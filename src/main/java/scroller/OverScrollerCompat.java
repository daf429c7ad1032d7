/*
 * Adapts android.widget.OverScroller to ScrollerCompat. Fling, finish and position calls pass
 * straight through, including the overscroll distances. It also adds an optional extra computation
 * step on the next offset update.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerCompat extends ScrollerCompat {
    public final OverScroller scroller;
    /**
     * Starts false; being public, callers can set it to request the extra step.
     */
    public boolean restartPending;

    public OverScrollerCompat(Context context) {
        this.restartPending = false;
        this.scroller = new OverScroller(context);
    }

    @Override  // scroller.ScrollerCompat
    public boolean computeScrollOffset() {
        // The first computation's result is discarded and the flag cleared, so the returned value
        // comes from the second call.
        if(this.restartPending) {
            this.scroller.computeScrollOffset();
            this.restartPending = false;
        }
        return this.scroller.computeScrollOffset();
    }

    @Override  // scroller.ScrollerCompat
    public void fling(int originX, int originY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        this.scroller.fling(originX, originY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override  // scroller.ScrollerCompat
    public void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override  // scroller.ScrollerCompat
    public int getCurrentX() {
        // getCurrX and getCurrY report the position from the latest computeScrollOffset.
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
