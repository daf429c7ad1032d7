/*
 * Keeps a details panel in sync with a view model. Each numbered text view shows a LiveData
 * string, and each numbered row is shown or hidden based on an integer type, a nullable boolean
 * flag and whether the row's text is non-empty. setViewModel, or a change in any observed
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind; executeBindings later takes and
 * clears those bits, re-reads only the affected LiveData and writes text and visibility to the
 * views. Bits 0–11 belong to the twelve observed LiveData slots, 0x1000 to the view model and
 * 0x2000 to a full invalidation. The slot number passed to updateLiveDataRegistration, the case in
 * onFieldChange and the bit set by each onChange handler must stay aligned.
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

import app.adapter2.ViewBindingAdapters;
import com.google.android.flexbox.FlexboxLayout;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;

/**
 * Holds the 24 bound views (slots 0–23) as public fields, plus one id-mapped view (slot 24) passed
 * to the base class.
 */
public class MacInfoDetailsNewBinding extends MacInfoDetailsNewBindingBase {

    /**
     * No included layouts, so mapBindings resolves only views from the root hierarchy.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps one view id to binding slot 24; that slot is the only one found by id rather than
        // by binding tag, and the constructor casts it to FlexboxLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362210, 24);
    }

    @NonNull
    public final LinearLayout itemLayout0;
    @NonNull
    public final LinearLayout itemLayout1;
    @NonNull
    public final TextView itemText10;
    @NonNull
    public final LinearLayout itemLayout11;
    @NonNull
    public final TextView itemText12;
    @NonNull
    public final LinearLayout itemLayout13;
    @NonNull
    public final TextView itemText14;
    @NonNull
    public final LinearLayout itemLayout15;
    @NonNull
    public final TextView itemText16;
    @NonNull
    public final LinearLayout itemLayout17;
    @NonNull
    public final TextView itemText18;
    @NonNull
    public final TextView itemText19;
    @NonNull
    public final TextView itemText2;
    @NonNull
    public final LinearLayout itemLayout20;
    @NonNull
    public final TextView itemText21;
    @NonNull
    public final LinearLayout itemLayout22;
    @NonNull
    public final TextView itemText23;
    @NonNull
    public final LinearLayout itemLayout3;
    @NonNull
    public final TextView itemText4;
    @NonNull
    public final LinearLayout itemLayout5;
    @NonNull
    public final TextView itemText6;
    @NonNull
    public final LinearLayout itemLayout7;
    @NonNull
    public final TextView itemText8;
    @NonNull
    public final LinearLayout itemLayout9;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with the full-invalidation bit.
     */
    public long mDirtyFlags = -1L;

