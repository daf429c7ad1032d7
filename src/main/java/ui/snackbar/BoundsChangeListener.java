/*
 * Callback interface that receives a view together with its left, top, right and bottom
 * coordinates.
 */
package ui.snackbar;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface BoundsChangeListener {
    void onBoundsChanged(View view, int left, int top, int right, int bottom);
}
