/*
 * Holds references to the views of a layout built around a NestedScrollView and a
 * LimitHeightRecyclerView, for a subclass that performs the binding. It also holds two bindable
 * variables, mItemModel and mHandler, and declares no setter for either.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import talrinia.RechargeScoreFragment;
import app.score2.ScoreViewModel;

import com.daltato.widget.recyclerview.LimitHeightRecyclerView;

public abstract class ContentScrollBinding extends ViewDataBinding {

    @Bindable
    public ScoreViewModel mItemModel;
    @Bindable
    public RechargeScoreFragment.ClickProxy mHandler;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LimitHeightRecyclerView listView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvCoinRecord;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final View divider;

    /**
     * Two roots arrive here. The View named root is handed to ViewDataBinding, while the
     * LinearLayout root1 is what the public field root stores. So this.root refers to root1, not
     * to the constructor's root argument.
     */
    public ContentScrollBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout root1, LimitHeightRecyclerView listView, NestedScrollView scrollView, TextView textOne, TextView tvBalance, TextView tvCoinRecord, TextView tvPay, TextView textFive, TextView textSix, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.listView = listView;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.tvBalance = tvBalance;
        this.tvCoinRecord = tvCoinRecord;
        this.tvPay = tvPay;
        this.textFive = textFive;
        this.textSix = textSix;
        this.divider = divider;
    }

}
