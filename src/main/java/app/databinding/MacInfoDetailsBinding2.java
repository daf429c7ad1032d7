/*
 * Abstract data-binding base that pairs six view references with three bindable variables: a view
 * model, a click proxy and an action handler. Callers supply those variables through the three
 * abstract setters, which the concrete subclass implements. The constructor initializes
 * ViewDataBinding with the component, root and local field count first, and then stores the views
 * in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;

public abstract class MacInfoDetailsBinding2 extends ViewDataBinding {

  @Bindable
  public MacInfoDetailsNewViewModel viewModel;

  @Bindable
  public MacDetailsActivity.ClickProxy clickProxy;

  @Bindable
  public MacDetailsActivity.ActionHandler handler;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  public MacInfoDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ImageView imageView, AppCompatImageView imageArrow, TextView textFirst,
      TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.imageView = imageView;
    this.imageArrow = imageArrow;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  /**
   * All three setters accept null, so a caller can clear a variable as well as set it; how a
   * cleared variable affects the views is decided by the implementing subclass.
   */
  public abstract void setClickProxy(@Nullable MacDetailsActivity.ClickProxy clickProxy);

  public abstract void setHandler(@Nullable MacDetailsActivity.ActionHandler handler);

  public abstract void setViewModel(@Nullable MacInfoDetailsNewViewModel viewModel);
}
