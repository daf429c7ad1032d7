/*
 * Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose masks they
 * hit. Each relevant pass re-registers the view model's user and rule LiveData in observer slots 0
 * and 1, so a change in either reaches onFieldChange and feeds the same cycle. Clicks are attached
 * once and reach whatever handler is set at tap time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter2.ViewBindingAdapters;
import app.coinrule.CoinGroupAdapter;
import com.daltato.machine.machine.model.entity.GetCoinNewRuleEntity;
import com.daltato.machine.machine.model.entity.UserEntity;
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity;
import com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel;
import listeners.BindingClickListener;

/**
 * Binds the get-coin page: the user's coin count, the rule groups in the list (the empty hint while
 * no rule is loaded), and the recharge and coin-record clicks. Dirty bits: 0x1 user, 0x2 rule, 0x4
 * viewModel, 0x8 clickHandler, 0x10 pickerState, 0x20 full rebind.
 */
public class ActivityGetCoinBinding extends GetCoinBinding implements BindingClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings finds the views only through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners: 1 opens the recharge dialog, 2 the coin record
    @NonNull
    public final BindingClickListener rechargeClick;
    @NonNull
    public final BindingClickListener recordClick;

    /**
     * mapBindings walks the view tree once and returns the array that the next constructor casts
     * from.
     */
    public ActivityGetCoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 8 are the views of the base, in its argument order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityGetCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the user and rule LiveData of the view model.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings found these views by their tags, and the tags are cleared once the views are
        // held in fields.
        this.rootLayout.setTag(null);
        this.rootView.setTag(null);
        this.listView.setTag(null);
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        this.tipView.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        this.rechargeClick = new BindingClickListener(this, 1);
        this.recordClick = new BindingClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings pass fills every view and
        // attaches the clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x20 is in all four masks of executeBindings (0x25,
            // 0x26, 0x30, 0x20), so other pending bits add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. False tells the
        // caller that this layout has no such variable.
        if (33 == variableId) {
            setViewModel((GetCoinViewModel) variable);
        } else if (3 == variableId) {
            setClickHandler((GetCoinActivity.CoinActions) variable);
        } else if (1 == variableId) {
            setPickerState((CoinGroupAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable GetCoinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both the 0x25 and 0x26 masks, so a new view model re-reads and
            // re-registers both the user and the rule LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable GetCoinActivity.CoinActions clickHandler) {
        // Read when a click arrives, so no view needs rebinding.
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setPickerState(@Nullable CoinGroupAdapter pickerState) {
        this.pickerState = pickerState;
        synchronized(this) {
            // 0x10 falls only in the 0x30 mask, so a new adapter reaches the list without touching
            // the text views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the user LiveData and 1 the rule LiveData; only a whole-value change counts.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized(this) {
            // Example: a new user value sets 0x1, which hits only mask 0x25, so the next pass
            // rewrites the coin count alone.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing happen in one locked step, so a bit set while binding runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetCoinViewModel viewModel = this.viewModel;
        CoinGroupAdapter pickerState = this.pickerState;
        String coinCount = null;
        // This is read only when mask 0x26 matched, and in that case the block below has
        // overwritten it.
        boolean ruleMissing = true;
        if ((dirtyFlags & 0x25L) != 0) {
            LiveData<UserEntity> user = viewModel != null ? viewModel.getUser() : null;
            // Moves slot 0's observer onto the current LiveData. A null view model passes null and
            // drops the observer.
            updateLiveDataRegistration(0, user);
            UserEntity userValue = user != null ? user.getValue() : null;
            // Any null on the way (view model, LiveData or value) leaves coinCount null for the
            // text view.
            coinCount = userValue != null ? userValue.getMyIntegral() : null;
        }
        if ((dirtyFlags & 0x26L) != 0) {
            LiveData<GetCoinNewRuleEntity> rule = viewModel != null ? viewModel.getRule() : null;
            updateLiveDataRegistration(1, rule);
            // Example: a rule LiveData holding null gives true, so the empty hint shows. Once it
            // holds an entity, the hint is gone.
            ruleMissing = rule == null || rule.getValue() == null;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.countView, coinCount);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.emptyView.setVisibility(ruleMissing ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The layout manager is created only once, and later adapter swaps keep it.
            if (this.listView.getLayoutManager() == null) {
                this.listView.setLayoutManager(new LinearLayoutManager(this.listView.getContext()));
            }
            this.listView.setAdapter(pickerState);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are final, so attaching them on the full pass alone is enough.
            ViewBindingAdapters.bindDoClick(this.tipView, this.rechargeClick);
            ViewBindingAdapters.bindDoClick(this.timeView, this.recordClick);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The handler is read at click time; with none set the click does nothing.
        GetCoinActivity.CoinActions handler = this.clickHandler;
        if (handler == null) {
            return;
        }
        if (sourceId == 1) {
            handler.openRechargeDialog();
        } else if (sourceId == 2) {
            handler.openCoinRecord();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
