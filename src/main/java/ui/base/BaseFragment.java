/*
 * Base fragment that finds a toolbar, a title view and a status-bar spacer in its own view or in
 * the host activity, wires back navigation, and forwards view model errors and Rx failures to the
 * host BaseActivity. onResume calls loadOnFirstResume whenever dataLoaded is false, and onPause
 * resets it, so loading runs on every resume. Subscriptions in disposables and the view models
 * bound here are cleared when the view is destroyed. The activity field exists only between
 * onAttach and onDetach, and the error and progress methods go through it. Lifecycle callbacks
 * also report to ClickTracker.
 */
package ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.base.base.BaseActivity;
import com.base.base.R;
import com.base.entity.RestErrorInfo;

import app.dialog6.CommentDialog;
import app.dialog6.CommentDialogs;
import app.ui.display.StatusBarUtils;
import date.CollectionUtils;
import app.text.StringUtils;
import date.ToastBuilder;
import net.jalvovia.ApiResponse;
import resource.ResourceUtils;
import v1.ClickTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;
    public boolean isReady;
    /**
     * Reset by onPause and onDestroyView; onResume loads while it is false and then sets it.
     */
    public boolean dataLoaded;

    public Toolbar toolbar;
    public TextView titleView;
    public String title;
    public View stateBarView;
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable for a recreated view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Overwritten in onViewCreated from the KEY_FRAGMENT_HAVE_LEFT_TOP_BACK argument, which
     * Bundle.getBoolean reads as false when arguments exist but lack the key.
     */
    public boolean showBackButton = true; //默认显示返回按钮
    /**
     * Replaced by bindViewModels and appended to by initViewModel; onDestroyView releases and
     * clears every entry.
     */
    public List<BaseViewModel> viewModels = CollectionUtils.newList();

    /**
     * Observes each view model and then stores the list, replacing any earlier list rather than
     * adding to it.
     */
    public void bindViewModels(BaseViewModel... viewModels) {
        List<BaseViewModel> list = CollectionUtils.listOf(viewModels);
        for (BaseViewModel viewModel : list) {
            observeViewModel(viewModel);
        }
        this.viewModels = list;
    }

    /**
     * The fragment itself, not its view lifecycle, is the owner. Any message from the view model
     * hides the progress indicator.
     */
    private void observeViewModel(BaseViewModel viewModel) {
        viewModel.getErrorLiveData().observe(this, this::onViewModelError);
        viewModel.getFinishErrorLiveData().observe(this, this::onViewModelFatal);
        viewModel.getMessageLiveData().observe(this, message -> setProgressVisible(false));
    }

    /**
     * A null info is ignored; a non-null one goes to error(ApiResponse).
     */
    private void onViewModelError(RestErrorInfo info) {

        if (info != null) {
            error(info.apiResponse);
        }
    }

    /**
     * A null info is ignored; otherwise its message goes to errorAndFinish.
     */
    private void onViewModelFatal(RestErrorInfo info) {

        if (info != null) {
            errorAndFinish(info.apiResponse.msg);
        }
    }

    /**
     * Delivers items on the main thread and keeps the subscription in disposables so onDestroyView
     * cancels it; an error shows its message as a toast.
     */
    public <T> void subscribeDisposable(Observable<T> observable, Consumer<? super T> next) {

        disposables.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(next, this::handleRxError));
    }

    /**
     * Declared to throw so it fits RxJava's Consumer, whose accept may throw.
     */
    private void handleRxError(Throwable throwable) throws Exception {
        ToastBuilder builder = new ToastBuilder(getActivity());
        builder.show(throwable.getMessage());
    }

    /**
     * Requires an attached fragment, because getBaseActivity returns the activity field.
     */
    public Intent getActivityIntent() {
        return getBaseActivity().getIntent();
    }

    /**
     * Searches only this fragment's own view. Throws IllegalArgumentException naming the id in hex
     * when the view is missing or not yet created. The cast is unchecked, so a wrong type fails at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        View find = getView() != null ? getView().findViewById(resId) : null;
        if (find == null) {
            throw new IllegalArgumentException("view 0x" + Integer.toHexString(resId) + " doesn't exist");
        }
        return (T) find;
    }

    public void finishActivity() {
        getBaseActivity().finish();
    }

    /**
     * Sets the text and stores the title only when both the toolbar and the title view were found;
     * otherwise the call does nothing.
     */
    public void setTitleRes(@StringRes int resId) {
        if (toolbar != null && titleView != null) {
            titleView.setText(getString(resId));
            this.title = getString(resId);
        }
    }

    public void setTitle(String title) {
        if (toolbar != null && titleView != null) {
            titleView.setText(title);
            this.title = title;
        }
    }

    public void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    public boolean isFullscreen() {
        return false;
    }

    /**
     * Either view may be absent; each one found gets the same color.
     */
    public void setToolbarColor(@ColorRes int colorRes) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ResourceUtils.getColor(colorRes));
        }
        if (stateBarView != null) {
            stateBarView.setBackgroundColor(ResourceUtils.getColor(colorRes));
        }
    }

    public void setNavigation(@DrawableRes int drawableRes, View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawableRes);
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * Replaces any existing menu with a single untitled item that is always shown as an icon.
     */
    public void addMenuItem(@DrawableRes int resId, MenuItem.OnMenuItemClickListener clickListen) {
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.getMenu().add("")
                    .setIcon(resId).setOnMenuItemClickListener(clickListen)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Unlike bindViewModels, this appends to the existing list.
     */
    public void initViewModel(BaseViewModel base) {
        this.viewModels.add(base);
        observeViewModel(base);
    }

    /**
     * Relies on activity, which is set only between onAttach and onDetach.
     */
    public void error(String errorMessage) {
        setProgressVisible(false);
        activity.showErrorDialog(errorMessage);
    }

    /**
     * Unlike the other error methods, this leaves the progress indicator as it is.
     */
    public void error(ApiResponse apiResponse) {
        activity.showRestError(apiResponse);
    }

    /**
     * Empty messages and the literal text "null" are dropped; otherwise the dialog's confirm
     * action dismisses it and finishes the host activity.
     */
    public void errorAndFinish(String errorMessage) {
        setProgressVisible(false);
        if (!StringUtils.isNotEmpty(errorMessage) || "null".equals(errorMessage)) {
            return;
        }
        CommentDialogs.createErrorDialogWithListener(getBaseActivity(), errorMessage, this::dismissAndExit);
    }

    private void dismissAndExit(CommentDialog dialog) {
        dialog.dismiss();
        finishActivity();
    }

    /**
     * Reports the click to ClickTracker before finishing; nothing is finished when detached.
     */
    private void onBackClicked(View view) {
        ClickTracker.trackViewClick(view);
        if (getBaseActivity() != null) {
            getBaseActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroyView() {
        // Cancels Rx subscriptions and releases each non-null view model; resetting dataLoaded
        // makes the next resume load again for the new view.
        super.onDestroyView();
        disposables.clear();
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel != null) {
                viewModel.release();
            }
        }
        viewModels.clear();
        dataLoaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        ClickTracker.onFragmentPause(this);
        super.onPause();
        // Resetting here makes every resume, not only the first, call loadOnFirstResume.
        dataLoaded = false;
    }

    @Override
    public void onResume() {
        ClickTracker.onFragmentResume(this);
        super.onResume();
        if (!dataLoaded) {
            loadOnFirstResume();
            dataLoaded = true;
        }
    }

    /**
     * Hook for subclasses that want a different load on resume; by default it calls loadData,
     * which is empty.
     */
    public void loadOnFirstResume() {
        loadData();
    }

    public void loadData() {
    }

    /**
     * 在 onViewCreated 末尾调用，子类可覆写
     */
    public void onViewReady() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("KEY_FRAGMENT_HAVE_LEFT_TOP_BACK");
        }
        // Prefers views inside this fragment's layout. If the layout has no toolbar, all three
        // views are taken from the host activity instead, replacing any status-bar view found
        // locally.
        toolbar = view.findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.toolbar_title);
        stateBarView = view.findViewById(R.id.stateBar);
        if (toolbar == null) {
            stateBarView = getActivity().findViewById(R.id.stateBar);
            toolbar = getActivity().findViewById(R.id.toolbar);
            titleView = getActivity().findViewById(R.id.toolbar_title);
        }

        if (stateBarView != null) {
            // Gives the spacer full width and the status bar's height, so it reserves the space
            // under the system bar.
            ViewGroup.LayoutParams layoutParams = stateBarView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = StatusBarUtils.helper.getStatusBarHeight(requireContext());
            stateBarView.setLayoutParams(layoutParams);
        }

        // Back navigation is wired only when showBackButton is true.
        if (toolbar != null && showBackButton) {
            toolbar.setNavigationOnClickListener(this::onBackClicked);
        }
        //当前layout中取不到状态栏view时，尝试去寻找base的state view
        if (stateBarView == null && getBaseActivity() != null) {
            stateBarView = getBaseActivity().findViewById(R.id.stateBar);
        }
        // onViewReady runs last, after every lookup and the super call.
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        ClickTracker.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ClickTracker.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Does nothing while activity is null, that is before onAttach or after onDetach.
     */
    public void setProgressVisible(boolean visible) {
        if (activity != null) {
            activity.showLoading(visible);
        }
    }

    /**
     * Returns the field set in onAttach rather than getActivity(), so it is null after onDetach.
     */
    public BaseActivity getBaseActivity() {
        return activity;
    }
}
