/*
 * Base activity that decorates every page: it gives the activity a density-configured context,
 * styles the status and navigation bars, and on each setContentView adds a status-bar placeholder,
 * a toolbar and a touch-blocking loading overlay directly to the decor view, padding the content
 * down beneath them. Subclasses steer that layout through hasStatusBar, hasToolbar and
 * isTransparentBar, and receive view model loading and error updates through setLoadingVisible and
 * onUiEvent. It also clears focus on taps outside an EditText, lets a listener veto finish, and
 * releases RxJava subscriptions, event bus registration and share handling in onDestroy.
 */
package com.daltato.scafold.baseui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.daltato.mvvm.R;

import app.base4.BaseError;
import app.base4.RiskInterceptViewModel;
import app.ui.display.DensityUtils;
import app.ui.display.StatusBarUtils;
import bus.EventBus;
import share.ShareHandler;
import v1.ClickTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 基类Activity
 */

public abstract class BaseActivity extends AbsActivity {


    /**
     * Holds the subscriptions made by subscribe2; cleared in onDestroy so no item reaches a
     * destroyed activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The event bus is given this weak reference rather than the activity, and the same object is
     * passed to unregister in onDestroy.
     */
    public WeakReference<AppCompatActivity> activityRef;

    public Toolbar toolbar;
    public TextView titleView;
    public LoadingView loading;
    @Nullable
    public View statusBarView;

    public OnActivityFinishListener finishListener;

    public BaseActivity activity;

    public ViewGroup decorView;
    public View contentView;
    /**
     * When set, the next onResume fades the window in and clears the flag, so the fade runs once
     * per setting.
     */
    public boolean pendingResumeAnimation = false;

