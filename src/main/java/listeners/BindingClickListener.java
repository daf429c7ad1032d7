package listeners;

import android.view.View;

import app.adapter2.ClickCallback;

/**
 * Click callback of the binding classes: a click on the view it is set on reaches its host with the
 * source id it was built with, so one host method serves every clickable view of a layout.
 */
public final class BindingClickListener implements ClickCallback, View.OnClickListener {

    private final ClickHandler mHandler;
    private final int mSourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick() {
        mHandler.onClick(mSourceId);
    }

    @Override
    public void onClick(View view) {
        mHandler.onClick(mSourceId);
    }

    /** The binding that owns the clicks; sourceId tells which view was clicked. */
    public interface ClickHandler {
        void onClick(int sourceId);
    }

    /** The same host, under the names some bindings give it. */
    public interface Listener extends ClickHandler {
    }

    public interface EventListener extends ClickHandler {
    }

    public interface Callback extends ClickHandler {
    }
}
