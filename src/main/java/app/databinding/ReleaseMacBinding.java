/*
 * Declares the base binding for the release form. It holds twelve view references, passed in once
 * by a subclass constructor, and six bindable variable fields that start as null. It has no
 * binding logic of its own, and because the view fields are public and final, the view set is
 * fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.MacTypeAdapter;
import app.device2.UnitAdapter;
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel;
import com.daltato.machine.widget.ClickGetFocusEditText;
import com.daltato.machine.widget.MyEditText;

public abstract class ReleaseMacBinding extends ViewDataBinding {

    @NonNull
    public final MyEditText inputText;

    @NonNull
    public final ClickGetFocusEditText priceInput;

    @NonNull
    public final ClickGetFocusEditText amountInput;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ClickGetFocusEditText remarkInput;

    @Bindable
    public ReleaseMacViewModel mViewModel;

    /**
     * A boxed Integer, so the limit can be null when it is not set.
     */
    @Bindable
    public Integer mLimit;

    @Bindable
    public ReleaseMacActivity.ClickActions mClickHandler;

    @Bindable
    public MacTypeAdapter mDateStart;

    @Bindable
    public MacTypeAdapter mDateEnd;

    @Bindable
    public UnitAdapter mPickerHandler;

    /**
     * n goes to ViewDataBinding as the count of observable fields a subclass tracks;
     * UserInfoBinding in this package passes 2 for its two LiveData slots. Each view argument is
     * stored as given, with no null check.
     */
    public ReleaseMacBinding(Object bindingComponent, View root, int n, MyEditText inputText, ClickGetFocusEditText priceInput, ClickGetFocusEditText amountInput, LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout, RecyclerView recyclerView, NestedScrollView scrollView, TextView titleView, TextView subtitleView, TextView hintView, ClickGetFocusEditText remarkInput) {
        super(bindingComponent, root, n);
        this.inputText = inputText;
        this.priceInput = priceInput;
        this.amountInput = amountInput;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.remarkInput = remarkInput;
    }
}
