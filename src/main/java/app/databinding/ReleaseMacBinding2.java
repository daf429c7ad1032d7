/*
 * Keeps twelve view references for a layout, among them an EditText, a ClickGetFocusEditText, a
 * RecyclerView, a NestedScrollView and five TextViews. It also holds two bindable variables,
 * viewModel and selector. No setter is declared for either, so they are public fields that are
 * read and written directly.
 */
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

public abstract class ReleaseMacBinding2 extends ViewDataBinding {

    @Bindable
    public ReleaseMacViewModel viewModel;
    @Bindable
    public ReleaseRecruitWorkerActivity.ClickProxy selector;
    @NonNull
    public final EditText editName;
    @NonNull
    public final ClickGetFocusEditText editModel;
    @NonNull
    public final LinearLayout layoutBrand;
    @NonNull
    public final LinearLayout layoutName;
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
    /**
     * imageIcon is declared as a TextView, so callers get TextView methods from it.
     */
    @NonNull
    public final TextView imageIcon;
    @NonNull
    public final TextView textThree;

    public ReleaseMacBinding2(Object bindingComponent, View root, int localFieldCount, EditText editName, ClickGetFocusEditText editModel, LinearLayout layoutBrand, LinearLayout layoutName, RelativeLayout layoutThree, RecyclerView recycler, NestedScrollView scrollView, TextView titleText, TextView hintText, TextView textOne, TextView imageIcon, TextView textThree) {
        super(bindingComponent, root, localFieldCount);
        this.editName = editName;
        this.editModel = editModel;
        this.layoutBrand = layoutBrand;
        this.layoutName = layoutName;
        this.layoutThree = layoutThree;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.hintText = hintText;
        this.textOne = textOne;
        this.imageIcon = imageIcon;
        this.textThree = textThree;
    }

}
