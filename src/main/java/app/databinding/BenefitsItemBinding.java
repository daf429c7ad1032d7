package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.vip.entity.BenefitsEntity;

/**
 * Base binding of one VIP benefit row: holds the benefit variable and the subtitle view; the
 * subclass binds them.
 */
public abstract class BenefitsItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView benefitsText;

    @Bindable
    protected BenefitsEntity benefits;

    protected BenefitsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView benefitsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitsText = benefitsText;
    }

    public abstract void setBenefits(@Nullable BenefitsEntity benefits);

    @Nullable
    public BenefitsEntity getBenefits() {
        return benefits;
    }
}
