/*
 * Shows one MemberPriceEntity as a price card: its price string in priceValue and its title in
 * priceLabel. Its isSelected flag serves both as the card's selected state and as the choice
 * between two background drawables. setMemberPrice marks bit 0x1 and invalidateAll marks 0x2.
 * executeBindings reads the entity once per pass and rewrites all three when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daltato.machine.R;
import com.daltato.machine.machine.usercenter.vip.entity.MemberPriceEntity;

/**
 * Binds one VIP price option: the price, its title, and the selected look of the card. Dirty bits:
 * 0x1 means memberPrice changed, 0x2 means full rebind.
 */
public class ItemVipPriceBinding extends MemberPriceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemVipPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the card, slot 1 the price and slot 2 the title, all found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemVipPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: changes inside the entity are not observed, so toggling isSelected
        // shows only after setMemberPrice or invalidateAll is called again.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The card is slot 0 but is kept here rather than in the base, which only takes the two
        // texts.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceValue.setTag(null);
        this.priceLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // 5 is the only id taken; a value of another class fails the cast with ClassCastException.
        if (5 == variableId) {
            setMemberPrice((MemberPriceEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMemberPrice(@Nullable MemberPriceEntity memberPrice) {
        this.memberPrice = memberPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and reset together under the lock, so a new entity set mid-bind leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberPriceEntity memberPrice = this.memberPrice;
        String memberPricePrice = null;
        String memberPriceTitle = null;
        boolean memberPriceIsSelected = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null option shows empty texts on an unselected card.
            if (memberPrice != null) {
                memberPricePrice = memberPrice.getPrice();
                memberPriceTitle = memberPrice.getTitle();
                memberPriceIsSelected = memberPrice.isSelected();
            }
            TextViewBindingAdapter.setText(this.priceValue, memberPricePrice);
            TextViewBindingAdapter.setText(this.priceLabel, memberPriceTitle);
            // Selected state and background are set in the same branch, so both always follow the
            // same flag; for example, isSelected true gives bg_purchase_vip_item_price_selected
            // and false gives bg_purchase_vip_item_price.
            this.rootLayout.setSelected(memberPriceIsSelected);
            this.rootLayout.setBackgroundResource(memberPriceIsSelected
                    ? R.drawable.bg_purchase_vip_item_price_selected : R.drawable.bg_purchase_vip_item_price);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: memberPrice
        0x2L: invalidate all
    */
}