    static {
        // Runs once when the class loads and applies to every activity using AppCompat vector
        // support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context base) {
        // shouldWrapLocale returns true by default, so the activity is built on the context
        // DensityUtils creates from the base one.
        if (shouldWrapLocale()) {
            super.attachBaseContext(DensityUtils.instance.createConfigContext(base));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DensityUtils.instance.init(getApplication());

        // 保存Activity引用
        activity = this;

        // 加入window以及statusbar的造型逻辑
        initStatusBar();
        initNavigationBar();

        // 登记当前Activity的弱引用
        activityRef = new WeakReference<>(this);
        EventBus.getInstance().register(activityRef);

        // In BaseBindActivity this hook runs before the layout is set, so on a first create
        // toolbar, titleView and loading are still null here.
        onInitialized();
    }

    public static void onLoadingClick(View v) {
        ClickTracker.trackClick(v);
    }


    /**
     * onCreate 结束时调用，供子类初始化
     */
    public void onInitialized() {

    }

    /**
     * 处理 ViewModel 发出的错误
     */
    public abstract void onUiEvent(BaseError event);

    /**
     * 设置进度是否显示
     *
     * @param visible 显示与否
     */
    public void setLoadingVisible(boolean visible) {
        // loading is created by addLoadingView, so before the first setContentView this call does
        // nothing.
        if (loading != null) {
            // Raised above decor children added after it, so the overlay covers the toolbar and
            // placeholder.
            loading.bringToFront();
            // The overlay itself is shown or removed from layout, and show or hide then toggles
            // its inner image too.
            loading.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                loading.show();
            } else {
                loading.hide();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pendingResumeAnimation) {
            fadeInWindow();
            pendingResumeAnimation = false;
        }
    }

    public void fadeInWindow() {
        // Goes from half to full opacity over the 500 ms set in animateWindowAlpha.
        animateWindowAlpha(0.5f, 1.0f);
    }

    public final void animateWindowAlpha(float startValue, float endValue) {
        final Window window = getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Runs on every animation frame with the current interpolated alpha.
                applyWindowAlpha(window, valueAnimator);
            }


        });
        valueAnimator.start();
    }

    public static void applyWindowAlpha(Window window, ValueAnimator valueAnimator) {
        // The window's layout params are read, their alpha changed and then written back, because
        // setAttributes is what makes the window apply the change.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = (float) valueAnimator.getAnimatedValue();
        window.setAttributes(attributes);
    }

    /**
     * 是否拦截所有触摸事件
     */
    public boolean isTouchHandlingDisabled() {
        // Returning true skips the focus clearing in dispatchTouchEvent; the event is still
        // dispatched normally.
        return false;
    }

    public boolean shouldWrapLocale() {
        return true;

    }

    public void initStatusBar() {
        StatusBarUtils.helper.applyStatusBar(this);
    }

    public void initNavigationBar() {
        StatusBarUtils.helper.applyNavigationBar(this);
    }

    /**
     * 是否显示状态栏占位位置
     */
    public boolean hasStatusBar() {
        // Returning false drops the placeholder and its height from the content padding.
        return true;
    }

    /**
     * 子类可以复写此方法,默认带透明导航栏
     * 状态栏布局模式
     * True: 使标题栏延伸进状态栏
     * False：为每个Activity单独添加statusBarId
     */
    public boolean isTransparentBar() {
        // Only when this, hasStatusBar and hasToolbar are all true does applyWindowInsets take its
        // first branch.
        return true;
    }

    /**
     * 是否显示标题栏
     */
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        // titleView exists only after addToolbar, so colors set earlier are not kept.
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleColorRes(@ColorRes int colorId) {
        setTitleColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // super keeps the activity's own title set, whether or not a toolbar title view exists
        // yet.
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int title) {
        // The resource is resolved to a string and passed through the CharSequence overload, so
        // the toolbar title updates too.
        setTitle(getString(title));
    }

    @Override
    public void finish() {
        // Closing goes ahead unless a listener is set and returns true; with no listener the
        // activity always closes.
        if (finishListener == null || !finishListener.finish()) {
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the share handler for this activity so share flows can
        // complete.
        ShareHandler.Factory.getOrCreate(BaseActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    public void setOnActivityFinishListener(OnActivityFinishListener l) {
        this.finishListener = l;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every setContentView, so a second call removes the previous bars and builds
        // them again.
        applyWindowInsets();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyWindowInsets();
    }

    public final void applyWindowInsets() {
        // 把decorView作为根目录，如果需要增加其他view，加在树的同级目录即可。
        decorView = (ViewGroup) getWindow().getDecorView();
        // 获取当前activity setContentView  的根view
        contentView = decorView.findViewById(android.R.id.content);
        // Bars added by an earlier call are taken off before they are added again.
        if (statusBarView != null) {
            decorView.removeView(statusBarView);
            statusBarView = null;
        }
        if (toolbar != null) {
            View bar = toolbar;
            // The toolbar sits inside its inflated layout, so its ancestors are climbed until the
            // view directly under the decor view is reached, and that whole layout is removed.
            while (bar.getParent() instanceof View && bar.getParent() != decorView) {
                bar = (View) bar.getParent();
            }
            decorView.removeView(bar);
        }

        // 是否显示状态栏
        boolean showStatusBar = hasStatusBar();
        // 是否显示toolbar
        boolean showToolbar = hasToolbar();
        //只有在透明状态栏和带ActionBar的情况下效果才是自己所想的那样，加入ToolBar
        if (isTransparentBar() && showStatusBar && showToolbar) {
            // 占位View
            statusBarView = createStatusBarView();
            // 添加Toolbar
            addToolbar(true);
            // Example: with a 24-pixel status bar and a 56-pixel action bar the content starts 80
            // pixels down, below the placeholder and the toolbar, which addToolbar(true) has
            // pushed down by 24 pixels.
            contentView.setPadding(0, StatusBarUtils.helper.getStatusBarHeight(this) + getActionBarHeight(), 0, 0);
        } else {
            // The padding adds up only what is shown: status bar alone gives its height, toolbar
            // alone gives the action bar height, neither gives 0.
            int padding = 0;
            // 占位View
            if (showStatusBar) {
                statusBarView = createStatusBarView();
                padding += StatusBarUtils.helper.getStatusBarHeight(this);
            }
            // 添加Toolbar
            if (showToolbar) {
                // The toolbar is pushed below the status bar height only when a placeholder sits
                // above it.
                addToolbar(showStatusBar);
                padding += getActionBarHeight();
            }
            contentView.setPadding(0, padding, 0, 0);
        }


        // Added last so the overlay is the topmost child of the decor view.
        addLoadingView();
    }

    public final View createStatusBarView() {
        View view = new View(this);
        // Full width and status-bar height in the primary color; with no margin it sits at the top
        // of the decor view.
        view.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.helper.getStatusBarHeight(this)));
        view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        decorView.addView(view);
        return view;
    }

    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        // If the theme has no actionBarSize the result is 0, so the toolbar gets zero height and
        // no space is reserved for it.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    public final void addToolbar(boolean removeStatusBar) {
        // Inflated without a root so the layout params set below decide its size.
        View parent = LayoutInflater.from(this).inflate(R.layout.mvvm_view_toolbar, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarHeight());
        if (removeStatusBar) {
            layoutParams.setMargins(0, StatusBarUtils.helper.getStatusBarHeight(this), 0, 0);
        }
        parent.setLayoutParams(layoutParams);
        // The toolbar is looked up inside the inflated layout, which must contain a Toolbar with
        // this id.
        toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        decorView.addView(parent);
        // 设置标题
        setupToolbar();
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setContentDescription(getString(R.string.back_icon));
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
            // The title is looked up in the toolbar: a window-wide lookup would find a tvTitle of
            // the page's own content first.
            titleView = (TextView) toolbar.findViewById(R.id.tvTitle);
            // The title defaults to white; subclasses can recolor it afterwards.
            setTitleColorRes(R.color.white);
        }
    }

    private void onNavigationClick(View v) {
        ClickTracker.trackClick(v);
        // The navigation icon acts like the back key, after the click is tracked.
        onBackPressed();
    }

    public final void addLoadingView() {
        // The overlay is created once and reused on later setContentView calls.
        if (loading == null) {
            loading = new LoadingView(this);
            loading.setOnClickListener(v -> onLoadingClick(v));
        }
        // It is hidden, then removed and added again so it ends up above the newly added bars;
        // removing a view that is not a child of the decor view changes nothing.
        setLoadingVisible(false);
        decorView.removeView(loading);
        decorView.addView(loading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, so drags and lifts never clear focus.
        if (!isTouchHandlingDisabled() && event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // Focus is cleared and the keyboard hidden only when the focused view is an EditText
            // and the tap lands outside it.
            if (isTouchOutsideEditText(view, event)) {
                view.clearFocus();
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup follows super.onDestroy, so subscriptions are cleared and the event bus and
        // share handler released after the base class has torn down.
        disposables.clear();
        EventBus.getInstance().unregister(activityRef);
        ShareHandler.Factory.getOrCreate(BaseActivity.this).unregister();
    }

    public final boolean isTouchOutsideEditText(View maybe, MotionEvent event) {
        if (maybe == null) {
            return false;
        }

        if (maybe instanceof EditText) {
            int[] location = {0, 0};
            // The field's position is taken in window coordinates, the same space as the touch
            // event at this level.
            maybe.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + maybe.getHeight()
                    , right = left + maybe.getWidth();
            // Example: a field at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250;
            // a tap at (150, 260) is outside, and a tap exactly on an edge also counts as outside.
            return event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom;
        }
        // Any focused view other than an EditText never counts as touched outside.
        return false;
    }

    public final void hideKeyboard(View view) {
        Context contex = view.getContext();
        InputMethodManager im = (InputMethodManager) contex.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open still showing.
        im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Delivers each item on the main thread. The subscription is cleared in onDestroy.
     */
    public <T> void subscribe2(Observable<T> observable, Consumer<? super T> next) {
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(next));
    }

    /**
     * view model 状态改变后执行的回调
     */
    public void observeViewModel(RiskInterceptViewModel viewModel) {
        // A null view model observes nothing; otherwise both observers are tied to this activity's
        // lifecycle and stop once it is destroyed.
        if (viewModel != null) {
            //加载状态
            viewModel.getRiskStatus().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean status) {
                    // Each loading status emitted by the view model shows or hides the overlay.
                    setLoadingVisible(status);
                }
            });

            //异常
            viewModel.getError().observe(this, new Observer<BaseError>() {
                @Override
                public void onChanged(@Nullable BaseError error) {
                    // Each error is passed to the subclass's onUiEvent.
                    onUiEvent(error);
                }
            });
        }
    }


    /**
     * Set with setOnActivityFinishListener; finish consults it before closing.
     */
    public interface OnActivityFinishListener {
        /**
         * @return true: 拦截当前关闭. false: 无需处理
         */
        boolean finish();
    }
}