    public MacInfoDetailsNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 25 views (slots 0–24) from the inflated root and delegates to the array
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, sViewsWithIds));
    }

    public MacInfoDetailsNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up is the number of observable local fields, matching the LiveData slots
        // 0–11 used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 12, (FlexboxLayout) bindings[24]);

        // Each cast must match the view type at that slot in the layout; a mismatch fails here
        // with ClassCastException. Clearing the tag removes the binding marker used to locate the
        // view.
        itemLayout0 = (LinearLayout) bindings[0];
        this.itemLayout0.setTag(null);
        itemLayout1 = (LinearLayout) bindings[1];
        this.itemLayout1.setTag(null);
        itemText10 = (TextView) bindings[10];
        this.itemText10.setTag(null);
        itemLayout11 = (LinearLayout) bindings[11];
        this.itemLayout11.setTag(null);
        itemText12 = (TextView) bindings[12];
        this.itemText12.setTag(null);
        itemLayout13 = (LinearLayout) bindings[13];
        this.itemLayout13.setTag(null);
        itemText14 = (TextView) bindings[14];
        this.itemText14.setTag(null);
        itemLayout15 = (LinearLayout) bindings[15];
        this.itemLayout15.setTag(null);
        itemText16 = (TextView) bindings[16];
        this.itemText16.setTag(null);
        itemLayout17 = (LinearLayout) bindings[17];
        this.itemLayout17.setTag(null);
        itemText18 = (TextView) bindings[18];
        this.itemText18.setTag(null);
        itemText19 = (TextView) bindings[19];
        this.itemText19.setTag(null);
        itemText2 = (TextView) bindings[2];
        this.itemText2.setTag(null);
        itemLayout20 = (LinearLayout) bindings[20];
        this.itemLayout20.setTag(null);
        itemText21 = (TextView) bindings[21];
        this.itemText21.setTag(null);
        itemLayout22 = (LinearLayout) bindings[22];
        this.itemLayout22.setTag(null);
        itemText23 = (TextView) bindings[23];
        this.itemText23.setTag(null);
        itemLayout3 = (LinearLayout) bindings[3];
        this.itemLayout3.setTag(null);
        itemText4 = (TextView) bindings[4];
        this.itemText4.setTag(null);
        itemLayout5 = (LinearLayout) bindings[5];
        this.itemLayout5.setTag(null);
        itemText6 = (TextView) bindings[6];
        this.itemText6.setTag(null);
        itemLayout7 = (LinearLayout) bindings[7];
        this.itemLayout7.setTag(null);
        itemText8 = (TextView) bindings[8];
        this.itemText8.setTag(null);
        itemLayout9 = (LinearLayout) bindings[9];
        this.itemLayout9.setTag(null);
        // Tags the root so the binding can later be found from the root view.
        setRootTag(root);
        // Forces the first pass to compute and write every text and visibility.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable MacInfoDetailsNewViewModel viewModel) {
        // The field is assigned before the flag is set, so a rebind triggered by this call already
        // sees the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1000 is in every mask checked by executeBindings, so a new model, or null,
            // re-reads all twelve LiveData sources and re-registers their observers.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only variable id 33 is accepted; any other id returns false and the value is ignored.
        if (33 == variableId) {
            setViewModel((MacInfoDetailsNewViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the full-invalidation bit, so a pending rebind of any
            // kind makes this true.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the single bit 0x2000 is in every executeBindings mask, so
            // every branch runs regardless of earlier bits.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItemText8((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelItemText4((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelItemText18((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelItemText6((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelItemText21((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelItemText16((LiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelItemText2((LiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelItemText10((LiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelItemLayout1Visible((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelItemText14((LiveData<String>) object, fieldId);
            case 10:
                return onChangeViewModelItemText12((LiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelType((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler follows this pattern: fieldId 0 means the LiveData value itself
     * changed, so the handler marks its own bit (0x1 here for the text8 slot) and returns true to
     * request a rebind. Other field ids are ignored.
     */
    public final boolean onChangeViewModelItemText8(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText4(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText18(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText6(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText21(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText16(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText2(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText10(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (bit 0x100) drives itemLayout1 and itemLayout3 directly, and itemLayout5 and
     * itemLayout7 indirectly.
     */
    public final boolean onChangeViewModelItemLayout1Visible(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText14(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItemText12(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The type bit 0x800 is in the masks for every type-dependent row: itemLayout9, 11, 13, 15,
     * 17, 20 and 22, and itemText19.
     */
    public final boolean onChangeViewModelType(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    // Row visibility depends on the item type, the boolean flag and whether the row's text is set
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading the field once keeps this pass on one model even if setViewModel runs
        // concurrently. A null model makes every LiveData null and every text null.
        MacInfoDetailsNewViewModel model = viewModel;
        LiveData<String> text21Data;
        LiveData<String> text10Data;
        boolean layout3Visible;
        Boolean layout1Shown;
        LiveData<String> text14Data;
        LiveData<String> text12Data;
        int type;
        boolean typeNotOne;
        boolean typeIsTwo;
        boolean typeIsOne;
        boolean layout1ShownNull;
        String text2;
        LiveData<String> text8Data;
        LiveData<String> text16Data;
        LiveData<String> text18Data;
        String text18;
        LiveData<String> text6Data;
        String text14;
        String text16;
        String text8;
        String text10;
        String text12;
        String text6;
        String text4;
        String text21;
        // With no low bit set, every value falls back to null or false in the final else branch,
        // and every write below is skipped.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Each source block re-reads its LiveData when its own bit, the model bit or the
            // invalidation bit is set, and re-registers it so later changes reach onFieldChange.
            if ((dirtyFlags & 0x3001L) != 0L) {
                if (model != null) {
                    text8Data = model.getItemText8();
                } else {
                    text8Data = null;
                }
                // Registering null clears any observer left from a previous model at slot 0.
                updateLiveDataRegistration(0, text8Data);
                if (text8Data != null) {
                    text8 = text8Data.getValue();
                } else {
                    text8 = null;
                }
            } else {
                text8Data = null;
                text8 = null;
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                LiveData<String> text4Data;
                if (model != null) {
                    text4Data = model.getItemText4();
                } else {
                    text4Data = null;
                }
                updateLiveDataRegistration(1, text4Data);
                if (text4Data != null) {
                    text4 = text4Data.getValue();
                } else {
                    text4 = null;
                }
            } else {
                text4 = null;
            }
            if ((dirtyFlags & 0x3004L) != 0L) {
                if (model != null) {
                    text18Data = model.getItemText18();
                } else {
                    text18Data = null;
                }
                updateLiveDataRegistration(2, text18Data);
                if (text18Data != null) {
                    text18 = text18Data.getValue();
                } else {
                    text18 = null;
                }
            } else {
                text18Data = null;
                text18 = null;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                if (model != null) {
                    text6Data = model.getItemText6();
                } else {
                    text6Data = null;
                }
                updateLiveDataRegistration(3, text6Data);
                if (text6Data != null) {
                    text6 = text6Data.getValue();
                } else {
                    text6 = null;
                }
            } else {
                text6Data = null;
                text6 = null;
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                if (model != null) {
                    text21Data = model.getItemText21();
                } else {
                    text21Data = null;
                }
                updateLiveDataRegistration(4, text21Data);
                if (text21Data != null) {
                    text21 = text21Data.getValue();
                } else {
                    text21 = null;
                }
            } else {
                text21Data = null;
                text21 = null;
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                if (model != null) {
                    text16Data = model.getItemText16();
                } else {
                    text16Data = null;
                }
                updateLiveDataRegistration(5, text16Data);
                if (text16Data != null) {
                    text16 = text16Data.getValue();
                } else {
                    text16 = null;
                }
            } else {
                text16Data = null;
                text16 = null;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                LiveData<String> text2Data;
                if (model != null) {
                    text2Data = model.getItemText2();
                } else {
                    text2Data = null;
                }
                updateLiveDataRegistration(6, text2Data);
                if (text2Data != null) {
                    text2 = text2Data.getValue();
                } else {
                    text2 = null;
                }
            } else {
                text2 = null;
            }
            if ((dirtyFlags & 0x3080L) != 0L) {
                if (model != null) {
                    text10Data = model.getItemText10();
                } else {
                    text10Data = null;
                }
                updateLiveDataRegistration(7, text10Data);
                if (text10Data != null) {
                    text10 = text10Data.getValue();
                } else {
                    text10 = null;
                }
            } else {
                text10Data = null;
                text10 = null;
            }
            // The mask also includes the text8 and text6 bits (0x1 and 0x8), because itemLayout7
            // and itemLayout5 depend on both the flag and their text.
            if ((dirtyFlags & 0x3109L) != 0L) {
                LiveData<Boolean> layout1ShownData;
                if (model != null) {
                    layout1ShownData = model.getItemLayout1Visible();
                } else {
                    layout1ShownData = null;
                }
                updateLiveDataRegistration(8, layout1ShownData);
                if (layout1ShownData != null) {
                    layout1Shown = layout1ShownData.getValue();
                } else {
                    layout1Shown = null;
                }
                long mask = dirtyFlags & 0x3100L;
                if (mask != 0L) {
                    // A null flag is recorded separately so the later unboxing for itemLayout1
                    // cannot throw.
                    layout1ShownNull = layout1Shown == null;
                    if (mask != 0L) {
                        dirtyFlags |= layout1ShownNull ? 33554432L : 16777216L;
                    }
                } else {
                    layout1ShownNull = false;
                }
                // safeUnbox turns null into false, so a null flag hides itemLayout1 but shows
                // itemLayout3. For example, null gives layout1Visible false and layout3Visible
                // true.
                layout3Visible = !ViewDataBinding.safeUnbox(layout1Shown);
                // Local bit 0x20000 asks for text8 to be read when itemLayout3 is visible, even if
                // only the flag changed and text8's own block was skipped.
                if ((dirtyFlags & 0x3101L) != 0L) {
                    if (layout3Visible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Local bit 0x2000000000 does the same for text6, which feeds itemLayout5.
                if ((dirtyFlags & 0x3108L) != 0L) {
                    if (layout3Visible) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                layout1Shown = null;
                layout3Visible = false;
                layout1ShownNull = false;
            }
            if ((dirtyFlags & 0x3200L) != 0L) {
                if (model != null) {
                    text14Data = model.getItemText14();
                } else {
                    text14Data = null;
                }
                updateLiveDataRegistration(9, text14Data);
                if (text14Data != null) {
                    text14 = text14Data.getValue();
                } else {
                    text14 = null;
                }
            } else {
                text14Data = null;
                text14 = null;
            }
            if ((dirtyFlags & 0x3400L) != 0L) {
                if (model != null) {
                    text12Data = model.getItemText12();
                } else {
                    text12Data = null;
                }
                updateLiveDataRegistration(10, text12Data);
                if (text12Data != null) {
                    text12 = text12Data.getValue();
                } else {
                    text12 = null;
                }
            } else {
                text12Data = null;
                text12 = null;
            }
            // The mask covers the type bit and every text whose row visibility depends on the
            // type: slots 2, 4, 5, 7, 9 and 10.
            if ((dirtyFlags & 0x3eb4L) != 0L) {
                LiveData<Integer> typeData;
                if (model != null) {
                    typeData = model.getType();
                } else {
                    typeData = null;
                }
                updateLiveDataRegistration(11, typeData);
                // A null LiveData or null value gives type 0, which counts as "not 1", "not 2",
                // and so on below.
                type = ViewDataBinding.safeUnbox(typeData != null ? typeData.getValue() : null);
                if ((dirtyFlags & 0x3e14L) != 0L) {
                    typeIsOne = type == 1;
                    if ((dirtyFlags & 0x3804L) != 0L) {
                        // Bit 0x8000 or 0x200000 (set just below) requests text18 for itemLayout22
                        // or itemLayout17. Either way text18 is read when the type or text18
                        // changes.
                        dirtyFlags |= typeIsOne ? 32768L : 16384L;
                    }
                    if ((dirtyFlags & 0x3c00L) != 0L) {
                        if (typeIsOne) {
                            // When the type is not 1, bit 0x400000 lets the later check test for
                            // type 4, giving the rule "type 1 or 4" for itemLayout11.
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    if ((dirtyFlags & 0x3a00L) != 0L) {
                        // Bit 0x80000000 requests text14 only when the type is 1, the only case in
                        // which itemLayout13 can show.
                        dirtyFlags |= typeIsOne ? 2147483648L : 1073741824L;
                    }
                    if ((dirtyFlags & 0x3810L) != 0L) {
                        if (typeIsOne) {
                            // Bit 0x800000000 requests text21 only when the type is 1, the only
                            // case in which itemLayout20 can show.
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                } else {
                    typeIsOne = false;
                }
                long mask = dirtyFlags & 0x3804L;
                if (mask != 0L) {
                    typeNotOne = type != 1;
                    if (mask != 0L) {
                        dirtyFlags |= typeNotOne ? 2097152L : 1048576L;
                    }
                } else {
                    typeNotOne = false;
                }
                long mask1 = dirtyFlags & 0x38a0L;
                if (mask1 != 0L) {
                    typeIsTwo = type == 2;
                    if (mask1 != 0L) {
                        // When the type is not 2, bit 0x4000000 lets the later check test for type
                        // 3, giving the rule "type 2 or 3" for itemLayout9 and itemLayout15.
                        if (typeIsTwo) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    typeIsTwo = false;
                }
            } else {
                type = 0;
                typeIsOne = false;
                typeNotOne = false;
                typeIsTwo = false;
            }
        } else {
            type = 0;
            typeIsOne = false;
            typeIsTwo = false;
            text2 = null;
            text4 = null;
            text6Data = null;
            text18Data = null;
            text16Data = null;
            text16 = null;
            text10 = null;
            text21Data = null;
            text21 = null;
            text18 = null;
            text6 = null;
            text8Data = null;
            text10Data = null;
            text8 = null;
            layout1Shown = null;
            layout3Visible = false;
            text14Data = null;
            text14 = null;
            text12Data = null;
            text12 = null;
            layout1ShownNull = false;
            typeNotOne = false;
        }
        boolean layout7Visible;
        // Re-fetches text8 in case its block was skipped; text8Data and text8 are still null then.
        // For example, a flag-only change (bit 0x100) reaches here with layout3Visible true.
        // itemText8's text is not rewritten, since bit 0x1 is not dirty.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (model != null) {
                text8Data = model.getItemText8();
            }
            updateLiveDataRegistration(0, text8Data);
            if (text8Data != null) {
                text8 = text8Data.getValue();
            }
            layout7Visible = !TextUtils.isEmpty(text8);
        } else {
            layout7Visible = false;
        }
        boolean typeTwoOrThree;
        // Only reached when the type is not 2; type 2 itself is added at the typeIsTwo override
        // further down.
        if ((dirtyFlags & 0x4000000L) != 0L && type == 3) {
            typeTwoOrThree = true;
        } else {
            typeTwoOrThree = false;
        }
        boolean layout17Visible;
        // text18 is read for either type case, because the same text drives itemLayout17 (type not
        // 1) and itemLayout22 (type 1).
        if ((dirtyFlags & 0x208000L) != 0L) {
            if (model != null) {
                text18Data = model.getItemText18();
            }
            updateLiveDataRegistration(2, text18Data);
            if (text18Data != null) {
                text18 = text18Data.getValue();
            }
            layout17Visible = !TextUtils.isEmpty(text18);
        } else {
            layout17Visible = false;
        }
        // Uses the stored null check instead of unboxing layout1Shown, so a null flag hides
        // itemLayout1 rather than throwing.
        boolean layout1Visible = (dirtyFlags & 0x3100L) != 0L && !layout1ShownNull ? layout1Shown.booleanValue() : false;
        boolean typeOneOrFour;
        // Only reached when the type is not 1; type 1 is added through typeIsOne further down.
        if ((dirtyFlags & 0x400000L) != 0L && type == 4) {
            typeOneOrFour = true;
        } else {
            typeOneOrFour = false;
        }
        boolean layout5Visible;
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (model != null) {
                text6Data = model.getItemText6();
            }
            updateLiveDataRegistration(3, text6Data);
            if (text6Data != null) {
                text6 = text6Data.getValue();
            }
            layout5Visible = !TextUtils.isEmpty(text6);
        } else {
            layout5Visible = false;
        }
        boolean layout20Visible;
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (model != null) {
                text21Data = model.getItemText21();
            }
            updateLiveDataRegistration(4, text21Data);
            if (text21Data != null) {
                text21 = text21Data.getValue();
            }
            layout20Visible = !TextUtils.isEmpty(text21);
        } else {
            layout20Visible = false;
        }
        boolean layout13Visible;
        // The model is asked again; when it is null, the LiveData from the earlier block (also
        // null in that case) is kept.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            LiveData<String> data = model != null ? model.getItemText14() : text14Data;
            updateLiveDataRegistration(9, data);
            if (data != null) {
                text14 = data.getValue();
            }
            layout13Visible = !TextUtils.isEmpty(text14);
        } else {
            layout13Visible = false;
        }
        boolean layout22Visible;
        // Splits one non-empty check into two exclusive rows. For example, type 1 with text "x"
        // shows itemLayout22 and hides itemLayout17; type 0 or 3 does the reverse; empty text
        // hides both.
        if ((dirtyFlags & 0x3804L) != 0L) {
            layout22Visible = typeIsOne ? layout17Visible : false;
            if (!typeNotOne) {
                layout17Visible = false;
            }
        } else {
            layout17Visible = false;
            layout22Visible = false;
        }
        // itemLayout7 needs both a visible itemLayout3 and non-empty text8; otherwise it is forced
        // hidden.
        if ((dirtyFlags & 0x3101L) == 0L || !layout3Visible) {
            layout7Visible = false;
        }
        long mask = dirtyFlags & 0x3c00L;
        if (mask != 0L) {
            // Completes "type 1 or 4": for example, type 4 came through the 0x400000 path, and
            // type 1 is set here.
            if (typeIsOne) {
                typeOneOrFour = true;
            }
            if (mask != 0L) {
                // Bit 0x80000 requests text12 only when itemLayout11 could be visible.
                dirtyFlags |= typeOneOrFour ? 524288L : 262144L;
            }
        } else {
            typeOneOrFour = false;
        }
        if ((dirtyFlags & 0x38a0L) != 0L) {
            // Completes "type 2 or 3" the same way. Bits 0x20000000 and 0x200000000 then request
            // text10 and text16.
            if (typeIsTwo) {
                typeTwoOrThree = true;
            }
            if ((dirtyFlags & 0x3880L) != 0L) {
                dirtyFlags |= typeTwoOrThree ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x3820L) != 0L) {
                dirtyFlags |= typeTwoOrThree ? 8589934592L : 4294967296L;
            }
        } else {
            typeTwoOrThree = false;
        }
        long mask1 = dirtyFlags & 0x3a00L;
        // itemLayout13 shows only for type 1 with non-empty text14. mask1 also decides below
        // whether its visibility is written at all.
        if (mask1 == 0L || !typeIsOne) {
            layout13Visible = false;
        }
        long mask2 = dirtyFlags & 0x3810L;
        if (mask2 == 0L || !typeIsOne) {
            layout20Visible = false;
        }
        long mask3 = dirtyFlags & 0x3108L;
        // itemLayout5 follows the same rule as itemLayout7, using text6: it needs a visible
        // itemLayout3 and non-empty text.
        if (mask3 == 0L || !layout3Visible) {
            layout5Visible = false;
        }
        boolean layout15Visible;
        if ((dirtyFlags & 0x200000000L) != 0L) {
            LiveData<String> data = model != null ? model.getItemText16() : text16Data;
            updateLiveDataRegistration(5, data);
            if (data != null) {
                text16 = data.getValue();
            }
            layout15Visible = !TextUtils.isEmpty(text16);
        } else {
            layout15Visible = false;
        }
        boolean layout9Visible;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            LiveData<String> data = model != null ? model.getItemText10() : text10Data;
            updateLiveDataRegistration(7, data);
            if (data != null) {
                text10 = data.getValue();
            }
            layout9Visible = !TextUtils.isEmpty(text10);
        } else {
            layout9Visible = false;
        }
        boolean layout11Visible;
        if ((dirtyFlags & 0x80000L) != 0L) {
            LiveData<String> data = model != null ? model.getItemText12() : text12Data;
            updateLiveDataRegistration(10, data);
            if (data != null) {
                text12 = data.getValue();
            }
            layout11Visible = !TextUtils.isEmpty(text12);
        } else {
            layout11Visible = false;
        }
        long mask4 = dirtyFlags & 0x3c00L;
        // Final gates. For example, type 4 with text12 "a" shows itemLayout11; type 2 with empty
        // text10 hides itemLayout9 even though the type matches.
        if (mask4 == 0L || !typeOneOrFour) {
            layout11Visible = false;
        }
        long mask5 = dirtyFlags & 0x3880L;
        if (mask5 == 0L || !typeTwoOrThree) {
            layout9Visible = false;
        }
        long mask6 = dirtyFlags & 0x3820L;
        if (mask6 == 0L || !typeTwoOrThree) {
            layout15Visible = false;
        }
        // Views are written only when a relevant bit is dirty, so untouched rows keep their
        // current text and visibility.
        if ((dirtyFlags & 0x3100L) != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout1, layout1Visible, null, null);
            ViewBindingAdapters.bindVisibility(itemLayout3, layout3Visible, null, null);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(itemText10, text10);
        }
        if (mask4 != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout11, layout11Visible, null, null);
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            TextViewBindingAdapter.setText(itemText12, text12);
        }
        if (mask1 != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout13, layout13Visible, null, null);
        }
        if ((0x3200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(itemText14, text14);
        }
        if (mask6 != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout15, layout15Visible, null, null);
        }
        if ((0x3020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(itemText16, text16);
        }
        if ((dirtyFlags & 0x3804L) != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout17, layout17Visible, null, null);
            ViewBindingAdapters.bindVisibility(itemLayout22, layout22Visible, null, null);
        }
        // The same text18 value fills both itemText18 and itemText23, one of which sits in the row
        // that is visible for the current type.
        if ((dirtyFlags & 0x3004L) != 0L) {
            TextViewBindingAdapter.setText(itemText18, text18);
            TextViewBindingAdapter.setText(itemText23, text18);
        }
        // itemText19 is shown only when the type is exactly 1; a null type (0) hides it.
        if ((0x3800L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(itemText19, typeIsOne, null, null);
        }
        if ((0x3040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(itemText2, text2);
        }
        if (mask2 != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout20, layout20Visible, null, null);
        }
        if ((0x3010L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(itemText21, text21);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            TextViewBindingAdapter.setText(itemText4, text4);
        }
        if (mask3 != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout5, layout5Visible, null, null);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(itemText6, text6);
        }
        // Mask 0x3101 matches the one used to derive layout7Visible, so itemLayout7 is rewritten
        // whenever the flag or text8 changes.
        if ((dirtyFlags & 0x3101L) != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout7, layout7Visible, null, null);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(itemText8, text8);
        }
        // mask5 also includes the text10 bit, so a change to text10 alone still re-evaluates
        // itemLayout9's visibility.
        if (mask5 != 0L) {
            ViewBindingAdapters.bindVisibility(itemLayout9, layout9Visible, null, null);
        }
    }
}
