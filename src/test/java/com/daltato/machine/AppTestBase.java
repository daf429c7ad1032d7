package com.daltato.machine;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/** Starts the backend stand-in once and points the app's base-URL setting at it before MyApp starts. */
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    /** Lets queued work and requests to the server finish. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /** The texts a person sees in a view tree. */
    public static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The first view in a tree whose shown text (its hint while it is empty) is exactly the given one, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the shown text as a finger would: a touch sent to its window at the finger-sized clickable view holding it (scrolled into view), after the 500 ms in which the app takes repeated taps as one. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError(text + " is not among " + visibleTexts(root));
        while (!v.isClickable()) v = (View) v.getParent();
        if (v.getHeight() < 40 * v.getResources().getDisplayMetrics().density) throw new AssertionError(text + " taps a view " + v.getHeight() + "px high");
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new AssertionError(e); }
        touch(v);
    }

    /** A finger's tap on the view: a touch sent to its window at its middle (whichever view there takes it), after scrolling it into view. */
    protected static void touch(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the list row that shows the text. */
    protected static void tapRow(View in, String text) {
        View row = find(in, text);
        if (row == null) throw new AssertionError(text + " is not among " + visibleTexts(in));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        touch(row);
    }

    protected static View dialogRoot(Dialog d) {
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }
}
