/*
 * Shows one GetCoinRule in a row: an icon, title and remark text each in the colour the rule
 * gives, an optional tips line, and a coloured action button. setCoinRule stores the rule and
 * marks bit 0x1, and invalidateAll marks 0x2; both ask for a rebind. executeBindings later clears
 * the flags under the lock and repaints every view from the stored rule. Colours go through
 * parseColor, which falls back to the title and subtitle colours the layout had when the binding
 * was built, or to white text on a transparent background for the button.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter2.ImageBindingAdapters;
import com.daltato.machine.machine.model.entity.Btn;
import com.daltato.machine.machine.model.entity.GetCoinRule;
import com.daltato.machine.machine.model.entity.Remark;
import com.daltato.machine.machine.model.entity.Title;

/**
 * Binds one coin rule: its icon, the title and remark in their colours, the tips (shown only when
 * there are some) and the action button in the rule's colours. Dirty bits: 0x1 means coinRule
 * changed, 0x2 means full rebind.
 */
public class ItemGetCoinRuleChildBinding extends CoinRuleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Text colour the layout gave titleText, read in the constructor before any binding recolours
     * it; used whenever the title brings no readable colour.
     */
    private final int titleDefaultColor;
    private final int subtitleDefaultColor;

    public ItemGetCoinRuleChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 6 are the views of the base, in its argument order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemGetCoinRuleChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so only setCoinRule and invalidateAll
        // trigger rebinds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Must stay after the super call, which assigns titleText; reading it after a bind would
        // capture a rule's colour as the default.
        this.titleDefaultColor = this.titleText.getCurrentTextColor();
        this.subtitleDefaultColor = this.subtitleText.getCurrentTextColor();
        // The tags mapBindings used to find the views are cleared once each view is held in a
        // field.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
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
        // 5 is the only variable id this binding takes; any other id returns false so the caller
        // knows the value was not used.
        if (5 == variableId) {
            setCoinRule((GetCoinRule) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCoinRule(@Nullable GetCoinRule coinRule) {
        this.coinRule = coinRule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change first; requestRebind then schedules
        // executeBindings rather than running it now.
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
        // Flags are read and cleared together under the lock, so a setCoinRule arriving during the
        // bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetCoinRule coinRule = this.coinRule;
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        Title title = coinRule != null ? coinRule.getTitle() : null;
        Remark remark = coinRule != null ? coinRule.getRemark() : null;
        Btn btn = coinRule != null ? coinRule.getBtn() : null;
        // A null rule counts as having no tips, so the tips view is hidden.
        boolean showTips = coinRule != null && coinRule.showTips();

        // The icon goes through the shared image adapter with every other option null; a null rule
        // passes a null icon.
        ImageBindingAdapters.bindImage(this.iconView, coinRule != null ? coinRule.getIcon() : null, null, null, null, null, null, null, null);
        TextViewBindingAdapter.setText(this.titleText, title != null ? title.getText() : null);
        this.titleText.setTextColor(parseColor(title != null ? title.getColor() : null, this.titleDefaultColor));
        TextViewBindingAdapter.setText(this.subtitleText, remark != null ? remark.getText() : null);
        this.subtitleText.setTextColor(parseColor(remark != null ? remark.getColor() : null, this.subtitleDefaultColor));
        // getTips is only called when showTips is true, which already implies a non-null rule.
        TextViewBindingAdapter.setText(this.bodyText, showTips ? coinRule.getTips() : null);
        this.bodyText.setVisibility(showTips ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.footerText, btn != null ? btn.getText() : null);
        this.footerText.setTextColor(parseColor(btn != null ? btn.getFontColor() : null, Color.WHITE));
        // A new ColorDrawable is made on each bind; an absent or unreadable button colour gives a
        // transparent background, so the button shows only its text.
        ViewBindingAdapter.setBackground(this.footerText, new ColorDrawable(parseColor(coinRule != null ? coinRule.getBtnColor() : null, Color.TRANSPARENT)));
    }

    /** The colour a rule gives as "#RRGGBB", or fallback when it gives none or an unreadable one. */
    private static int parseColor(@Nullable String color, int fallback) {
        // Null and empty give the fallback before Color.parseColor is tried; a colour such as
        // "red-ish" makes parseColor throw IllegalArgumentException, and the fallback is returned.
        if (color == null || color.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: coinRule
        0x2L: invalidate all
    */
}
