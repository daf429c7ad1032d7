/*
 * Tunes a SwipeDismissBehavior and pauses the shared SnackbarManager timeout while a touch is held
 * on the snackbar. The constructor sets the fade distances and start-to-end swiping. handleTouch
 * pauses on a press inside the child and resumes on release or cancel. listener must be set before
 * touches arrive, because the manager ignores a null callback.
 */
package ui.snackbar;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SwipeDismissConfig {

    public SnackbarManager.SnackbarCallback listener;

    public SwipeDismissConfig(@NonNull SwipeDismissBehavior<?> behavior) {
        // The view starts fading at 10 percent of the swipe distance and finishes at 60 percent.
        behavior.setStartAlphaSwipeDistance(0.1f);
        behavior.setEndAlphaSwipeDistance(0.6f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    public boolean isSnackbarView(View view) {
        // SnackbarBaseLayout is protected; material's own delegate makes the same instanceof check.
        return new BaseTransientBottomBar.BehaviorDelegate(new SwipeDismissBehavior<>()).canSwipeDismissView(view);
    }

    public void handleTouch(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only presses inside the child pause the timeout. Resume runs on any up or
                // cancel, and has an effect only if the timeout was paused.
                if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                    SnackbarManager.getInstance().pauseTimeout(listener);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SnackbarManager.getInstance().resumeTimeout(listener);
                break;
            default:
        }
    }
}
