/*
 * Binds six views that are found by tag. Setters and LiveData changes only record dirty bits and
 * schedule a rebind. executeBindings then reads and clears those bits and updates only the views
 * whose inputs changed. The members LiveData of the view model is observed as local field 0, so a
 * new value reaches onFieldChange and triggers a later pass. A pay-button click goes through
 * payClick to onClick, which calls the current click handler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;
import app.pay.PayViewModel;
import app.vip.BenefitsAdapter;
import app.vip.MemberPriceAdapter;
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity;
import com.daltato.machine.machine.usercenter.vip.entity.MembersEntity;
import listeners.BindingClickListener;

/**
 * Binds the VIP purchase page: the members banner and title, the benefits grid and the price list
 * with their adapters, and the pay button. Dirty bits: 0x1 members, 0x2 vm, 0x4 click, 0x8
 * benefitsAdapter, 0x10 vipPriceAdapter, 0x20 full rebind.
 */
public class VipActivityBindingImpl extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no id-only views;
     * every view comes from its tag slot.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final RecyclerView benefitsList;
    @NonNull
    public final RecyclerView priceList;
    @NonNull
    public final android.widget.TextView payButton;
    // variables
    @Nullable
    public PayViewModel mVm;
    @Nullable
    public PurchaseVipActivity.PayActionHandler mClick;
    @Nullable
    public BenefitsAdapter mBenefitsAdapter;
    @Nullable
    public MemberPriceAdapter mVipPriceAdapter;
    // listeners
    @NonNull
    public final BindingClickListener payClick;

    public VipActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 5 are the banner, title, two lists and pay button, by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VipActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the members LiveData of the view model.
        super(bindingComponent, root, 1);
        // Each view's tag is cleared as soon as the view is captured, so the binding markers do
        // not stay on the views after setup.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerImage = (android.widget.ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.benefitsList = (RecyclerView) bindings[3];
        this.benefitsList.setTag(null);
        this.priceList = (RecyclerView) bindings[4];
        this.priceList.setTag(null);
        this.payButton = (android.widget.TextView) bindings[5];
        this.payButton.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, which does not check it because the pay button is the
        // only click source.
        this.payClick = new BindingClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-rebind bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because 0x20 overlaps every mask that executeBindings
            // tests (0x23, 0x28, 0x30, 0x20); for example 0x20 & 0x28 = 0x20, so this bit alone
            // runs each branch.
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
        // Ids 33, 3, 32 and 31 go to vm, click, benefitsAdapter and vipPriceAdapter; any other id
        // returns false, telling the caller this layout has no such variable.
        if (33 == variableId) {
            setVm((PayViewModel) variable);
        } else if (3 == variableId) {
            setClick((PurchaseVipActivity.PayActionHandler) variable);
        } else if (32 == variableId) {
            setBenefitsAdapter((BenefitsAdapter) variable);
        } else if (31 == variableId) {
            setVipPriceAdapter((MemberPriceAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, announce
     * the property, then schedule executeBindings.
     */
    public void setVm(@Nullable PayViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClick(@Nullable PurchaseVipActivity.PayActionHandler click) {
        // Read when the pay button is clicked, so no view needs rebinding.
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setBenefitsAdapter(@Nullable BenefitsAdapter benefitsAdapter) {
        this.mBenefitsAdapter = benefitsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setVipPriceAdapter(@Nullable MemberPriceAdapter vipPriceAdapter) {
        this.mVipPriceAdapter = vipPriceAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the members LiveData, is registered, and fieldId 0 means its value
        // changed; returning true lets the base class schedule a rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared inside one lock. A setter that runs during this
            // pass sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayViewModel vm = this.mVm;
        // Runs on a members change, a new vm or a full rebind. For example, setVm alone leaves
        // 0x2, and 0x2 & 0x23 = 0x2, so the LiveData is fetched again.
        if ((dirtyFlags & 0x23L) != 0) {
            LiveData<MembersEntity> members = vm != null ? vm.getMembers() : null;
            // Moves the observation to the current LiveData, or drops it when that is null, so
            // later value changes still arrive as local field 0.
            updateLiveDataRegistration(0, members);
            // A null vm, LiveData or value gives the banner and title null.
            MembersEntity membersValue = members != null ? members.getValue() : null;
            ImageBindingAdapters.bindImage(this.bannerImage, membersValue != null ? membersValue.getBanner_img() : null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.titleText, membersValue != null ? membersValue.getTitle() : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A layout manager is created only once, a four-column grid; later adapter changes
            // reuse it.
            if (this.benefitsList.getLayoutManager() == null) {
                this.benefitsList.setLayoutManager(new GridLayoutManager(this.benefitsList.getContext(), 4));
            }
            // A null adapter leaves the list empty.
            this.benefitsList.setAdapter(this.mBenefitsAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (this.priceList.getLayoutManager() == null) {
                // Horizontal and not reversed, so prices run left to right.
                this.priceList.setLayoutManager(new LinearLayoutManager(this.priceList.getContext(), RecyclerView.HORIZONTAL, false));
            }
            this.priceList.setAdapter(this.mVipPriceAdapter);
        }
        // Only the full-rebind bit wires the button, since payClick is final and never changes.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapters.bindDoClick(this.payButton, this.payClick);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The handler is read at click time, so a later setClick takes effect without a rebind;
        // with no handler the click does nothing.
        PurchaseVipActivity.PayActionHandler click = this.mClick;
        if (click != null) {
            click.submitPayment();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
