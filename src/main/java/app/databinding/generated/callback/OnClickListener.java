package app.databinding.generated.callback;

import android.view.View;

import app.adapter2.ClickCallback;

/**
 * Generated-style click callback: set on a view (or handed to the click binding adapters), it calls
 * its listener with the source id it was built with and the clicked view (null when the click comes
 * through a ClickCallback).
 */
public final class OnClickListener implements View.OnClickListener, ClickCallback {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    @Override
    public void onClick() {
        mListener._internalCallbackOnClick(mSourceId, null);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
