/*
 * Abstract data-binding holder for a list layout. The constructor keeps the root LinearLayout and
 * the empty-state TextView. Three public @Bindable fields hold the view model, a MacDetailsAdapter
 * named itemHandler and the fragment's ClickProxy named stateHandler. This class declares no
 * setters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel;

import machine.detail.MacDetailsAdapter;
import machine.ui.MacReleaseListFragment;

/**
 * 我的发布列表页面
 *
 */
public abstract class MyReleaseListBinding extends ViewDataBinding {

    @Bindable
    public MyReleaseListViewModel viewModel;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView emptyView;

    @Bindable
    public MacDetailsAdapter itemHandler;

    @Bindable
    public MacReleaseListFragment.ClickProxy stateHandler;

    public MyReleaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout,
            TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
    }
}
