/*
 * Binds a view model's paged list helper (getListUi) to an XRecyclerView held in a RelativeLayout
 * root. The two setters and the three LiveData callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and re-reads only the sources they
 * cover. It re-registers each LiveData under its slot, then pushes the page list, load status,
 * adapter and load-more listener into the view. The bits are 0x1 refresh data, 0x2 page index, 0x4
 * list data, 0x8 view model, 0x10 list adapter and 0x20 full pass; the initial -1 sets them all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.machine.list.MachineListAdapter;

import listeners.BindingListener;

import app.binding2.XRecyclerViewBindings;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.MacBaseListData;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

public class CompanyReleaseListBindingImpl extends CompanyReleaseListBinding implements BindingListener.Callback {

  /**
   * Both are null: the layout has no included layouts and no views that are mapped by id only.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final XRecyclerView recyclerView;
  // listeners
  @Nullable
  public final InverseBindingListener refreshListener;
  // dirty flag
  public long mDirtyFlags = -1L;
  /**
   * True while any dirty bit is left: after a setter, a LiveData change or invalidateAll, and
   * before executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a variable by its generated id: 33 goes to setViewModel and 1 to setListState. Any
    // other id returns false and changes nothing, and a value of the wrong type fails the cast
    // with ClassCastException.
    boolean variableSet = true;
    if (33 == variableId) {
      setViewModel((CompanyReleaseListViewModel) variable);
    }
    else if (1 == variableId) {
      setListState((MachineListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void invalidateAll() {
    // Overwrites every bit with 0x20 alone. Every mask tested in executeBindings contains 0x20, so
    // the next pass re-reads all sources and re-sets the adapter and the load-more listener as
    // well.
    synchronized(this) {
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 refresh data, 1 page index,
    // 2 list data. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onListChanged((LiveData<MacBaseListData<MachineInfoEntity>>) object, fieldId);
      case 1 :
        return onTotalChanged((LiveData<Integer>) object, fieldId);
      case 2 :
        return onLoadMoreChanged((LiveData<MacBaseListData<MachineInfoEntity>>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets a bit. Returning true lets the base class schedule a rebind; returning
   * false leaves the change ignored.
   */
  public final boolean onListChanged(LiveData<MacBaseListData<MachineInfoEntity>> listChanged, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  /**
   * Page index slot: sets 0x2, which executeBindings turns into a new setLoadStatus call and
   * nothing else.
   */
  public final boolean onTotalChanged(LiveData<Integer> totalChanged, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  /**
   * List data slot: sets 0x4, which leads only to setAddData with the new value's list.
   */
  public final boolean onLoadMoreChanged(LiveData<MacBaseListData<MachineInfoEntity>> loadMoreChanged, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  /**
   * mapBindings collects 2 views into an array: index 0 is the root layout and index 1 is the
   * recycler view.
   */
  public CompanyReleaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public CompanyReleaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData slots (0, 1, 2) used in
        // executeBindings.
        super(bindingComponent, root, 3
            );
        this.root = (RelativeLayout) bindings[0];
        // Tags are cleared on the bound views, and setRootTag ties this binding to the root view
        // so it can be found from it.
        this.root.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.refreshListener = new BindingListener(this, 1);
        invalidateAll();
    }
  /**
   * Sets 0x8, which is in the masks for all three LiveData reads, so a new view model re-registers
   * its refresh data, page index and list data. The adapter (0x30) and the load-more listener
   * (0x20) are left as they are.
   */
  public void setViewModel(@Nullable CompanyReleaseListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * Sets 0x10, which only the 0x30 mask covers, so a new adapter re-runs setupAdapter and nothing
   * else.
   */
  public void setListState(@Nullable MachineListAdapter listState) {
    this.mListState = listState;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void executeBindings() {
    // Flags are taken and cleared under the lock, so a change that arrives during this pass sets
    // new bits and gets another pass instead of being lost.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // localize variables for thread safety
    CompanyReleaseListViewModel viewModel = mViewModel;
    MachineListAdapter listState = mListState;
    // viewModel.listUi.pageIndex.getValue()
    Integer totalGetValue = null;
    // viewModel.listUi.refreshData.value.list
    List listUiListValueList = null;
    // viewModel.listUi.listData.value.list
    List viewModelListUiLoadMoreValueList = null;

    // 0x2f means any LiveData bit, the view model or a full pass needs listUi; a change of the
    // adapter alone (0x10) skips this whole block.
    if ((dirtyFlags & 0x2fL) != 0L) {
        MacIListUIFuc<MacBaseListData<MachineInfoEntity>> viewModelListUi = null;
        if (viewModel != null) {
            viewModelListUi = viewModel.getListUi();
        }
        // Example: a refresh-data change sets 0x1, and 0x1 & 0x29 is non-zero, so only this block
        // re-reads and later only setNewData runs.
        if ((dirtyFlags & 0x29L) != 0L) {
            LiveData<MacBaseListData<MachineInfoEntity>> viewModelListUiList = null;
            if (viewModelListUi != null) {
                viewModelListUiList = viewModelListUi.getRefreshData();
            }
            // Re-registering on every pass moves slot 0's observer to the current source; with a
            // null view model or listUi, the registration is cleared.
            updateLiveDataRegistration(0, viewModelListUiList);
            MacBaseListData<MachineInfoEntity> listUiListValue = null;
            if (viewModelListUiList != null) {
                // A LiveData that holds no value yet gives null, so the list stays null and is
                // passed on as null.
                listUiListValue = viewModelListUiList.getValue();
            }
            if (listUiListValue != null) {
                listUiListValueList = listUiListValue.getList();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            LiveData<Integer> viewModelListUiTotal = null;
            if (viewModelListUi != null) {
                viewModelListUiTotal = viewModelListUi.getPageIndex();
            }
            // Slot 1 observes getPageIndex, and its value is what setLoadStatus receives.
            updateLiveDataRegistration(1, viewModelListUiTotal);
            if (viewModelListUiTotal != null) {
                totalGetValue = viewModelListUiTotal.getValue();
            }
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            LiveData<MacBaseListData<MachineInfoEntity>> viewModelListUiLoadMore = null;
            if (viewModelListUi != null) {
                viewModelListUiLoadMore = viewModelListUi.getListData();
            }
            // Slot 2 observes getListData, and its list is what setAddData receives.
            updateLiveDataRegistration(2, viewModelListUiLoadMore);
            MacBaseListData<MachineInfoEntity> viewModelListUiLoadMoreValue = null;
            if (viewModelListUiLoadMore != null) {
                viewModelListUiLoadMoreValue = viewModelListUiLoadMore.getValue();
            }
            if (viewModelListUiLoadMoreValue != null) {
                viewModelListUiLoadMoreValueList = viewModelListUiLoadMoreValue.getList();
            }
        }
    }
    // On a full pass all five view calls run in this order. Otherwise each call is skipped when
    // its mask shares no bit with the flags taken above.
    if ((dirtyFlags & 0x2cL) != 0L) {
        XRecyclerViewBindings.setAddData(this.recyclerView, viewModelListUiLoadMoreValueList);
    }
    if ((dirtyFlags & 0x2aL) != 0L) {
        XRecyclerViewBindings.setLoadStatus(this.recyclerView, totalGetValue);
    }
    if ((dirtyFlags & 0x30L) != 0L) {
        // Runs only when the adapter changed or on a full pass, never for LiveData updates.
        XRecyclerViewBindings.setupAdapter(this.recyclerView, listState, 0, null, null, null, 2131558636, null, null);
    }
    if ((dirtyFlags & 0x29L) != 0L) {
        XRecyclerViewBindings.setNewData(this.recyclerView, listUiListValueList, Boolean.TRUE);
    }
    if ((dirtyFlags & 0x20L) != 0L) {
        // Only a full pass (0x20) installs the load-more listener, so it is set once after
        // construction and again after each invalidateAll.
        XRecyclerViewBindings.setOnLoadMore(this.recyclerView, refreshListener, null);
    }
  }
  /**
   * Reached through refreshListener, the listener given to setOnLoadMore. It asks
   * the list helper's next page and does nothing while the view model or listUi is null.
   */
  @Override
  public final void onListAction(int _internalCallbackOtherEvents) {
    // localize variables for thread safety
    CompanyReleaseListViewModel viewModel = mViewModel;
    if (viewModel != null) {
        MacIListUIFuc<MacBaseListData<MachineInfoEntity>> viewModelListUi = viewModel.getListUi();
        if (viewModelListUi != null) {
            viewModelListUi.loadMore(); // the list helper's next page (refresh() reloads page 1)
        }
    }
  }
}
