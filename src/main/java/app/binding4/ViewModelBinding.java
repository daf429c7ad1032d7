/*
 * Same shape as ItemBinding but holds any androidx ViewModel, and its extras map is typed to
 * Object. The constructor sets the fixed ids, and chained putExtra calls fill the extras.
 */
package app.binding4;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

public class ViewModelBinding {
    public final int variableId;
    public final SparseArray<Object> extras = new SparseArray<>();
    public final ViewModel viewModel;
    public final int layoutId;

    public ViewModelBinding(@NonNull Integer variableId, @NonNull Integer layoutId,  @Nullable ViewModel viewModel ) {
        this.variableId = variableId;
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    /**
     * A value for an id that is already present is ignored, so the first put wins. Returns this
     * for chaining.
     */
    public ViewModelBinding putExtra(@NonNull Integer variableId, @NonNull Object value) {
        if (extras.get(variableId) == null) {
            extras.put(variableId, value);
        }
        return this;
    }

    public SparseArray getExtras() {
        return extras;
    }

    public int getVariableId() {
        return variableId;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
