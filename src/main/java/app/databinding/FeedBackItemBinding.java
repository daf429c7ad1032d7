/*
 * Binds one HistoryFeedBackEntity to a feedback item layout. setEntity stores the entity and marks
 * bit 0x1, and executeBindings then copies its content, time and reply text into text views and
 * its read and reply flags into bindVisibility calls. Nothing is observed, so the views change
 * only when a new entity is set or all bindings are invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ViewBindingAdapters;
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity;

public class FeedBackItemBinding extends HistoryFeedBackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout readLayout;
    @NonNull
    public final LinearLayout replyLayout;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView replyContentView;
    @NonNull
    public final View unreadIndicator;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The indicator view has no binding expression and is found by id into slot 7; it becomes
        // the base class's RecyclerView.
        sViewsWithIds.put(app.databinding.R.id.indicator, 7);
    }

    public FeedBackItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests an 8-slot array: tagged views fill slots 0 to 6, and the id-mapped view fills
        // slot 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FeedBackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero observable slots, because the layout watches no LiveData or observable
        // fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[7]
            );
        this.emptyView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.timeView = (TextView) bindings[1];
        this.timeView.setTag(null);
        this.readLayout = (LinearLayout) bindings[3];
        this.readLayout.setTag(null);
        this.replyLayout = (LinearLayout) bindings[4];
        this.replyLayout.setTag(null);
        this.replyContentView = (TextView) bindings[5];
        this.replyContentView.setTag(null);
        this.unreadIndicator = (View) bindings[6];
        this.unreadIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEntity(@Nullable HistoryFeedBackEntity entity) {
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks the first binding. It lies in the 0x3 mask, so the next pass binds
                // even when no entity has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryFeedBackEntity entity = this.entity;
        boolean entityNotRead = false;
        // A new entity (0x1) and a full invalidation (0x2) both fall inside 0x3.
        long entityDirtyFlags = dirtyFlags & 0x3L;
        String entityContent;
        String entityReplyContent;
        String entityTime;
        boolean entityReply;
        // A null entity yields null texts and false flags, so an item bound without an entity is
        // cleared instead of keeping earlier values.
        if (entityDirtyFlags != 0 && entity != null) {
            entityContent = entity.getContent();
            entityReply = entity.isReply();
            entityReplyContent = entity.getReply_content();
            entityTime = entity.getTime();
            entityNotRead = entity.isNotRead();
        } else {
            entityContent = null;
            entityReplyContent = null;
            entityTime = null;
            entityReply = false;
        }

        if (entityDirtyFlags != 0) {
            // The content text goes to emptyView, the TextView passed to the base class from slot
            // 2.
            TextViewBindingAdapter.setText(this.emptyView, entityContent);
            TextViewBindingAdapter.setText(this.timeView, entityTime);
            // readLayout and unreadIndicator both receive isNotRead, so they always switch
            // together.
            ViewBindingAdapters.bindVisibility(this.readLayout, entityNotRead, null, null);
            ViewBindingAdapters.bindVisibility(this.replyLayout, entityReply, null, null);
            TextViewBindingAdapter.setText(this.replyContentView, entityReplyContent);
            ViewBindingAdapters.bindVisibility(this.unreadIndicator, entityNotRead, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setEntity((HistoryFeedBackEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
