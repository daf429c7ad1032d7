/*
 * Declares the views of the user center page and two bindable variables, a UserCenterViewModel and
 * a UserCenterFragment.ClickProxy, for a concrete subclass to bind. The constructor receives every
 * view already found in the inflated layout and keeps each one in a public final field, so callers
 * reach views directly through the binding. The two variables live in protected fields that the
 * subclass's setters fill. The getters only read those fields back, so they return null until a
 * setter has stored a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.UserCenterFragment;
import app.home.UserCenterViewModel;
import com.daltato.machine.widget.ObservableScrollView;
import com.daltato.machine.widget.recyclerview.AutoPollRecyclerView;

/**
 * Base binding of the user center page: holds the view model and click handler variables and the
 * views the page and its subclass use.
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final AutoPollRecyclerView rvBanner;
    @NonNull
    public final ImageView companyIcon;
    @NonNull
    public final ImageView settingsView;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvIcons;
    @NonNull
    public final ObservableScrollView scrollView;
    @NonNull
    public final View viewTopBg;
    @NonNull
    public final TextView integralText;
    @NonNull
    public final TextView companyTag;
    @NonNull
    public final TextView vipText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView myInfoText;
    @NonNull
    public final View addressView;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it is protected so the
     * subclass can reach it while binding.
     */
    @Bindable
    protected UserCenterViewModel homeViewModel;
    @Bindable
    protected UserCenterFragment.ClickProxy homeHandler;

    /**
     * Views arrive in a fixed argument order that the subclass must match when it casts its found
     * views; swapping two views of the same type still compiles but binds the wrong widget.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AutoPollRecyclerView rvBanner, ImageView companyIcon, ImageView settingsView, ImageView vipIcon,
            AppCompatImageView avatarView, LinearLayout recordLayout, RelativeLayout rlTitle, RecyclerView rvIcons,
            ObservableScrollView scrollView, View viewTopBg, TextView integralText, TextView companyTag,
            TextView vipText, TextView nameText, TextView phoneText, TextView myInfoText, View addressView) {
        // _localFieldCount is the number of observable slots the base reserves for the subclass to
        // register on.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBanner = rvBanner;
        this.companyIcon = companyIcon;
        this.settingsView = settingsView;
        this.vipIcon = vipIcon;
        this.avatarView = avatarView;
        this.recordLayout = recordLayout;
        this.rlTitle = rlTitle;
        this.rvIcons = rvIcons;
        this.scrollView = scrollView;
        this.viewTopBg = viewTopBg;
        this.integralText = integralText;
        this.companyTag = companyTag;
        this.vipText = vipText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.myInfoText = myInfoText;
        this.addressView = addressView;
    }

    public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

    public abstract void setHandler(@Nullable UserCenterFragment.ClickProxy handler);

    @Nullable
    public UserCenterViewModel getViewModel() {
        // Returns whatever setViewModel last stored, which may be null.
        return homeViewModel;
    }

    @Nullable
    public UserCenterFragment.ClickProxy getHandler() {
        return homeHandler;
    }
}
