// Stand-in for JCore (not served by any registry): the privacy gate; push registration waits until the user has agreed.
package cn.jiguang.api.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class JCollectionAuth {

    private static boolean authorized;

    private static final List<Runnable> pending = new ArrayList<>();

    private JCollectionAuth() {
    }

    /** Records the user's privacy answer; agreeing runs the work that was waiting for it. */
    public static void setAuth(Context context, boolean auth) {
        List<Runnable> ready;
        synchronized (JCollectionAuth.class) {
            authorized = auth;
            if (!auth) {
                return;
            }
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable work : ready) {
            work.run();
        }
    }

    public static synchronized boolean isAuthorized() {
        return authorized;
    }

    /** Runs the work now if the user has agreed, else keeps it until setAuth(context, true). */
    public static void runWhenAuthorized(Runnable work) {
        synchronized (JCollectionAuth.class) {
            if (!authorized) {
                pending.add(work);
                return;
            }
        }
        work.run();
    }
}
