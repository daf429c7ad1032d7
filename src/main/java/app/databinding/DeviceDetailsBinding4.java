/*
 * Binds a device details layout to a DeviceDetailsViewModel by observing six LiveData<String>
 * values: model name, class names, address, worked hours, manufacture date and brand name. Setting
 * the view model sets bit 0x40, invalidateAll sets 0x80, and a change in any observed LiveData
 * sets its own bit from 0x1 to 0x20. executeBindings then re-reads only the LiveData whose section
 * mask matches. It registers each one at a fixed local field id and writes its text, plus a
 * non-empty flag, to that row's views. Class names get text only, while the other five rows also
 * pass a visibility flag.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daltato.machine.R;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;

import app.adapter2.ViewBindingAdapters;

public class DeviceDetailsBinding4 extends DeviceDetailsBinding3  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Index 12 is reserved for the view with id viewContainer, which is found by id rather
        // than by binding tag and is handed to the superclass as its TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewContainer, 12);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView classNamesText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayout brandLayout;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final LinearLayout modelLayout;
    @NonNull
    public final TextView modelText;
    @NonNull
    public final LinearLayout manufactureDateLayout;
    @NonNull
    public final TextView manufactureDateText;
    @NonNull
    public final LinearLayout workedHoursLayout;
    @NonNull
    public final TextView workedHoursText;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with 0x80, so
     * hasPendingBindings is true throughout construction.
     */
    public long mDirtyFlags = -1L;

    public DeviceDetailsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 11 are tagged views and 12 is the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DeviceDetailsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 is the number of LiveData slots this binding observes, matching local
        // field ids 0 to 5 in executeBindings; bindings[10] becomes the inherited addressLayout.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            );
        // addressLayout is assigned by the superclass, so its tag can only be cleared after the
        // super call.
        this.addressLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.classNamesText = (TextView) bindings[1];
        this.classNamesText.setTag(null);
        this.addressText = (TextView) bindings[11];
        this.addressText.setTag(null);
        this.brandLayout = (LinearLayout) bindings[2];
        this.brandLayout.setTag(null);
        this.brandText = (TextView) bindings[3];
        this.brandText.setTag(null);
        this.modelLayout = (LinearLayout) bindings[4];
        this.modelLayout.setTag(null);
        this.modelText = (TextView) bindings[5];
        this.modelText.setTag(null);
        this.manufactureDateLayout = (LinearLayout) bindings[6];
        this.manufactureDateLayout.setTag(null);
        this.manufactureDateText = (TextView) bindings[7];
        this.manufactureDateText.setTag(null);
        this.workedHoursLayout = (LinearLayout) bindings[8];
        this.workedHoursLayout.setTag(null);
        this.workedHoursText = (TextView) bindings[9];
        this.workedHoursText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of all six section masks (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so after
            // this every row is re-read and rewritten.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the only variable id accepted, the same id passed to notifyPropertyChanged in
        // setViewModel; anything else returns false.
        if (33 == variableId) {
            setViewModel((DeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in every section mask because each LiveData is fetched from the view
            // model and must be fetched again when the view model is replaced.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots used in updateLiveDataRegistration: 0 model name, 1 class names,
        // 2 address, 3 worked hours, 4 manufacture date and 5 brand name, whatever the handler
        // names say. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadLiveData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubLiveData((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeValueLiveData((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeCountLiveData((LiveData<String>) object, fieldId);
            case 4 :
                return onChangePriceLiveData((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeStatusLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeadLiveData(LiveData<String> HeadLiveData, int fieldId) {
        // A LiveData observer reports fieldId 0; returning true tells the base class a rebind is
        // needed, while any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubLiveData(LiveData<String> SubLiveData, int fieldId) {
        // Same pattern with bit 0x2, so only the class names section, mask 0xc2, runs on the next
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValueLiveData(LiveData<String> ValueLiveData, int fieldId) {
        // Bit 0x4 selects only the address section, mask 0xc4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCountLiveData(LiveData<String> CountLiveData, int fieldId) {
        // Bit 0x8 selects only the worked hours section, mask 0xc8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePriceLiveData(LiveData<String> PriceLiveData, int fieldId) {
        // Bit 0x10 selects only the manufacture date section, mask 0xd0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatusLiveData(LiveData<String> StatusLiveData, int fieldId) {
        // Bit 0x20 selects only the brand name section, mask 0xe0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so bits set by a change that arrives
            // mid-pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceDetailsViewModel viewModel = this.viewModel;
        String modelName;
        boolean hasModelName;
        String address;
        String workedHours;
        boolean hasWorkedHours;
        String manufactureDate;
        boolean hasManufactureDate;
        String brandName;
        boolean hasBrandName;
        String classNames;
        boolean hasAddress;

        // 0xff covers all eight flag bits; if none is set, every value keeps its null or false
        // default and no view is touched below.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: if only the model-name LiveData changed, dirtyFlags is 0x1. Then 0x1 & 0xc1
            // is non-zero while 0x1 masked with 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 is zero, so only
            // this section and the model row update.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<String> modelNameLiveData;
                if (viewModel != null) {
                    modelNameLiveData = viewModel.getModelName();
                } else {
                    modelNameLiveData = null;
                }
                // Registering on each pass moves the slot-0 observer to whatever LiveData the
                // current view model returns, or to none when the view model is null.
                updateLiveDataRegistration(0, modelNameLiveData);
                if (modelNameLiveData != null) {
                    modelName = modelNameLiveData.getValue();
                } else {
                    modelName = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing, unset or empty value
                // gives false.
                hasModelName = !TextUtils.isEmpty(modelName);
            } else {
                modelName = null;
                hasModelName = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<String> classNamesLiveData;
                if (viewModel != null) {
                    classNamesLiveData = viewModel.getClassNames();
                } else {
                    classNamesLiveData = null;
                }
                // Class names get a registration and a value but no non-empty flag, because their
                // row has no visibility binding.
                updateLiveDataRegistration(1, classNamesLiveData);
                if (classNamesLiveData != null) {
                    classNames = classNamesLiveData.getValue();
                } else {
                    classNames = null;
                }
            } else {
                classNames = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<String> addressLiveData;
                if (viewModel != null) {
                    addressLiveData = viewModel.getAddress();
                } else {
                    addressLiveData = null;
                }
                // Slot 2 must stay paired with bit 0x4 in onChangeValueLiveData; changing either
                // alone would make address updates mark the wrong row.
                updateLiveDataRegistration(2, addressLiveData);
                if (addressLiveData != null) {
                    address = addressLiveData.getValue();
                } else {
                    address = null;
                }
                hasAddress = !TextUtils.isEmpty(address);
            } else {
                address = null;
                hasAddress = false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<String> workedHoursLiveData;
                if (viewModel != null) {
                    workedHoursLiveData = viewModel.getWorkedHours();
                } else {
                    workedHoursLiveData = null;
                }
                updateLiveDataRegistration(3, workedHoursLiveData);
                if (workedHoursLiveData != null) {
                    workedHours = workedHoursLiveData.getValue();
                } else {
                    workedHours = null;
                }
                hasWorkedHours = !TextUtils.isEmpty(workedHours);
            } else {
                workedHours = null;
                hasWorkedHours = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<String> manufactureDateLiveData;
                if (viewModel != null) {
                    manufactureDateLiveData = viewModel.getManufactureDate();
                } else {
                    manufactureDateLiveData = null;
                }
                // Slot 4 feeds bit 0x10, which is why this section tests 0xd0 (0x10 | 0x40 |
                // 0x80).
                updateLiveDataRegistration(4, manufactureDateLiveData);
                if (manufactureDateLiveData != null) {
                    manufactureDate = manufactureDateLiveData.getValue();
                } else {
                    manufactureDate = null;
                }
                hasManufactureDate = !TextUtils.isEmpty(manufactureDate);
            } else {
                manufactureDate = null;
                hasManufactureDate = false;
            }
            // Mask 0xe0 combines the brand name bit 0x20 with the view-model and invalidate bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<String> brandNameLiveData;
                if (viewModel != null) {
                    brandNameLiveData = viewModel.getBrandName();
                } else {
                    brandNameLiveData = null;
                }
                updateLiveDataRegistration(5, brandNameLiveData);
                if (brandNameLiveData != null) {
                    brandName = brandNameLiveData.getValue();
                } else {
                    brandName = null;
                }
                hasBrandName = !TextUtils.isEmpty(brandName);
            } else {
                brandName = null;
                hasBrandName = false;
            }
        } else {
            brandName = null;
            classNames = null;
            modelName = null;
            hasModelName = false;
            manufactureDate = null;
            hasManufactureDate = false;
            workedHours = null;
            hasWorkedHours = false;
            hasAddress = false;
            address = null;
            hasBrandName = false;
        }
        // Each write block reuses the mask of the section that computed its values, so
        // placeholders from skipped sections never reach a view.
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAdapters.bindVisibility(this.addressLayout, hasAddress, null, null);
            TextViewBindingAdapter.setText(this.addressText, address);
        }
        // Class names only set text; this row has no layout whose visibility is bound.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.classNamesText, classNames);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindingAdapters.bindVisibility(this.brandLayout, hasBrandName, null, null);
            TextViewBindingAdapter.setText(this.brandText, brandName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapters.bindVisibility(this.modelLayout, hasModelName, null, null);
            TextViewBindingAdapter.setText(this.modelText, modelName);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapters.bindVisibility(this.manufactureDateLayout, hasManufactureDate, null, null);
            TextViewBindingAdapter.setText(this.manufactureDateText, manufactureDate);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapters.bindVisibility(this.workedHoursLayout, hasWorkedHours, null, null);
            TextViewBindingAdapter.setText(this.workedHoursText, workedHours);
        }
    }
}
