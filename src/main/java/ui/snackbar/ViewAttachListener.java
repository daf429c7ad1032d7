package ui.snackbar;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * A listener interface for monitoring attach/detach state changes on a view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachListener {
    /**
     * Receives the view whose attach state changed.
     */
    void onViewAttachedToWindow(View v);
    void onViewDetachedFromWindow(View v);
}
