/*
 * Binds the price block of the device details page to four LiveData values of a
 * DeviceDetailsViewModel: whether the price is missing, the rent and sale price texts, and the
 * detail entity whose getTimeStr fills the time text. executeBindings first reads and registers
 * each value whose own bit, the viewModel bit or the full-rebind bit is set. It then applies the
 * same groups to the views. A change in a registered LiveData arrives through onFieldChange, which
 * sets that slot's bit so the next pass rereads just that value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.machine.machine.model.entity.MacDetailsEntity;

/**
 * Price block of the device details page: the rent and sale prices (each shown only when it has
 * text), hidden as a whole while the price is missing, and the publish time. Dirty bits: 0x1
 * priceMissing, 0x2 rentPriceText, 0x4 soldPriceText, 0x8 detailEntity, 0x10 viewModel, 0x20 full
 * rebind.
 */
public class LayoutDeviceDetailsPriceBinding extends DeviceDetailsBinding6 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Rent and sale price views are held here, not in the base, which only takes the price row and
     * the time text.
     */
    @NonNull
    public final android.widget.TextView rentPriceView;
    @NonNull
    public final android.widget.TextView soldPriceView;

    public LayoutDeviceDetailsPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the price row, 2 and 3 the two prices and 4 the time, all by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutDeviceDetailsPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: the LiveData of priceMissing, rentPriceText, soldPriceText and detailEntity.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent.setTag(null);
        this.rentPriceView = (android.widget.TextView) bindings[2];
        this.rentPriceView.setTag(null);
        this.soldPriceView = (android.widget.TextView) bindings[3];
        this.soldPriceView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (33 == variableId) {
            setViewModel((DeviceDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceDetailsViewModel viewModel) {
        // A new view model marks 0x10, which is part of every group mask, so all four LiveData
        // values are reread and re-registered on the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; only a whole-value change
        // (fieldId 0) marks the slot's bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
            // The slot number is the bit position; for example, slot 2, the sale price text, sets
            // 1 << 2 = 0x4, matching the 0x34 mask in executeBindings.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailsViewModel viewModel = this.mViewModel;
        boolean priceMissing = false;
        String rentPrice = null;
        String soldPrice = null;
        String time = null;
        // 0x31 is the priceMissing bit 0x1 plus viewModel 0x10 and full rebind 0x20; the other
        // masks swap 0x1 for 0x2, 0x4 or 0x8.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<Boolean> missing = viewModel != null ? viewModel.getPriceMissing() : null;
            // Registering a null LiveData drops any earlier registration for slot 0, so a cleared
            // view model stops its updates reaching this binding.
            updateLiveDataRegistration(0, missing);
            // safeUnbox turns a null value into false, so the block stays visible until the view
            // model says the price is missing.
            priceMissing = ViewDataBinding.safeUnbox(missing != null ? missing.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<String> rent = viewModel != null ? viewModel.getRentPriceText() : null;
            updateLiveDataRegistration(1, rent);
            rentPrice = rent != null ? rent.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<String> sold = viewModel != null ? viewModel.getSoldPriceText() : null;
            updateLiveDataRegistration(2, sold);
            soldPrice = sold != null ? sold.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<MacDetailsEntity> detail = viewModel != null ? viewModel.getDetailEntity() : null;
            updateLiveDataRegistration(3, detail);
            MacDetailsEntity entity = detail != null ? detail.getValue() : null;
            time = entity != null ? entity.getTimeStr() : null;
        }
        // Views are written only after all values are read, and each under the same mask that read
        // its value, so an unread default is never applied.
        if ((dirtyFlags & 0x31L) != 0) {
            this.layoutContent.setVisibility(priceMissing ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.rentPriceView, rentPrice);
            // A null or empty rent text hides only the rent view; the sale view and the whole
            // block follow their own values.
            this.rentPriceView.setVisibility(rentPrice == null || rentPrice.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.soldPriceView, soldPrice);
            this.soldPriceView.setVisibility(soldPrice == null || soldPrice.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.textView, time);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
