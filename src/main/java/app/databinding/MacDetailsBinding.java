/*
 * Binds the machine details layout so that a click anywhere on the root ConstraintLayout calls the
 * action handler's onShareClick. One click listener with source id 1 is built in the constructor
 * and attached on the full rebind that invalidateAll schedules. setCallback only stores the
 * handler, and onClick reads it when the click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import listeners.BindingClickListener;

import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;

public class MacDetailsBinding extends AbstractMacDetailsBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three layout ids place views at indices 1 to 3. The constructor passes index 1 to the
        // superclass as an ImageView, then index 3 and index 2 as TextViews, in that order.
        sViewsWithIds.put(2131362333, 1);
        sViewsWithIds.put(2131363138, 2);
        sViewsWithIds.put(2131362973, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final ClickCallback clickListener;

    public long dirtyFlags = -1L;

    public MacDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MacDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared, so onFieldChange has nothing to route and returns
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 from setCallback does not pass this test. The listener only needs attaching
        // once, and the handler is looked up at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.bindDoClick(this.rootLayout, clickListener);
        }
    }

    @Override
    public void setCallback(@Nullable MacDetailsActivity.ActionHandler callback) {
        this.callback = callback;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 matches the notifyPropertyChanged call in setCallback. Any other id returns false.
        if (6 == variableId) {
            setCallback((MacDetailsActivity.ActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is not checked because only one listener exists. A null callback makes the
        // click a no-op.
        MacDetailsActivity.ActionHandler callback = this.callback;
        boolean callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onShareClick();
        }
    }
}
