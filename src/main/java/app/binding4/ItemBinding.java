/*
 * Pairs a layout id and a binding variable id with a RiskInterceptViewModel and optional extra
 * variables. The constructor sets the fixed values, chained putExtra calls fill the extras, and
 * getters read everything back.
 */
package app.binding4;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base4.RiskInterceptViewModel;

public class ItemBinding {
    public final int variableId;
    public SparseArray extras = new SparseArray();
    public final RiskInterceptViewModel viewModel;
    public final int layoutId;

    public ItemBinding(@NonNull Integer variableId, @NonNull Integer layoutId, @Nullable RiskInterceptViewModel viewModel ) {
        this.variableId = variableId;
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    /**
     * Only the first value for an id is kept: putExtra(3, "a") followed by putExtra(3, "b") leaves
     * "a". Returns this so calls can chain.
     */
    public ItemBinding putExtra(@NonNull Integer variableId, @NonNull Object value) {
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

    public RiskInterceptViewModel getViewModel() {
        return viewModel;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
