/*
 * Data binding for the recharge page, built on ViewDataBinding's dirty-flag cycle. The constructor
 * maps the layout's views into a slot array, and its call to invalidateAll sets the full-rebind
 * bit and schedules executeBindings. Setters and the LiveData observer OR bits into mDirtyFlags
 * under the instance lock. executeBindings takes and clears those bits in one step, then redoes
 * only the work the bits call for. Clicks go through two BindingClickListener callbacks, numbered
 * 1 and 2, which end in onClick.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.R;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.score2.ScoreViewModel;
import listeners.BindingClickListener;
import talrinia.RechargeScoreFragment;

/**
 * Binding of fragment_recharge_score for RechargeScoreFragment: the views the fragment drives
 * (agreement text, price list, pay type rows and checks, total price), the balance text bound to
 * the view model's balanceLive (variable 33) and the pay and coin record clicks sent to the
 * fragment's ClickProxy (variable 3). Dirty bits: 0x1 balanceLive, 0x2 view model, 0x4 handler,
 * 0x8 full rebind.
 */
public class ScoreFragmentRechargeBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1, 3 and 5 are the tagged views (binding_1, binding_3, binding_5); the views found
        // by id take slots 6 to 12.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index in the bindings array; it must match the index the
        // constructor casts for that view.
        sViewsWithIds.put(R.id.tvServiceTel, 6);
        sViewsWithIds.put(R.id.rvList, 7);
        sViewsWithIds.put(R.id.llAlipay, 8);
        sViewsWithIds.put(R.id.llWechatPay, 9);
        sViewsWithIds.put(R.id.ivAlipayCheck, 10);
        sViewsWithIds.put(R.id.ivWechatPayCheck, 11);
        sViewsWithIds.put(R.id.tvTotalPrice, 12);
    }
    // views
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvCoinRecord;
    @NonNull
    public final TextView tvServiceTel;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final LinearLayout llAlipay;
    @NonNull
    public final LinearLayout llWechatPay;
    @NonNull
    public final ImageView ivAlipayCheck;
    @NonNull
    public final ImageView ivWechatPayCheck;
    @NonNull
    public final TextView tvTotalPrice;
    // variables
    @Nullable
    public ScoreViewModel mViewModel;
    /**
     * Read on every click by onClick, so swapping it takes effect without rebinding the listeners.
     */
    @Nullable
    public RechargeScoreFragment.ClickProxy mHandler;
    // click callbacks
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback2;

    public ScoreFragmentRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 is the root, 1, 3 and 5 are the tagged views, and 6 to 12 are found by
        // id; slots 2 and 4 are not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ScoreFragmentRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: slot 0, the view model's balanceLive.
        super(bindingComponent, root, 1);
        this.tvBalance = (TextView) bindings[1];
        // The tag only served to locate the view during mapBindings, so it is cleared once the
        // view is mapped.
        this.tvBalance.setTag(null);
        this.tvPay = (TextView) bindings[3];
        this.tvPay.setTag(null);
        this.tvCoinRecord = (TextView) bindings[5];
        this.tvCoinRecord.setTag(null);
        this.tvServiceTel = (TextView) bindings[6];
        this.rvList = (RecyclerView) bindings[7];
        this.llAlipay = (LinearLayout) bindings[8];
        this.llWechatPay = (LinearLayout) bindings[9];
        this.ivAlipayCheck = (ImageView) bindings[10];
        this.ivWechatPayCheck = (ImageView) bindings[11];
        this.tvTotalPrice = (TextView) bindings[12];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // The number is the sourceId that onClick receives: 1 for pay, 2 for the coin record.
        mCallback2 = new BindingClickListener(this, 2);
        // Leaves 0x8 set, so the first executeBindings does the full pass: the balance text and
        // both click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 already covers everything executeBindings does.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.balanceLive; field id 0 is a change of its whole value.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under one lock means a change arriving mid-pass sets
            // fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScoreViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelBalanceLive = null;
        String viewModelBalanceLiveGetValue = null;

        // 0xb is 0x1 | 0x2 | 0x8: a new balance value, a new view model or a full rebind rereads
        // the text. A handler change (0x4) alone does not.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.balanceLive
                viewModelBalanceLive = viewModel.getBalanceLive();
            }
            // Runs even when the view model is null. Passing null drops the old LiveData, so its
            // later values no longer reach this binding.
            updateLiveDataRegistration(0, viewModelBalanceLive);
            if (viewModelBalanceLive != null) {
                viewModelBalanceLiveGetValue = viewModelBalanceLive.getValue();
            }
            // With no view model or no value, null is passed, which leaves the balance text empty.
            TextViewBindingAdapter.setText(this.tvBalance, viewModelBalanceLiveGetValue);
        }
        // The clicks read mHandler at click time, so they are set on a full rebind only.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.bindDoClick(this.tvPay, mCallback1);
            ViewBindingAdapters.bindDoClick(this.tvCoinRecord, mCallback2);
        }
    }

    public void setViewModel(@Nullable ScoreViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 33 is this layout's BR id for viewModel, the same id setVariable accepts.
        notifyPropertyChanged(33);
        // requestRebind schedules executeBindings instead of running it at once, so setters called
        // in a row can share one pass.
        super.requestRebind();
    }

    public void setHandler(@Nullable RechargeScoreFragment.ClickProxy handler) {
        this.mHandler = handler;
        synchronized (this) {
            // No branch in executeBindings tests 0x4 on its own. The handler needs no rebinding,
            // because onClick reads the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The casts are unchecked, so a value of the wrong type throws ClassCastException.
        if (33 == variableId) {
            setViewModel((ScoreViewModel) variable);
        } else if (3 == variableId) {
            setHandler((RechargeScoreFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // A null handler makes the click do nothing.
        RechargeScoreFragment.ClickProxy handler = mHandler;
        if (handler == null) {
            return;
        }
        // Any other sourceId does nothing.
        switch (sourceId) {
            case 1:
                handler.onPayClick();
                break;
            case 2:
                handler.openCoinRecord();
                break;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
