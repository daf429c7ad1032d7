/*
 * Concrete binding for a detail card: it reads six LiveData values from a
 * MacInfoDetailsNewViewModel into texts, an image and visibility flags, and forwards two clicks to
 * a MacDetailsActivity.ActionHandler. Setting the view model or handler, or any observed LiveData
 * firing, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits and re-reads only the LiveData whose masks match. It re-registers each one under its own
 * local slot so later changes come back through onFieldChange, then updates only the views tied to
 * those bits. Click listeners are attached once on a full rebind and look up the handler at click
 * time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.adapter2.ClickCallback;
import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;
import com.daltato.machine.machine.model.entity.MacDetailsEntity;
import listeners.BindingClickListener;

@SuppressWarnings("unchecked")
public class MacInfoDetailsBinding3 extends MacInfoDetailsBinding2 implements BindingClickListener.ClickHandler {

    // Included layouts
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Pairs this key with slot 13 of the mapped array, which the constructor passes to the
        // superclass as an AppCompatImageView; the other slots are filled from the layout's tags.
        sViewsWithIds.put(2131362326, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView companyIcon;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView valueTextAlt;
    @NonNull
    public final TextView deviceCountText;
    /**
     * Both callbacks are final and created once in the constructor, so rebinding never needs to
     * replace them.
     */
    @Nullable
    public final ClickCallback firstCallback;
    @Nullable
    public final ClickCallback secondCallback;
    // Bits 0x1-0x20 track the observed LiveData fields, 0x40 the view model, 0x80 the handler, 0x100 a full rebind
    public long mDirtyFlags = -1L;

    public MacInfoDetailsBinding3(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array has 14 slots, indices 0 to 13, all of which the next constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    public MacInfoDetailsBinding3(DataBindingComponent component, View root, Object[] objects) {
        // Slots 8, 1, 13, 2, 12 and 10 become the superclass's views; 6 is the number of
        // observable local fields and matches slots 0 to 5 registered in executeBindings.
        super(component, root, 6, (ConstraintLayout) objects[8], (ImageView) objects[1], (AppCompatImageView) objects[13], (TextView) objects[2], (TextView) objects[12], (TextView) objects[10]);
        // Tags are cleared once each view is captured; the root gets its own tag from setRootTag
        // below.
        this.layoutRoot.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) objects[11];
        this.timeText.setTag(null);
        this.avatarView = (ImageView) objects[3];
        this.avatarView.setTag(null);
        this.companyIcon = (ImageView) objects[4];
        this.companyIcon.setTag(null);
        this.phoneText = (TextView) objects[5];
        this.phoneText.setTag(null);
        this.valueText = (TextView) objects[6];
        this.valueText.setTag(null);
        this.valueTextAlt = (TextView) objects[7];
        this.valueTextAlt.setTag(null);
        this.deviceCountText = (TextView) objects[9];
        this.deviceCountText.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        // onClick handles source ids 1 and 2, the ids these two listeners are built with;
        // executeBindings attaches firstCallback to layoutRoot and secondCallback to valueText.
        this.firstCallback = new BindingClickListener(this, 2);
        this.secondCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 matches every recompute mask and the click-listener check, so the first pass
            // after construction reads all six LiveData values and binds every view.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (33 == variableId) {
            setViewModel((MacInfoDetailsNewViewModel) variable);
        } else if (6 == variableId) {
            setHandler((MacDetailsActivity.ActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MacInfoDetailsNewViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // 0x40 is part of every recompute mask, so a new model re-reads all six LiveData
            // values and moves each observer slot onto the new model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable MacDetailsActivity.ClickProxy variable) {
        // Kept for the page; no view of this layout reads it, so no rebind bit is needed.
        this.clickProxy = variable;
        notifyPropertyChanged(4);
    }

    @Override
    public void setHandler(@Nullable MacDetailsActivity.ActionHandler variable) {
        this.handler = variable;
        synchronized (this) {
            // 0x80 lies outside 0x17f and every binding mask, so the pass this triggers changes no
            // view; onClick reads handler when the click happens instead.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // showActInfo, 1 price, 2 hasOtherAct, 3 details, 4 timeText, 5 actInfo.
        switch (localFieldId) {
            case 0:
                return onStatusChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onNameChanged((LiveData<String>) object, fieldId);
            case 2:
                return onMemberFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onDetailsChanged((LiveData<MacDetailsEntity>) object, fieldId);
            case 4:
                return onPhoneChanged((LiveData<String>) object, fieldId);
            case 5:
                return onTitleChanged((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onStatusChanged(LiveData<Boolean> LiveData, int fieldId) {
        // LiveData changes arrive with fieldId 0; setting the slot's bit and returning true makes
        // the base class schedule executeBindings, while any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the price LiveData, so bit 0x2 reaches the 0x142 mask that sets textSecond.
     */
    public final boolean onNameChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds hasOtherAct; bit 0x4 reaches the 0x144 mask that sets valueTextAlt's
     * visibility.
     */
    public final boolean onMemberFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reruns the details branch, which rewrites the image, time, both icons, phone, device
     * count and name together.
     */
    public final boolean onDetailsChanged(LiveData<MacDetailsEntity> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the timeText LiveData; bit 0x10 reaches the 0x150 mask that updates textThird.
     */
    public final boolean onPhoneChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the actInfo LiveData; bit 0x20 reaches the 0x160 mask for valueText and
     * valueTextAlt.
     */
    public final boolean onTitleChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that lands during binding sets
        // fresh bits and is picked up by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MacInfoDetailsNewViewModel viewModel = this.viewModel;
        boolean memberVisible;
        Boolean showActInfo;
        boolean showActInfoNull;
        String price;
        boolean priceVisible;
        Boolean hasOtherAct;
        boolean hasOtherActNull;
        boolean companyStatus;
        String deviceCount;
        String actInfo;
        String headerImg;
        String timeStr;
        String phone;
        String name;
        String timeTextValue;
        // 0x17f is every bit except the handler's 0x80; a handler-only change skips all reads,
        // leaves the locals at their defaults and, since every binding check below also fails,
        // touches no view.
        if ((dirtyFlags & 0x17fL) != 0) {
            memberVisible = true;
            // 0x141 is full rebind, view model and slot 0. Example: a showActInfo update gives
            // flags 0x1, so only this block and the valueText visibility step below run.
            long showActInfoFlags = dirtyFlags & 0x141L;
            if (showActInfoFlags != 0) {
                LiveData<Boolean> showActInfoData;
                if (viewModel != null) {
                    showActInfoData = viewModel.getShowActInfo();
                } else {
                    showActInfoData = null;
                }
                // Re-registering points slot 0 at the current model's LiveData, and passes null
                // when there is no model.
                updateLiveDataRegistration(0, showActInfoData);
                if (showActInfoData != null) {
                    showActInfo = showActInfoData.getValue();
                } else {
                    showActInfo = null;
                }
                showActInfoNull = showActInfo == null;
                if (showActInfoFlags != 0) {
                    dirtyFlags |= showActInfoNull ? 1024L : 512L;
                }
            } else {
                showActInfo = null;
                showActInfoNull = false;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<String> priceData;
                if (viewModel != null) {
                    priceData = viewModel.getPrice();
                } else {
                    priceData = null;
                }
                updateLiveDataRegistration(1, priceData);
                if (priceData != null) {
                    price = priceData.getValue();
                } else {
                    price = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so priceVisible is true only for a
                // non-null, non-empty price.
                priceVisible = !TextUtils.isEmpty(price);
            } else {
                price = null;
                priceVisible = false;
            }
            long hasOtherActFlags = dirtyFlags & 0x144L;
            if (hasOtherActFlags != 0) {
                LiveData<Boolean> hasOtherActData;
                if (viewModel != null) {
                    hasOtherActData = viewModel.getHasOtherAct();
                } else {
                    hasOtherActData = null;
                }
                updateLiveDataRegistration(2, hasOtherActData);
                if (hasOtherActData != null) {
                    hasOtherAct = hasOtherActData.getValue();
                } else {
                    hasOtherAct = null;
                }
                hasOtherActNull = hasOtherAct == null;
                if (hasOtherActFlags != 0) {
                    dirtyFlags |= hasOtherActNull ? 4096L : 2048L;
                }
            } else {
                hasOtherAct = null;
                hasOtherActNull = false;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<MacDetailsEntity> detailsData;
                if (viewModel != null) {
                    detailsData = viewModel.getDetails();
                } else {
                    detailsData = null;
                }
                updateLiveDataRegistration(3, detailsData);
                MacDetailsEntity details;
                if (detailsData != null) {
                    details = detailsData.getValue();
                } else {
                    details = null;
                }
                boolean memberStatus;
                String deviceNum;
                if (details != null) {
                    headerImg = details.getHeader_img();
                    timeStr = details.getTimeStr();
                    companyStatus = details.getCompany_status();
                    phone = details.getPhone();
                    deviceNum = details.getDevice_num();
                    name = details.nameUsedInUi();
                    memberStatus = details.getMember_status();
                } else {
                    companyStatus = false;
                    memberStatus = false;
                    deviceNum = null;
                    headerImg = null;
                    timeStr = null;
                    phone = null;
                    name = null;
                }
                // A null device number stays null instead of becoming the suffix alone; for
                // example, "5" becomes "5" followed by the fixed suffix.
                deviceCount = deviceNum != null ? deviceNum + "\u53f0" : null;
                // memberVisible starts true above and is cleared here unless member_status is
                // true, so null details also leave it false.
                if (!memberStatus) {
                    memberVisible = false;
                }
            } else {
                // These defaults never reach a view, because the views they feed are bound only
                // under 0x148.
                companyStatus = false;
                deviceCount = null;
                memberVisible = false;
                headerImg = null;
                timeStr = null;
                phone = null;
                name = null;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<String> timeTextData;
                if (viewModel != null) {
                    timeTextData = viewModel.getTimeText();
                } else {
                    timeTextData = null;
                }
                updateLiveDataRegistration(4, timeTextData);
                if (timeTextData != null) {
                    timeTextValue = timeTextData.getValue();
                } else {
                    timeTextValue = null;
                }
            } else {
                timeTextValue = null;
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<String> actInfoData;
                if (viewModel != null) {
                    actInfoData = viewModel.getActInfo();
                } else {
                    actInfoData = null;
                }
                updateLiveDataRegistration(5, actInfoData);
                if (actInfoData != null) {
                    actInfo = actInfoData.getValue();
                } else {
                    actInfo = null;
                }
            } else {
                actInfo = null;
            }
        } else {
            actInfo = null;
            companyStatus = false;
            deviceCount = null;
            showActInfo = null;
            showActInfoNull = false;
            phone = null;
            name = null;
            price = null;
            memberVisible = false;
            timeTextValue = null;
            timeStr = null;
            hasOtherAct = null;
            hasOtherActNull = false;
            priceVisible = false;
            headerImg = null;
        }
        long showActInfoFlags = dirtyFlags & 0x141L;
        // A null LiveData value, or a pass that skipped the read, yields false instead of unboxing
        // null.
        boolean showActInfoValue = showActInfoFlags != 0 && !showActInfoNull ? showActInfo.booleanValue() : false;
        long hasOtherActFlags = dirtyFlags & 0x144L;
        boolean hasOtherActValue = hasOtherActFlags != 0 && !hasOtherActNull ? hasOtherAct.booleanValue() : false;
        // Only a full rebind attaches the click listeners; they read handler when clicked, so
        // later model or handler changes need no re-attach.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapters.bindDoClick(layoutRoot, firstCallback);
            ViewBindingAdapters.bindDoClick(valueText, secondCallback);
        }
        // All the details-driven views share one mask, so any change to the details LiveData or
        // the model rewrites every one of them.
        if ((dirtyFlags & 0x148L) != 0) {
            ImageView headerView = imageView;
            ImageBindingAdapters.bindImage(headerView, headerImg, AppCompatResources.getDrawable(headerView.getContext(), 2131231088), null, 6.0F, null, null, null, null);
            TextViewBindingAdapter.setText(timeText, timeStr);
            ViewBindingAdapters.bindVisibility(avatarView, memberVisible, null, null);
            ViewBindingAdapters.bindVisibility(companyIcon, companyStatus, null, null);
            TextViewBindingAdapter.setText(phoneText, phone);
            TextViewBindingAdapter.setText(deviceCountText, deviceCount);
            TextViewBindingAdapter.setText(textFirst, name);
        }
        // Both views get the same actInfo string; their visibility is set separately, from
        // showActInfo and hasOtherAct, in the steps below.
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(valueText, actInfo);
            TextViewBindingAdapter.setText(valueTextAlt, actInfo);
        }
        if (showActInfoFlags != 0) {
            ViewBindingAdapters.bindVisibility(valueText, showActInfoValue, null, null);
        }
        if (hasOtherActFlags != 0) {
            ViewBindingAdapters.bindVisibility(valueTextAlt, hasOtherActValue, null, null);
        }
        // Visibility and text come from the same price read, so an empty price passes false to
        // bindVisibility and writes the empty value as text.
        if ((dirtyFlags & 0x142L) != 0) {
            ViewBindingAdapters.bindVisibility(textSecond, priceVisible, null, null);
            TextViewBindingAdapter.setText(textSecond, price);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(textThird, timeTextValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // handler is read at click time, so the latest setHandler value applies without a rebind;
        // a null handler makes either click do nothing.
        switch (sourceId) {
            case 1: {
                MacDetailsActivity.ActionHandler handler = this.handler;
                if (handler != null) {
                    handler.onClickEntry(2);
                }
            }
            break;
            case 2: {
                MacDetailsActivity.ActionHandler handler = this.handler;
                if (handler != null) {
                    handler.onDeviceClick();
                }
            }
            break;
        }
    }
}
