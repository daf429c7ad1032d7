package app.databinding.generated.callback;

import app.adapter2.ClickCallback;

/**
 * Generated-style callback for a lambda click expression: calls its listener with the source id it
 * was built with.
 */
public final class Lambda implements ClickCallback {

    final Listener mListener;
    final int mSourceId;

    public Lambda(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick() {
        mListener._internalCallbackOnClick(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId);
    }
}
