/*
 * Binds a scrolling recharge layout to a ScoreViewModel and a RechargeScoreFragment.ClickProxy
 * handler, using a 64-bit dirty mask to decide what to refresh. Setters and LiveData observers
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * the mask, clears it under the lock, reads coinPrice and balance from the view model, and writes
 * the coin-look text, its visibility and the balance text. The full-rebind bit alone installs two
 * click callbacks and the coin-record background shape. Clicks arrive in onClick with source id 1
 * or 2 and go to whatever handler is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.R;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.adapter2.LayoutBindingAdapter;
import listeners.BindingClickListener;
import talrinia.RechargeScoreFragment;
import app.score2.ScoreViewModel;

/**
 * Fields used here but not declared here, such as mItemModel, mHandler, tvBalance, tvPay and
 * tvCoinRecord, come from ContentScrollBinding.
 */
public class CoinPriceBinding extends ContentScrollBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views listed here carry no binding expressions, so mapBindings finds them by view id and
        // stores each one in the given slot of the bindings array; slots 6 to 12 then go to the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot 6 is the plain View passed last to the superclass constructor.
        sViewsWithIds.put(2131363234, 6);
        sViewsWithIds.put(com.daltato.machine.R.id.scrollView, 7);
        sViewsWithIds.put(R.id.buyMacInfoRec, 8);
        sViewsWithIds.put(R.id.callRecordTitle, 9);
        sViewsWithIds.put(R.id.noCallRecord, 10);
        sViewsWithIds.put(R.id.recordTitle, 11);
        sViewsWithIds.put(R.id.noRecord, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView coinLookText;
    @NonNull
    public final android.widget.LinearLayout container;
    // click callbacks
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback1;

    public CoinPriceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12; tagged views fill slots 0
        // to 5 and sViewsWithIds fills the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public CoinPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes by local id: coinPrice as 0
        // and balance as 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[10]
            , (com.daltato.widget.recyclerview.LimitHeightRecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view; each bound
        // view below gets the same treatment.
        this.rootLayout.setTag(null);
        this.coinLookText = (android.widget.TextView) bindings[2];
        this.coinLookText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[4];
        this.container.setTag(null);
        this.tvBalance.setTag(null);
        this.tvPay.setTag(null);
        this.tvCoinRecord.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        // Callback ids must stay in step with the cases in onClick: id 2 is attached to tvPay and
        // leads to onPayClick, id 1 is attached to tvCoinRecord and leads to openCoinRecord.
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pass writes every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the handler bit, even though
            // executeBindings writes nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x10 falls inside both 0x15 and 0x16, so one full pass
            // re-reads both LiveData values as well as reapplying clicks and the shape.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _singleLocalFieldObj, int _singleLocalFieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for coinPrice, 1 for
        // balance. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onCoinPriceChanged((androidx.lifecycle.MutableLiveData<com.daltato.machine.machine.model.entity.CoinPriceApiEntity>) _singleLocalFieldObj, _singleLocalFieldId);
            case 1 :
                return onBalanceChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) _singleLocalFieldObj, _singleLocalFieldId);
        }
        return false;
    }
    public final boolean onCoinPriceChanged(androidx.lifecycle.MutableLiveData<com.daltato.machine.machine.model.entity.CoinPriceApiEntity> ViewModelItemModelCoinPrice, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBalanceChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelItemModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed inside one lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daltato.machine.machine.model.entity.CoinPriceApiEntity viewModelItemModelCoinPriceGetValue = null;
        boolean viewModelItemModelHasCoinLook = false;
        java.lang.String viewModelItemModelCoinLookJavaLangStringGet = null;
        java.lang.String viewModelItemModelCoinLookText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelItemModelBalance = null;
        java.lang.String viewModelItemModelBalanceText = null;
        androidx.lifecycle.MutableLiveData<com.daltato.machine.machine.model.entity.CoinPriceApiEntity> viewModelItemModelCoinPrice = null;
        // With a null view model every read below is skipped, leaving null texts and a false
        // visibility flag.
        ScoreViewModel viewModel = mItemModel;

        // 0x17 covers coinPrice, balance, view model and full rebind; the handler bit 0x8 is left
        // out because onClick reads mHandler at click time. Example: after setViewModel alone
        // the flags are 0x4, so 0x4 & 0x15 and 0x4 & 0x16 are both non-zero and both texts
        // refresh, while 0x4 & 0x10 is zero and the clicks and shape are not reapplied.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is coinPrice (0x1), view model (0x4) and full rebind (0x10).
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.coinPrice
                    viewModelItemModelCoinPrice = viewModel.getCoinPrice();
                }
                // Registering slot 0 again moves the observer to the current coinPrice LiveData,
                // or drops it when that is null, so a replaced view model stops feeding this
                // binding.
                updateLiveDataRegistration(0, viewModelItemModelCoinPrice);


                if (viewModelItemModelCoinPrice != null) {
                    // read viewModel.coinPrice.getValue()
                    viewModelItemModelCoinPriceGetValue = viewModelItemModelCoinPrice.getValue();
                }


                // Until a price value is loaded, hasCoinLook stays false and the coin-look string
                // stays null.
                if (viewModelItemModelCoinPriceGetValue != null) {
                    // read viewModel.coinPrice.getValue().hasCoinLook()
                    viewModelItemModelHasCoinLook = viewModelItemModelCoinPriceGetValue.hasCoinLook();
                    // read viewModel.coinPrice.getValue().getCoin_look()
                    viewModelItemModelCoinLookJavaLangStringGet = viewModelItemModelCoinPriceGetValue.getCoin_look();
                }
                // The text is built even without a loaded value; whether it shows depends only on
                // hasCoinLook.
                viewModelItemModelCoinLookText = viewModelItemModelCoinLookJavaLangStringGet + "星豆可查看1个电话号码";
            }
            // 0x16 is balance (0x2), view model (0x4) and full rebind (0x10).
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelItemModelBalance = viewModel.getBalance();
                }
                updateLiveDataRegistration(1, viewModelItemModelBalance);

                // The ternary covers a view model whose balance LiveData is null; the fixed prefix
                // is followed by the LiveData value.
                viewModelItemModelBalanceText = ("您剩余的星豆") + (viewModelItemModelBalance != null ? viewModelItemModelBalance.getValue() : null);
            }
        }
        // Writes use the same masks as the reads, so a view is touched only in a pass where its
        // inputs were recomputed.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinLookText, viewModelItemModelCoinLookText);
            // Visibility follows hasCoinLook, which is false whenever the view model, the LiveData
            // or its value is missing.
            ViewBindingAdapters.bindVisibility(this.coinLookText, viewModelItemModelHasCoinLook, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, viewModelItemModelBalanceText);
        }
        // Runs only after the constructor or invalidateAll. Because onClick reads mHandler when
        // the click happens, the listeners need no reinstall when the handler changes.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapters.bindDoClick(this.tvPay, mCallback2);
            ViewBindingAdapters.bindDoClick(this.tvCoinRecord, mCallback1);
            // Resolves a white color through tvCoinRecord's context, using the R class of a
            // different package.
            java.lang.Integer coinRecordColor = getColorFromResource(this.tvCoinRecord, com.bytedance.sdk.openadsdk.R.color.white);
            // Apart from the view, only two arguments carry values: the resolved color in third
            // place and 4.0F in eighth place. Every other argument is zero or null.
            LayoutBindingAdapter.setShapeBackground(this.tvCoinRecord, 0, coinRecordColor, 0, 0.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
        }
    }

    /**
     * Sets bit 0x8, which no branch of executeBindings tests, so the rebind it requests writes
     * nothing; the new handler takes effect at the next click. Property id 3 matches the id
     * handled in setVariable.
     */
    public void setHandler(@Nullable RechargeScoreFragment.ClickProxy Handler) {
        this.mHandler = Handler;

        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x4 lies in both 0x15 and 0x16, so the next pass re-reads coinPrice and balance and
     * re-registers both observers against the new view model.
     */
    public void setViewModel(@Nullable ScoreViewModel ViewModel) {
        this.mItemModel = ViewModel;

        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (33 == variableId) {
                setViewModel((ScoreViewModel) variable);
            }
            else if (3 == variableId) {
                setHandler((RechargeScoreFragment.ClickProxy) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void onClick(int sourceId) {
          // Reading mHandler once into a local means the null check and the call use the same
          // handler. With no handler set, the click is dropped.
          RechargeScoreFragment.ClickProxy handler = mHandler;

        // Source ids other than 1 and 2 fall through and do nothing.
        switch(sourceId) {
            case 2: {

                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onPayClick();
                }
                break;
            }
            case 1: {

                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.openCoinRecord();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.coinPrice
        flag 1 (0x2L): itemModel.balance
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}
