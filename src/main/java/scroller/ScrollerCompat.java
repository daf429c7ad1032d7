/*
 * Picks a scroller by platform level: below API 9 a plain Scroller wrapper, 9 to 13 the
 * OverScroller wrapper with its pending-restart step, and 14 up a subclass without that step.
 * Callers then drive animations only through the abstract methods.
 */
package scroller;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {
    public static ScrollerCompat create(Context context) {
        int v = Build.VERSION.SDK_INT;
        if(v < 9) {
            return new ScrollerCompatLegacy(context);
        }
        if(v < 14) {
            return new OverScrollerCompat(context);
        }
        return new ScrollerCompatApi14(context);
    }

    public abstract boolean computeScrollOffset();

    /**
     * The arguments are origin, velocity, x and y bounds, then overscroll distances, in the order
     * the subclasses pass them on.
     */
    public abstract void fling(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10);

    public abstract void forceFinished(boolean arg1);

    public abstract int getCurrentX();

    public abstract int getCurrentY();

    public abstract boolean isFinished();
}
