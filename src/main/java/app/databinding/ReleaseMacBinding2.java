package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity;
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel;
import com.daltato.machine.widget.ClickGetFocusEditText;

/**
 * Base for the release form binding. It holds a view model, a selector handler and twelve view
 * references. It declares no setters, so assigning variables is left to subclasses.
 */
public abstract class ReleaseMacBinding2 extends ViewDataBinding {

    @Bindable
    public ReleaseMacViewModel viewModel;
    @Bindable
    public ReleaseRecruitWorkerActivity.ClickProxy selector;
    @NonNull
    public final EditText input;
    @NonNull
    public final ClickGetFocusEditText focusInput;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final RelativeLayout layoutThree;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;

    /**
     * input and focusInput are distinct fields. The parameter order must match the subclass call
     * exactly, because adjacent TextView and LinearLayout arguments share types and a swap would
     * still compile.
     */
    public ReleaseMacBinding2(Object bindingComponent, View root, int localFieldCount, EditText input, ClickGetFocusEditText focusInput, LinearLayout layoutOne, LinearLayout layoutTwo, RelativeLayout layoutThree, RecyclerView recycler, NestedScrollView scrollView, TextView titleText, TextView hintText, TextView textOne, TextView textTwo, TextView textThree) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.focusInput = focusInput;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.hintText = hintText;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

}
