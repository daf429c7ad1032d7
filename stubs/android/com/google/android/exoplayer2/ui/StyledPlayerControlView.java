// Stand-in for ExoPlayer's UI (not served by Maven Central): a plain controls container that tells its listeners (m_2, the visibility listener) when it is shown or hidden.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class StyledPlayerControlView extends FrameLayout {

    /** Visibility listener of the controls. */
    public interface m_2 {

        void onVisibilityChange(int visibility);
    }

    private final CopyOnWriteArrayList<m_2> visibilityListeners = new CopyOnWriteArrayList<>();

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVisibilityListener(m_2 listener) {
        if (listener != null) {
            visibilityListeners.add(listener);
        }
    }

    public void removeVisibilityListener(m_2 listener) {
        visibilityListeners.remove(listener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibilityListeners != null) {
            for (m_2 listener : visibilityListeners) {
                listener.onVisibilityChange(visibility);
            }
        }
    }
}
