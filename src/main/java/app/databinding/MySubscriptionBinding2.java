/*
 * Holds the views of a subscription screen along with a bindable empty-state flag, view model and
 * item handler. The constructor captures eighteen views, in a fixed order, into final fields,
 * while the bindable fields are assigned from outside afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import area.cache.SubscriptionFragment;

import com.daltato.machine.machine.subscription.vm.MySubscriptionModel;

public abstract class MySubscriptionBinding2 extends ViewDataBinding {

    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    public Boolean showEmptyState;

    @Bindable
    public MySubscriptionModel viewModel;

    @NonNull
    public final ConstraintLayout parentLayout;

    /**
     * The parameters are positional and many share a type, so a mixed-up order compiles yet fills
     * the wrong fields. Several are stored under other names: visitInfoLayout becomes topLayout,
     * layoutBottom becomes bottomLayout, textAccountant becomes textViewAmount and
     * textSubscribeTime becomes textViewDate. Likewise textVisitInfo becomes textViewName,
     * textVisitTime becomes textViewPhone, textVisitPrice becomes textViewPrice and buttonMessage
     * becomes textViewAction, while imageView2 to imageView4 fill imageViewFirst to
     * imageViewThird.
     */
    public MySubscriptionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout parentLayout
        , ImageView imageViewSubscribe1
        , LinearLayout visitInfoLayout
        , LinearLayout layoutBottom
        , RecyclerView recyclerView
        , TextView textTitle
        , TextView textSubTitle
        , TextView textAccountant
        , TextView textStatus
        , TextView textSubscribeTime
        , TextView textVisitInfo
        , TextView textVisitTime
        , TextView textVisitPrice
        , TextView buttonMessage
        , TextView textRemark
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parentLayout = parentLayout;
        this.imageView = imageViewSubscribe1;
        this.topLayout = visitInfoLayout;
        this.bottomLayout = layoutBottom;
        this.recyclerView = recyclerView;
        this.textViewTitle = textTitle;
        this.textViewSubtitle = textSubTitle;
        this.textViewAmount = textAccountant;
        this.textViewStatus = textStatus;
        this.textViewDate = textSubscribeTime;
        this.textViewName = textVisitInfo;
        this.textViewPhone = textVisitTime;
        this.textViewPrice = textVisitPrice;
        this.textViewAction = buttonMessage;
        this.textViewRemark = textRemark;
        this.imageViewFirst = imageView2;
        this.imageViewSecond = imageView3;
        this.imageViewThird = imageView4;
    }

    @NonNull
    public final ImageView imageView;

    /**
     * Unlike the surrounding fields, this one is neither final nor set by the constructor, so it
     * stays null until assigned.
     */
    @Bindable
    public SubscriptionFragment.ActionHandler itemHandler;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewAmount;

    @NonNull
    public final TextView textViewStatus;

    @NonNull
    public final TextView textViewDate;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewPhone;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final TextView textViewAction;

    @NonNull
    public final TextView textViewRemark;

    @NonNull
    public final ImageView imageViewFirst;

    @NonNull
    public final ImageView imageViewSecond;

    @NonNull
    public final ImageView imageViewThird;
}
