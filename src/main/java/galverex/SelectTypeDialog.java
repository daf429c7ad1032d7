/*
 * Shows a dialog anchored to the left that lists SelectTypeEntity items in a parent list. In
 * multiple mode, a child list slides in beside it. The starting selection is a Point, with x as
 * the parent index, y as the child index, and -1 for none. It comes from the arguments or the
 * setters. initView marks those entities selected and resets bad indices to -1 rather than
 * failing. Clicks either report an entity to the listener, or move the parent highlight and reveal
 * the children. Selection lives in the shared entities' isSelect flags, so clearSelection resets
 * them on dismiss and before reporting.
 */
package galverex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity;
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseItemAdapter;

import ui.base.BaseDialogFragment;

import date.CollectionUtils;

import app.density.ScreenUtils;

import resource.ResourceUtils;

public class SelectTypeDialog extends BaseDialogFragment {
  /**
   * x indexes items and y indexes that parent's children; -1 in either means nothing is selected.
   */
  public Point selectedPoint = new Point(-1, -1);
  public static final int SELECT_MODE_SINGLE = 1;
  public static final int SELECT_MODE_MULTIPLE = 2;

  /**
   * Single mode reports any parent click at once. Multiple mode opens the children of parents that
   * have any.
   */
  public int selectMode = SELECT_MODE_SINGLE;

  public RecyclerView parentList, childList;

  public TypeAdapter parentAdapter;

  public TypeAdapter childAdapter;

  public ArrayList<? extends SelectTypeEntity> items;

  /**
   * Stored by initLayout so that applyWindowWidth can resize later; both this and window must be
   * set before applyWindowWidth runs.
   */
  public WindowManager.LayoutParams layoutParams;

  public Window window;

  public Callback destroyCallback = null;

  public OnSelectContentListener listener;

  public SelectTypeDialog() {

  }

  public void setItems(ArrayList<? extends SelectTypeEntity> item) {
    this.items = item;
  }


  public void setOnSelectContentListener(OnSelectContentListener listener) {
    this.listener = listener;
  }

  public void setSelectMode(int selectMode) {
    this.selectMode = selectMode;
  }


  @Override
  public int getLayoutRes() {
    return 2131558493;
  }

  @Override
  public void initLayout(Window window, WindowManager.LayoutParams layoutParams) {
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.window = window;
    this.layoutParams = layoutParams;
    // Starts at 130 dp, the width of one list; showChildren widens the window to 260 dp for two
    // lists.
    applyWindowWidth(ScreenUtils.dpToPx(130));
  }

  public final void applyWindowWidth(int width) {
    window.setWindowAnimations(2131951624);  //设置窗口弹出动画
    layoutParams.gravity = Gravity.LEFT;//设置gravity
    layoutParams.width = width;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(layoutParams);
  }

  @Override
  public void initView(Dialog dialog) {

    if (getArguments() != null) {
      // Arguments, when present, replace what the setters supplied. A missing KEY_DATA_2 gives
      // null, which is handled just below.
      items = getArguments().getParcelableArrayList("KEY_DATA");
      //选中的位置
      selectedPoint = getArguments().getParcelable("KEY_DATA_2");
    }

    if (selectedPoint == null) {
      selectedPoint = new Point(-1, -1);
    }

    childList = dialog.findViewById(R.id.selected_list);
    parentList = dialog.findViewById(R.id.main_list);

    // Both lists share this one 130 dp wide params object.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(130), ViewGroup.LayoutParams.MATCH_PARENT);

    parentList.setLayoutParams(layoutParams);
    childList.setLayoutParams(layoutParams);

    parentList.setLayoutManager(new LinearLayoutManager(getContext()));
    parentAdapter = new TypeAdapter();
    parentAdapter.setOnItemClickListener(this::onParentItemClick);
    parentList.setAdapter(parentAdapter);

    childList.setLayoutManager(new LinearLayoutManager(getContext()));
    childAdapter = new TypeAdapter();
    childAdapter.setOnItemClickListener(this::onChildItemClick);
    childList.setAdapter(childAdapter);

    // Null items or an out-of-range index, including -1, throws here. The catch turns that into
    // "no parent selected".
    try {
      items.get(selectedPoint.x).isSelect = true;
    } catch (Exception e) {
      selectedPoint.x = -1;
    }

    // The child index is checked the same way; once x has been reset, this lookup fails too and y
    // becomes -1.
    try {
      ((SelectTypeEntity) items.get(selectedPoint.x).getChildren().get(selectedPoint.y)).isSelect = true;
    } catch (Exception e) {
      selectedPoint.y = -1;
    }

    parentAdapter.setNewData((List) items);
    if (selectedPoint.x != -1) {
      parentList.scrollToPosition(selectedPoint.x);
      // Children are shown up front only in multiple mode, and only when a child was preselected.
      if (selectedPoint.y != -1 && selectMode == SELECT_MODE_MULTIPLE) {
        showChildren((List) items.get(selectedPoint.x).getChildren());
      }
    }
  }


  /**
   * Selects a parent with no child. It takes effect when initView runs, unless the arguments carry
   * a point.
   */
  public void setSelectedParent(int index) {
    selectedPoint = new Point(index, -1);
  }

