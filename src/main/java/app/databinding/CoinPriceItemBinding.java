/*
 * Binds one coin price item by copying a CoinPriceEntity onto six views. Setting the entity
 * through setCoinPrice or setVariable only marks the binding dirty; executeBindings later copies
 * the entity's price, coin amount, tips, id and selected state. Dirty state lives in mDirtyFlags,
 * guarded by synchronizing on the instance: bit 0x1 means the entity changed and bit 0x2 means
 * invalidateAll was called. The selected flag picks between two container backgrounds, two price
 * backgrounds and two price text colours, and it also drives the tip icon's visibility.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bytedance.sdk.openadsdk.R;
import com.daltato.machine.machine.model.entity.CoinPriceEntity;

import app.adapter2.ViewBindingAdapters;

public class CoinPriceItemBinding extends CoinPriceBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final AppCompatTextView coinText;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final ImageView tipIcon;
    @NonNull
    public final TextView tipText;

    /**
     * Starts with every bit set, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public CoinPriceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots with no included layouts and no id table: indices 0 to 5 become this class's
        // views and index 6 the inherited priceText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CoinPriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceContainer = (LinearLayout) bindings[1];
        this.priceContainer.setTag(null);
        this.coinText = (AppCompatTextView) bindings[2];
        this.coinText.setTag(null);
        this.priceLabel = (TextView) bindings[3];
        this.priceLabel.setTag(null);
        this.tipIcon = (ImageView) bindings[4];
        this.tipIcon.setTag(null);
        this.tipText = (TextView) bindings[5];
        this.tipText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views receive values even if setCoinPrice is never called,
        // in which case they get the null-entity defaults.
        invalidateAll();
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
        synchronized(this) {
            // This assigns rather than ORs, leaving just the 0x2 bit; the 0x3 mask in
            // executeBindings includes it, so every view is rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id reported by notifyPropertyChanged in
        // setCoinPrice; any other id returns false so the caller knows this layout lacks it.
        if (5 == variableId) {
            setCoinPrice((CoinPriceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoinPrice(@Nullable CoinPriceEntity coinPrice) {
        this.coinPrice = coinPrice;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setCoinPrice arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0L;
        }
        CoinPriceEntity coinPrice = this.coinPrice;
        boolean isChoose = false;
        // The entity bit and the invalidate bit both lead to a full rebind, since every view here
        // depends on the entity.
        long changedFlags = dirtyFlags & 0x3L;
        String coinPriceTips;
        boolean showTip;
        String coinPriceId;
        Drawable containerBackground;
        Drawable priceBackground;
        String priceString;
        String coinString;
        int priceColor;

        if (changedFlags != 0L) {
            String coinPricePrice;
            String coinPriceCoin;
            if (coinPrice != null) {
                isChoose = coinPrice.isChoose;
                coinPricePrice = coinPrice.getPrice();
                coinPriceTips = coinPrice.getTips();
                showTip = coinPrice.isShowTip();
                coinPriceCoin = coinPrice.getCoin();
                coinPriceId = coinPrice.getId();
            } else {
                coinPriceId = null;
                coinPricePrice = null;
                coinPriceTips = null;
                showTip = false;
                coinPriceCoin = null;
            }
            if (changedFlags != 0L) {
                if (isChoose) {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }
            // If isChoose is true, the first resource of each pair and white price text are used;
            // if it is false, the second resource and a colour resource read through priceLabel's
            // context are used.
            containerBackground = AppCompatResources.getDrawable(priceContainer.getContext(), isChoose ? 2131231278 : 2131231277);
            priceBackground = isChoose ? AppCompatResources.getDrawable(priceLabel.getContext(), 2131231236)
                    : AppCompatResources.getDrawable(priceLabel.getContext(), 2131231235);
            priceColor = isChoose ? getColorFromResource(priceLabel, R.color.white) : getColorFromResource(priceLabel, 2131099703);
            // Example: price "6" and coin "60" give "¥6" and "60" followed by the fixed suffix.
            priceString = "¥" + coinPricePrice;
            coinString = coinPriceCoin + "示例币";
        } else {
            coinPriceId = null;
            coinString = null;
            priceString = null;
            coinPriceTips = null;
            priceBackground = null;
            containerBackground = null;
            showTip = false;
            priceColor = 0;
        }
        // This uses the same 0x3 test as the computing block above, so placeholder nulls from the
        // else branch are never written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.priceContainer, containerBackground);
            TextViewBindingAdapter.setText(this.coinText, coinString);
            ViewBindingAdapter.setBackground(this.priceLabel, priceBackground);
            TextViewBindingAdapter.setText(this.priceLabel, priceString);
            this.priceLabel.setTextColor(priceColor);
            // The tip icon follows the selected state, while the tip text follows the entity's own
            // showTip flag.
            ViewBindingAdapters.bindVisibility(this.tipIcon, isChoose, null, null);
            TextViewBindingAdapter.setText(this.tipText, coinPriceTips);
            ViewBindingAdapters.bindVisibility(this.tipText, showTip, null, null);
            // The entity id, not its price, goes into the inherited priceText view.
            TextViewBindingAdapter.setText(this.priceText, coinPriceId);
        }
    }
}
