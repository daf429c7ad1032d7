/*
 * Base class for dialog fragments that builds its Dialog from a layout supplied by the subclass,
 * styles and sizes the window, overlays a loading view on the decor view, and shows itself with a
 * transaction that tolerates state loss. onCreateDialog drives the build in a fixed order:
 * content, background, dim and size through initLayout, the loading overlay, then the subclass's
 * initView. View models registered through initViewModel send their error streams to error and
 * errorAndFinish, which report through the host BaseActivity. Dismissal clears the view model list
 * and the Rx subscriptions.
 */
package ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.base.BaseActivity;
import com.base.base.R;
import com.daltato.scafold.baseui.LoadingView;

import app.density.ScreenUtils;
import app.dialog6.CommentDialogs;
import date.CollectionUtils;
import app.text.StringUtils;
import device.info.KeyboardUtils;
import net.jalvovia.ApiResponse;
import resource.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {

    public ViewGroup mRootView;
    public LoadingView progressView;
    /**
     * Filled by initViewModel and emptied in onDismiss.
     */
    private final List<BaseViewModel> viewModels = CollectionUtils.newList();

    public final CompositeDisposable composite = new CompositeDisposable();
    /**
     * Object that receives the reflective flag writes in show; it starts as this fragment.
     */
    public DialogFragment mDialogFragment = this;

    /**
     * Reflective handles to DialogFragment's private mDismissed and mShownByMe. A field stays null
     * if its lookup fails, and show then falls back to the standard path.
     */
    private static Field dismissedField;
    private static Field shownByMeField;

    static {
        try {
            dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    /**
     * Layout used as the dialog content whenever getLayoutView returns null.
     */
    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Theme passed to the Dialog constructor; 0 selects the default dialog theme.
     */
    @StyleRes
    public int getDialogStyle() {
        return 0;
    }

    /**
     * Return a view to use it instead of getLayoutRes. onCreateDialog calls this twice, once for
     * the null check and once to set the content.
     */
    public View getLayoutView() {
        return null;
    }

    /**
     * Window background resource; returning 0 makes onCreateDialog use a transparent background
     * instead.
     */
    @DrawableRes
    public int getDialogBackground() {
        return R.drawable.mcore_shape_r3_white_bg;
    }

    /**
     * Adds the loading view as a hidden child of the window's decor view, above the content. A
     * reused progressView that still has a parent from an earlier dialog is detached first,
     * because addView rejects a view that already has a parent.
     */
    private void initProgressLayout(Dialog dialog) {
        mRootView = (ViewGroup) dialog.getWindow().getDecorView();
        if (progressView == null) {
            progressView = new LoadingView(getContext());
        } else if (progressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) progressView.getParent()).removeView(progressView);
        }
        setProgressVisible(false);
        mRootView.addView(progressView);
    }

    /**
     * Default sizing: centered, wrap-content height, width five sevenths of the screen. The
     * division runs first, so a 1080-pixel screen gives 1080 / 7 = 154, times 5 = 770 rather than
     * 771. Overrides must call setAttributes for their changes to apply.
     */
    public void initLayout(Window window, WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.getScreenWidth() / 7 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public abstract void initView(Dialog dialog);

    /**
     * Registers a view model and observes both of its error streams, with this fragment as
     * lifecycle owner; null values are ignored.
     */
    public void initViewModel(BaseViewModel base) {
        this.viewModels.add(base);
        base.getErrorLiveData().observe(this, info -> {
            if (info != null) {
                error(info.apiResponse);
            }
        });
        base.getFinishErrorLiveData().observe(this, info -> {
            if (info != null) {
                errorAndFinish(info.apiResponse.msg);
            }
        });
    }

    /**
     * 设置 Dialog 为全屏模式
     *
     * @return true 全屏
     */
    public boolean isFullscreen() {
        return false;
    }

    /**
     * Makes the given window's background transparent, replacing any drawable set from
     * getDialogBackground.
     */
    public void setWindowClean(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Content is set before the window is styled. initLayout receives the window's own attributes
     * object, and initView runs last, so subclasses find both the content and the progress overlay
     * in place.
     */
    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires an attached activity; the dialog is themed by getDialogStyle.
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        /*无标题*/
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getLayoutView() == null) {
            dialog.setContentView(getLayoutRes());
        } else {
            dialog.setContentView(getLayoutView());
        }

        /*点击外部区域关闭  默认可关闭 true*/
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (getDialogBackground() != 0) {
            window.setBackgroundDrawableResource(getDialogBackground());
        } else {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims what lies behind the dialog at 0.55; initLayout then writes lp back to the window.
        lp.dimAmount = 0.55f;
        initLayout(window, lp);
        initProgressLayout(dialog);
        initView(dialog);

        return dialog;
    }

    /**
     * Makes the dialog non-cancelable and consumes the back key. Other keys return false and keep
     * their default handling.
     */
    public void setDialogCancel(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Turns off dismissal on outside touches, undoing the true set in onCreateDialog.
     */
    public void setCanceledOnTouchOutside(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after onCreateDialog has sized the window, so the fullscreen values
        // replace the ones from initLayout.
        if (isFullscreen()) {
            setWindowParam();
        }
    }

    /**
     * Stretches the window to match the parent in both directions, clears decor padding and
     * dimming, and anchors it to the bottom; returns early when there is no dialog.
     */
    private void setWindowParam() {
        if (getDialog() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // Uses fresh LayoutParams if the window reports none.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes() != null ? dialogWindow.getAttributes() : new WindowManager.LayoutParams();
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Resolves the string resource and shows it through error(String).
     */
    public void error(@StringRes int id) {
        setProgressVisible(false);
        error(ResourceUtils.getString(id));
    }

    /**
     * Hides the loading overlay, then lets the host BaseActivity present the API error.
     */
    public void error(ApiResponse apiResponse) {
        setProgressVisible(false);
        getBaseActivity().showRestError(apiResponse);
    }

    /**
     * Shows an error dialog whose confirm action hides that dialog and then dismisses this
     * fragment. Messages that StringUtils.isNotEmpty rejects, and the literal text "null", show
     * nothing, though the overlay is still hidden.
     */
    public void errorAndFinish(String errorMessage) {
        setProgressVisible(false);
        if (!StringUtils.isNotEmpty(errorMessage) || "null".equals(errorMessage)) {
            return;
        }
        CommentDialogs.createErrorDialogWithListener(getBaseActivity(), errorMessage, commentDialog -> {
            commentDialog.hide();
            hide();
        });
    }

    public void error(String errorMessage) {
        setProgressVisible(false);
        getBaseActivity().showErrorDialog(errorMessage);
    }

    /**
     * 隐藏Dialog
     */
    public void hide() {
        // Any exception from dismissAllowingStateLoss is printed and swallowed, so hide returns
        // normally even when dismissal fails.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both overloads use the fixed tag "dialog", so the tag does not tell these dialogs apart.
     */
    public void show(AppCompatActivity activity) {
        this.show(activity.getSupportFragmentManager(), "dialog");
    }

    public void show(FragmentManager manager) {
        this.show(manager, "dialog");
    }

    /**
     * Sets the flags that DialogFragment.show() would set, then commits allowing state loss. It
     * falls back to super.show() when the fields were not found or on IllegalAccessException.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Uses the standard DialogFragment.show when either field is missing.
        if (dismissedField == null || shownByMeField == null) {
            super.show(manager, tag);
            return;
        }
        try {
            // Sets the same flags that DialogFragment.show sets, so later dismissal and lifecycle
            // checks behave as if show had been called.
            dismissedField.set(mDialogFragment, false);
            shownByMeField.set(mDialogFragment, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Allowing state loss lets show succeed after the host has saved its state; the add
            // may then be lost on recreation.
            ft.commitAllowingStateLoss();
        } catch (IllegalAccessException e) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // clear, unlike dispose, keeps composite usable, so subscriptions can be added again if
        // the fragment is shown once more.
        viewModels.clear();
        composite.clear();
        // The keyboard is hidden only when the host is a BaseActivity that reports it is loading.
        if (getBaseActivity() != null && getBaseActivity().isLoading()) {
            KeyboardUtils.hideKeyboard(requireContext());
        }
        super.onDismiss(dialog);
    }

    /**
     * Returns null when there is no host or the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    /**
     * 是否显示加载进度
     */
    public void setProgressVisible(boolean loaded) {
        // Does nothing until initProgressLayout has created the view. Visibility changes at once
        // while alpha animates to 1 or 0 over the platform's short animation time.
        if (progressView != null) {
            int animationTime = ResourceUtils.getContext().getResources()
                    .getInteger(android.R.integer.config_shortAnimTime);
            progressView.setVisibility(loaded ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(animationTime).alpha(
                    loaded ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The captured flag reapplies this call's visibility when the fade ends.
                    progressView.setVisibility(loaded ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