  private void onParentItemClick(BaseItemAdapter<?, ?> baseQuickAdapter, View view, int position) {
    SelectTypeEntity type = parentAdapter.getItem(position);
    if (type == null) {
      return;
    }
    List children = type.getChildren();

    // Without a listener, a click in single mode does nothing and leaves the flags unchanged.
    if (selectMode == SELECT_MODE_SINGLE) {
      if (listener != null) {
        clearSelection();
        listener.onItemSelected(this, type);
      }
    } else if (selectMode == SELECT_MODE_MULTIPLE) {
      // A parent with no children is reported directly, as in single mode.
      if (CollectionUtils.isEmpty(children)) {
        if (listener != null) {
          clearSelection();
          listener.onItemSelected(this, type);
        }
      } else {
        //上一次选中的父tab，下次切换时需要刷新
        if (selectedPoint.x == -1) {
          // First parent opened: just mark it and redraw its row.
          selectedPoint.x = position;
          type.isSelect = true;
          parentAdapter.notifyItemChanged(position);
        } else {
          // Switching parents unmarks the old parent and any selected child, then redraws the old
          // row and marks the new one. Clicking the same parent again leaves it selected, with y
          // back at -1.
          SelectTypeEntity lastParent = parentAdapter.getItem(selectedPoint.x);
          lastParent.isSelect = false;
          //上一次存在选中的子tab，下次切换时需要刷新
          if (selectedPoint.y != -1) {
            ((SelectTypeEntity) lastParent.getChildren().get(selectedPoint.y)).isSelect = false;
            selectedPoint.y = -1;
          }
          parentAdapter.notifyItemChanged(selectedPoint.x);
          selectedPoint.x = position;
          type.isSelect = true;
          parentAdapter.notifyItemChanged(position);
        }
        // The child list is refilled on every such click.
        showChildren((List) type.getChildren());
      }
    }
  }

  /**
   * Child clicks are reported without touching the isSelect flags or selectedPoint.
   */
  private void onChildItemClick(BaseItemAdapter<?, ?> baseQuickAdapter, View view, int index) {
    if (listener == null) {
      return;
    }
    SelectTypeEntity selectType = childAdapter.getItem(index);
    listener.onItemSelected(this, selectType);
  }

  /**
   * Serves both lists. A row's highlight comes only from the entity's isSelect flag, so a flag
   * change shows up only after notifyItemChanged or new data.
   */
  public final class TypeAdapter extends BaseItemAdapter<SelectTypeEntity, BaseViewHolder> {
    public TypeAdapter() {
      super(2131558584, null);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, SelectTypeEntity selectType) {
      TextView txt = baseViewHolder.getView(R.id.type_name_txtv);
      txt.setText(selectType.getName());
      if (selectType.isSelect) {
        txt.setTextColor(ResourceUtils.getColor(R.color.white));
        txt.setBackgroundColor(ResourceUtils.getColor(2131099760));
      } else {
        txt.setTextColor(ResourceUtils.getColor(2131099770));
        txt.setBackgroundColor(ResourceUtils.getColor(R.color.white));
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (destroyCallback != null) {
      destroyCallback.execute();
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Failures in clearSelection are printed instead of propagating out of dismissal.
    try {
      clearSelection();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the flags named by selectedPoint are reset; selectedPoint itself is left unchanged.
   */
  public final void clearSelection() {
    //上一次选中的父tab，下次切换时需要刷新
    if (selectedPoint.x != -1) {
      items.get(selectedPoint.x).isSelect = false;
      //上一次存在选中的子tab，下次切换时需要刷新
      if (selectedPoint.y != -1) {
        ((SelectTypeEntity) items.get(selectedPoint.x).getChildren().get(selectedPoint.y)).isSelect = false;
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Reapplied on every start, after the base class has set up the dialog.
    configureWindow();
  }

  public final void configureWindow() {
    Window window = getDialog().getWindow();
    DisplayMetrics dm = new DisplayMetrics();
    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    window.getDecorView().setPadding(0, 0, 0, 0);
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(true);
    WindowManager.LayoutParams layoutParams;
    // Falls back to full-screen params when the window has none. Either way the background is
    // dimmed by 0.40 and the window kept to the left.
    if (window.getAttributes() != null) {
      layoutParams = window.getAttributes();
    } else {
      layoutParams = new WindowManager.LayoutParams();
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }
    layoutParams.dimAmount = 0.40f;
    layoutParams.gravity = Gravity.LEFT;
    window.setAttributes(layoutParams);
  }

  public void setSelectedPoint(Point selectedPoint) {
    this.selectedPoint = selectedPoint;
  }

  /**
   * Widens the window to two 130 dp columns and fills the child list. It then animates the list to
   * x = 130 dp over 300 ms so it sits beside the parent list.
   */
  public final void showChildren(List<SelectTypeEntity> children) {
    applyWindowWidth(ScreenUtils.dpToPx(260));
    childAdapter.setNewData(children);
    childList.animate().x(ScreenUtils.dpToPx(130)).y(0).setDuration(300).start();
    // After a parent switch, y is already -1, so only a preselected child is scrolled to.
    if (selectedPoint.y != -1) {
      childList.scrollToPosition(selectedPoint.y);
    }
  }

  public interface OnSelectContentListener<T extends SelectTypeEntity> {
    void onItemSelected(SelectTypeDialog dialog, T t);
  }

  public interface Callback {
    void execute();
  }
}
