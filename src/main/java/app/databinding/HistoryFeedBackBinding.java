/*
 * Holds a feedback-history layout's empty-state text view and its list, with a bindable entity
 * that subclasses assign through setEntity.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity;

public abstract class HistoryFeedBackBinding extends ViewDataBinding {

    @Bindable
    public HistoryFeedBackEntity entity;

    /**
     * recyclerViewHistory is stored as recyclerView, and both views stay fixed after construction
     * since the fields are final.
     */
    public HistoryFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyView
        , RecyclerView recyclerViewHistory
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerViewHistory;
    }

    public abstract void setEntity(@Nullable HistoryFeedBackEntity mEntity);

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;
}
