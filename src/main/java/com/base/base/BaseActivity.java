package com.base.base;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.base.entity.RestErrorInfo;

import app.base4.BaseError;
import app.dialog6.CommentDialog;
import app.dialog6.CommentDialogs;
import net.jalvovia.ApiResponse;
import ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the scaffold activity (toolbar, status bar placeholder, loading
 * overlay, finish listener) plus error dialogs, the toolbar title and the error reports of the
 * page's view models.
 */
public class BaseActivity extends com.daltato.scafold.baseui.BaseActivity {

    private final List<BaseViewModel> pageViewModels = new ArrayList<>();

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        nameBarViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        nameBarViews();
    }

    /**
     * Hosted fragments without bars of their own look up the host's status bar placeholder by this
     * id (see ui.base.BaseFragment); FragmentParentActivity names its toolbar title for its page.
     */
    private void nameBarViews() {
        if (statusBarView != null) {
            statusBarView.setId(R.id.stateBar);
        }
    }

    /**
     * Errors of RiskInterceptViewModel (see observeViewModel) are shown like any other error.
     */
    @Override
    public void onUiEvent(BaseError event) {
        setLoadingVisible(false);
        if (event != null) {
            showErrorDialog(event.getMsg());
        }
    }

    public void showLoading(boolean visible) {
        setLoadingVisible(visible);
    }

    public boolean isLoading() {
        return loading != null && loading.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the loading overlay and shows the message in an error dialog; an empty message shows
     * nothing.
     */
    public void showErrorDialog(String message) {
        setLoadingVisible(false);
        if (TextUtils.isEmpty(message) || isFinishing()) {
            return;
        }
        CommentDialogs.createErrorDialogWithListener(this, message, CommentDialog::hide);
    }

    /**
     * Shows the message of a failed response; subclasses override it to handle special codes.
     */
    public void showRestError(ApiResponse<?> apiResponse) {
        setLoadingVisible(false);
        if (apiResponse != null) {
            showErrorDialog(apiResponse.msg);
        }
    }

    private void showFinishError(ApiResponse<?> apiResponse) {
        setLoadingVisible(false);
        String message = apiResponse != null ? apiResponse.msg : null;
        if (TextUtils.isEmpty(message) || "null".equals(message) || isFinishing()) {
            return;
        }
        // Confirming closes the dialog and then the page.
        CommentDialogs.createErrorDialogWithListener(this, message, dialog -> {
            dialog.hide();
            finish();
        });
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public String getToolbarTitle() {
        return titleView != null ? titleView.getText().toString() : String.valueOf(getTitle());
    }

    public void setBackgroundColorRes(@ColorRes int colorRes) {
        setBarColor(ContextCompat.getColor(this, colorRes));
    }

    /** Colours the toolbar and the status bar placeholder. */
    public void setBarColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setNavigationIconRes(@DrawableRes int iconRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconRes);
        }
    }

    /**
     * The page shows the view model's failed requests; an error reported as fatal closes the page
     * once confirmed; a message of the view model ends the loading. Each view model is observed
     * once.
     */
    public void addViewModel(BaseViewModel viewModel) {
        if (viewModel == null || pageViewModels.contains(viewModel)) {
            return;
        }
        pageViewModels.add(viewModel);
        viewModel.getErrorLiveData().observe(this, this::onViewModelError);
        viewModel.getFinishErrorLiveData().observe(this, this::onViewModelFatal);
        viewModel.getMessageLiveData().observe(this, message -> setLoadingVisible(false));
    }

    public void addViewModels(BaseViewModel... viewModels) {
        for (BaseViewModel viewModel : viewModels) {
            addViewModel(viewModel);
        }
    }

    public void bindViewModel(BaseViewModel viewModel) {
        addViewModel(viewModel);
    }

    private void onViewModelError(RestErrorInfo info) {
        if (info != null) {
            showRestError(info.apiResponse);
        }
    }

    private void onViewModelFatal(RestErrorInfo info) {
        if (info != null) {
            showFinishError(info.apiResponse);
        }
    }

    /**
     * View models made with a constructor instead of a ViewModelProvider are never cleared by the
     * framework, so their requests are dropped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseViewModel viewModel : pageViewModels) {
            viewModel.release();
        }
        pageViewModels.clear();
    }
}
