// Stand-in for ExoPlayer's UI (not served by any registry): a player view that holds its player and a controls
// container (StyledPlayerControlView) shown or hidden on request; it renders no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Unlike ExoPlayer's view, it draws no video and never passes the player to its controls;
 * buffering mode and show timeout are only stored, so shown controls never hide themselves.
 */
public class StyledPlayerView extends FrameLayout {

    private final StyledPlayerControlView controller;
    private Player player;
    private boolean useController = true;
    private int showBuffering;
    private int controllerShowTimeoutMs = 5000;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new StyledPlayerControlView(context);
        controller.setVisibility(View.GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setShowBuffering(int showBuffering) {
        this.showBuffering = showBuffering;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setControllerVisibilityListener(StyledPlayerControlView.m_2 listener) {
        controller.addVisibilityListener(listener);
    }

    public void showController() {
        if (useController) {
            controller.setVisibility(View.VISIBLE);
        }
    }

    public void hideController() {
        controller.setVisibility(View.GONE);
    }
}
