package listeners;

import android.view.View;

/**
 * View click listener of the binding classes that need the clicked view: the click reaches the host
 * with the listener's source id and the view.
 */
public final class ClickListenerFactory implements View.OnClickListener {

    private final EventListener mListener;
    private final int mSourceId;

    public ClickListenerFactory(EventListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }

    /** The binding that owns the clicks. */
    public interface EventListener {
        void onClick(int sourceId, View view);
    }

    /** The same host, under the name some bindings give it. */
    public interface Listener extends EventListener {
    }
}
