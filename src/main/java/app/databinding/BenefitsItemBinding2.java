/*
 * Binds one benefit entry to a row showing an icon, a title and a subtitle text. Setting the
 * entity or calling invalidateAll sets a dirty bit and asks for a rebind. executeBindings later
 * reads the entity once and pushes its title, subtitle and icon into the views. The dirty bits in
 * mDirtyFlags are read and cleared under the object lock, so a setter can run while a bind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter2.ImageBindingAdapters;
import com.daltato.machine.R;
import com.daltato.machine.machine.usercenter.vip.entity.BenefitsEntity;

public class BenefitsItemBinding2 extends BenefitsItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    public BenefitsItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, and with no ids table each view is found by its binding tag; slot
        // 3 becomes the superclass's benefitsText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }
    public BenefitsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped; benefitsText can only be cleared
        // after super has stored it.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.benefitsText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first bind runs the 0x3 blocks even
        // if no entity is ever set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false and leaves the binding unchanged. A
        // value of the wrong type throws ClassCastException from the cast.
        if (5 == variableId) {
            setBenefits((BenefitsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBenefits(@Nullable BenefitsEntity Benefits) {
        this.benefits = Benefits;
        synchronized(this) {
            // The field is written before the bit is set, so the bind that the bit triggers sees
            // the new entity.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String benefitsIcon = null;
        BenefitsEntity benefits = this.benefits;
        String benefitsSubtitle = null;
        String benefitsTitle = null;

        // Mask 0x3 covers both a new entity and a full invalidation. A null entity leaves all
        // three strings null, so the row is cleared rather than keeping its old text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (benefits != null) {
                    // read benefits.title
                    benefitsTitle = benefits.getTitle();
                    // read benefits.subtitle
                    benefitsSubtitle = benefits.getSubtitle();
                    // read benefits.icon
                    benefitsIcon = benefits.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                ImageView iconView = this.iconView;
                // The fallback drawable is resolved from the icon view's own context on every
                // bind.
                ImageBindingAdapters.bindImage(iconView, benefitsIcon, AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_add_head), null, null, null, null, null, null);
                TextViewBindingAdapter.setText(this.titleView, benefitsTitle);
                TextViewBindingAdapter.setText(this.benefitsText, benefitsSubtitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: benefits
        0x2L: invalidate all
    */
}
