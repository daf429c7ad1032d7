package listeners;

import androidx.databinding.InverseBindingListener;

/**
 * List callback of the binding classes (refresh, load more, attribute changes): each change the view
 * reports reaches its host with the source id the listener was built with.
 */
public final class BindingListener implements InverseBindingListener {

    private final Callback mCallback;
    private final int mSourceId;

    public BindingListener(Callback callback, int sourceId) {
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onChange() {
        mCallback.onListAction(mSourceId);
    }

    /** The binding that owns the listeners; sourceId tells which one fired. */
    public interface Callback {
        void onListAction(int sourceId);
    }

    /** The same host, under the name some bindings give it. */
    public interface Listener extends Callback {
    }
}
