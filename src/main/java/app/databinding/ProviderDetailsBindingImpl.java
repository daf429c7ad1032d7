/*
 * Binds a provider details screen layout to a ProviderDetailsViewModel, an AppBarStateListener and
 * a click proxy. The constructor maps the inflated views into fields, creates three click
 * callbacks and requests a full first pass. Setters and LiveData change callbacks each OR a bit
 * into the shared mDirtyFlags under the object's lock and then ask for a rebind. executeBindings()
 * takes and clears those bits, re-subscribes to the view model's five LiveData sources and writes
 * only the views whose mask overlaps the taken bits. Clicks come back through onClick(), which
 * forwards them to whichever action listener is current.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.base.entity.ImageAllInfoEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltato.machine.R;
import com.daltato.machine.machine.provider.ProviderDetailsActivity;
import com.daltato.machine.machine.provider.entity.CompanyEntity;
import com.daltato.widget.magicindicator.MagicIndicator;
import app.appbar.AppBarStateListener;
import app.adapter2.AppBarBindingAdapters;
import listeners.BindingClickListener;
import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;
import app.adapter2.ClickCallback;
import machine.company.ProviderDetailsViewModel;

/**
 * 详情页
 */
public class ProviderDetailsBindingImpl extends ProviderDetailsBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings() receives null for them.
        sIncludes = null;
        // These views carry no binding expression but still need a field. Each id maps to its slot
        // in the bindings array that mapBindings() fills, here slots 15 to 23 of 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 15);
        sViewsWithIds.put(com.bytedance.sdk.openadsdk.R.id.coordinator, 16);
        sViewsWithIds.put(R.id.item_job_recommend_cl, 17);
        sViewsWithIds.put(R.id.item_machine_list_more, 18);
        sViewsWithIds.put(R.id.mine_image, 19);
        sViewsWithIds.put(R.id.tags, 20);
        sViewsWithIds.put(R.id.mine_icons, 21);
        sViewsWithIds.put(R.id.company_tab_indicator, 22);
        sViewsWithIds.put(R.id.company_tab_viewpager, 23);
    }
    // dirty flags: bits 0-4 observed live data, 5-7 variables, 8 invalidate all
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView mineBadge;
    // listeners
    @Nullable
    public final BindingClickListener callback2;
    @Nullable
    public final BindingClickListener callback3;
    @Nullable
    public final BindingClickListener callback1;

    public ProviderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array: slots 0 to 14 hold the views this class binds, and
        // 15 to 23 hold those listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ProviderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the superclass is the number of observable slots, matching local field
        // ids 0 to 4 used by onFieldChange() and updateLiveDataRegistration(). Each bindings index
        // must match the view's declared type, or the cast throws ClassCastException.
        super(bindingComponent, root, 5, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[16], (ImageView) bindings[2], (ImageView) bindings[5], (AppCompatImageView) bindings[19], (LinearLayout) bindings[10], (MagicIndicator) bindings[22], (ViewPager2) bindings[23], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[4], (View) bindings[15]);
        // The tags were needed only by mapBindings() to locate these views, so they are cleared
        // once the views sit in fields.
        this.appBar.setTag(null);
        this.bannerImage.setTag(null);
        this.avatarImage.setTag(null);
        this.companyTabContainer.setTag(null);
        // The root layout (slot 0) and the badge (slot 8) are held in this class rather than in
        // the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mineBadge = (TextView) bindings[8];
        this.mineBadge.setTag(null);
        this.mTitle.setTag(null);
        this.mTitleTime.setTag(null);
        this.txtCompanyName.setTag(null);
        this.txtDesc.setTag(null);
        this.txtTime.setTag(null);
        this.titleText.setTag(null);
        this.txtUsername.setTag(null);
        this.txtTitle2.setTag(null);
        this.verifiedTag.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        callback2 = new BindingClickListener(this, 2);
        // The second argument is the id that onClick() switches on. Id 1 goes to the avatar, 2 to
        // the badge and 3 to the tab container, as wired in executeBindings().
        callback3 = new BindingClickListener(this, 3);
        callback1 = new BindingClickListener(this, 1);
        // This call must come after the callbacks exist, because the first pass attaches them to
        // views under bit 0x100.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings() still has work, including the initial all-ones
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x100 is part of every mask in executeBindings(), so it alone forces
            // every view to rebind.
            mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings() rather than running it now, so several changes close
        // together merge into one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The numeric ids are the same ones each setter passes to notifyPropertyChanged(). An
        // unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (33 == variableId) {
            setViewModel((ProviderDetailsViewModel) variable);
        } else if (2 == variableId) {
            setPresenter((AppBarStateListener) variable);
        } else if (3 == variableId) {
            setActionListener((ProviderDetailsActivity.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable AppBarStateListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x40 is tested only by mask 0x140, so a new presenter rebinds just the app bar
            // offset listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sets 0x80, but no mask in executeBindings() tests that bit. The click handlers read actionListener when a
     * click happens, so replacing it needs no view update.
     */
    public void setActionListener(@Nullable ProviderDetailsActivity.ClickProxy ActionListener) {
        this.actionListener = ActionListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ProviderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in every LiveData mask (0x121, 0x122, 0x124, 0x128, 0x130). A new view
            // model therefore re-subscribes all five sources and rewrites their views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings(). An unknown slot
        // returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0:
                // Slot numbers match executeBindings(): 0 is the title, 1 the time, 2 the company,
                // 3 the title time and 4 the second title.
                return onChangeViewModelLive0((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelLive1((LiveData<String>) object, fieldId);
            case 2:
                return onChangeCompanyLive((MutableLiveData<CompanyEntity>) object, fieldId);
            case 3:
                return onChangeViewModelLive3((LiveData<String>) object, fieldId);
            case 4:
                return onChangeMediatorLive((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelLive0(LiveData<String> ViewModelLive, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is bit 0x1 marked and true
        // returned, so a rebind gets scheduled; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLive1(LiveData<String> ViewModelLive, int fieldId) {
        // Bit 0x2 drives only the time text, through mask 0x122.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCompanyLive(MutableLiveData<CompanyEntity> CompanyLive, int fieldId) {
        // Bit 0x4 refreshes every company-derived view together, under mask 0x124.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLive3(LiveData<String> ViewModelLive, int fieldId) {
        // Bit 0x8 drives the title time text, through mask 0x128.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMediatorLive(MediatorLiveData<String> MediatorLive, int fieldId) {
        // Bit 0x10 drives the second title, through mask 0x130.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step matters for changes that arrive while
        // views are being written. Such a change sets a fresh bit and schedules another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are read once into locals so the whole pass uses one consistent view model
        // and presenter.
        ProviderDetailsViewModel viewModel = this.viewModel;
        AppBarStateListener presenter = this.presenter;
        int titleTextNull;
        String companyAddr;
        String companyDesc;
        boolean companyNotMine;
        Drawable avatarDrawable;
        String titleTimeValue;
        String titleTextValue;
        String timeTextValue;
        String companyLogoServer;
        int titleTimeNull;
        String companyCname;
        Boolean companyIsCheck;
        String companyUname;
        String title2Value;

        // 0x13f is the union of the five LiveData bits, the view model bit 0x20 and the
        // full-refresh bit 0x100. If none of these is set, every derived value stays null or
        // false.
        if ((dirtyFlags & 0x13fL) != 0) {
            // Each source's mask is its own bit plus 0x20 and 0x100; for the title text, 0x121 =
            // 0x100 | 0x20 | 0x1.
            long titleTextDirty = dirtyFlags & 0x121L;
            if (titleTextDirty != 0) {
                LiveData<String> titleTextLive;
                if (viewModel != null) {
                    titleTextLive = viewModel.getTitleText();
                } else {
                    titleTextLive = null;
                }
                // Re-registering on every pass moves the observer to the current view model's
                // LiveData. With a null view model, slot 0 is left with nothing to observe.
                updateLiveDataRegistration(0, titleTextLive);
                if (titleTextLive != null) {
                    titleTextValue = titleTextLive.getValue();
                } else {
                    titleTextValue = null;
                }
                // A null title is recorded here so it can be shown as an empty string later. For
                // example, a LiveData holding null gives titleTextNull = 1, and the title view
                // then receives "".
                if (titleTextValue == null) {
                    titleTextNull = 1;
                } else {
                    titleTextNull = 0;
                }
                if (titleTextDirty != 0) {
                    if (titleTextNull != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                titleTextValue = null;
                titleTextNull = 0;
            }

            if ((dirtyFlags & 0x122L) != 0) {
                LiveData<String> timeTextLive;
                if (viewModel != null) {
                    timeTextLive = viewModel.getTimeText();
                } else {
                    timeTextLive = null;
                }
                // The time text is passed on unchanged, so a null value reaches setText as null.
                updateLiveDataRegistration(1, timeTextLive);
                if (timeTextLive != null) {
                    timeTextValue = timeTextLive.getValue();
                } else {
                    timeTextValue = null;
                }
            } else {
                timeTextValue = null;
            }

            // One company snapshot feeds eight views, so they are all refreshed together whenever
            // the company changes.
            long companyDirty = dirtyFlags & 0x124L;
            if (companyDirty != 0) {
                LiveData companyLive;
                if (viewModel != null) {
                    companyLive = viewModel.getCompany();
                } else {
                    companyLive = null;
                }
                updateLiveDataRegistration(2, companyLive);
                CompanyEntity companyLiveGetValue;
                if (companyLive != null) {
                    // getValue() may return null before any value is set; all company fields then
                    // fall back to null.
                    companyLiveGetValue = (CompanyEntity) companyLive.getValue();
                } else {
                    companyLiveGetValue = null;
                }
                Boolean companyIsVip;
                ImageAllInfoEntity companyLogo;
                Boolean companyIsMine;
                if (companyLiveGetValue != null) {
                    companyAddr = companyLiveGetValue.getAddr();
                    companyCname = companyLiveGetValue.getCname();
                    companyIsCheck = companyLiveGetValue.isCheck();
                    companyLogo = companyLiveGetValue.getLogo();
                    companyIsMine = companyLiveGetValue.getIs_mine();
                    companyIsVip = companyLiveGetValue.isVip();
                    companyUname = companyLiveGetValue.getUname();
                    companyDesc = companyLiveGetValue.getDesc();
                } else {
                    companyLogo = null;
                    companyIsMine = null;
                    companyDesc = null;
                    companyAddr = null;
                    companyCname = null;
                    companyIsCheck = null;
                    companyIsVip = null;
                    companyUname = null;
                }
                // safeUnbox turns a null Boolean into false, so an unknown company counts as
                // neither mine nor VIP.
                boolean isMine = ViewDataBinding.safeUnbox(companyIsMine);
                boolean isVip = ViewDataBinding.safeUnbox(companyIsVip);
                if (companyDirty != 0) {
                    if (isVip) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (companyLogo != null) {
                    companyLogoServer = companyLogo.server;
                } else {
                    companyLogoServer = null;
                }
                // Example: is_mine null gives isMine false and companyNotMine true, and that value
                // is handed to the badge visibility adapter.
                companyNotMine = !isMine;
                // The drawable is loaded from the avatar's own context. A VIP company gets
                // provider_vip3; every other case, a null company included, gets ic_staff.
                avatarDrawable = isVip ? AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.provider_vip3)
                        : AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_staff);
            } else {
                avatarDrawable = null;
                companyLogoServer = null;
                companyNotMine = false;
                companyDesc = null;
                companyAddr = null;
                companyCname = null;
                companyIsCheck = null;
                companyUname = null;
            }

            long titleTimeDirty = dirtyFlags & 0x128L;
            if (titleTimeDirty != 0) {
                LiveData<String> titleTimeLive;
                if (viewModel != null) {
                    titleTimeLive = viewModel.getTitleTimeText();
                } else {
                    titleTimeLive = null;
                }
                // Slot 3 is registered with the title time source, and its null value is handled
                // the same way as the title text.
                updateLiveDataRegistration(3, titleTimeLive);
                if (titleTimeLive != null) {
                    titleTimeValue = titleTimeLive.getValue();
                } else {
                    titleTimeValue = null;
                }
                if (titleTimeValue == null) {
                    titleTimeNull = 1;
                } else {
                    titleTimeNull = 0;
                }
                if (titleTimeDirty != 0) {
                    if (titleTimeNull != 0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                titleTimeValue = null;
                titleTimeNull = 0;
            }

            if ((dirtyFlags & 0x130L) != 0) {
                LiveData title2Live;
                if (viewModel != null) {
                    title2Live = viewModel.getTitle2Text();
                } else {
                    title2Live = null;
                }
                // Slot 4 holds the second title source. Its value is cast to String, so a source
                // holding another type would throw here.
                updateLiveDataRegistration(4, title2Live);
                if (title2Live != null) {
                    title2Value = (String) title2Live.getValue();
                } else {
                    title2Value = null;
                }
            } else {
                title2Value = null;
            }
        } else {
            title2Value = null;
            avatarDrawable = null;
            timeTextValue = null;
            companyUname = null;
            titleTextNull = 0;
            titleTimeNull = 0;
            titleTimeValue = null;
            companyCname = null;
            companyNotMine = false;
            companyDesc = null;
            companyAddr = null;
            companyIsCheck = null;
            titleTextValue = null;
            companyLogoServer = null;
        }
        // The presenter mask 0x140 is tested outside the 0x13f block because a presenter change
        // touches no LiveData.
        long presenterDirty = dirtyFlags & 0x140L;
        long titleTimeDirty = dirtyFlags & 0x128L;
        // Worked case: when the title time is dirty, a null value becomes "", while a non-null
        // value passes through unchanged.
        if (titleTimeDirty != 0) {
            if (titleTimeNull != 0) {
                titleTimeValue = "";
            }
        } else {
            titleTimeValue = null;
        }
        long titleTextDirty = dirtyFlags & 0x121L;
        String titleTextOrEmpty;
        // The same null-to-empty rule applies to the title text; outside its mask the value stays
        // null and is never written.
        if (titleTextDirty != 0) {
            titleTextOrEmpty = titleTextNull != 0 ? "" : titleTextValue;
        } else {
            titleTextOrEmpty = null;
        }
        if (presenterDirty != 0) {
            // The app bar receives the current presenter on each such rebind, null included.
            AppBarBindingAdapters.bindOffsetChangedListener(this.appBar, presenter);
        }
        // All company views share mask 0x124. The banner receives the logo's server path together
        // with the default banner drawable from the same context.
        if ((dirtyFlags & 0x124L) != 0) {
            ImageView logoView = this.bannerImage;
            ImageBindingAdapters.bindImage(logoView, companyLogoServer, AppCompatResources.getDrawable(logoView.getContext(), R.drawable.shop_company_details_default_banner), null, 4.0F, null, null, null, null);
            ImageViewBindingAdapter.setImageDrawable(this.avatarImage, avatarDrawable);
            ViewBindingAdapters.bindVisibility(this.mineBadge, companyNotMine, null, null);
            TextViewBindingAdapter.setText(this.mTitle, companyAddr);
            TextViewBindingAdapter.setText(this.txtCompanyName, companyCname);
            TextViewBindingAdapter.setText(this.txtDesc, companyDesc);
            TextViewBindingAdapter.setText(this.txtUsername, companyUname);
            // companyIsCheck is passed as a boxed Boolean and is null when there is no company.
            ViewBindingAdapters.bindVisibility(this.verifiedTag, companyIsCheck, null, null);
        }
        // Click handlers are attached only on a full refresh. The callbacks are fixed objects that
        // read actionListener at click time, so later listener changes need no rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapters.bindDoClick(this.avatarImage, this.callback1);
            ViewBindingAdapters.bindDoClick(this.companyTabContainer, this.callback3);
            ViewBindingAdapters.bindDoClick(this.mineBadge, this.callback2);
        }
        // Each text view below is written only when its own mask matches, so changes to unrelated
        // LiveData leave it alone.
        if (titleTimeDirty != 0) {
            TextViewBindingAdapter.setText(this.mTitleTime, titleTimeValue);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.txtTime, timeTextValue);
        }
        if (titleTextDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextOrEmpty);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle2, title2Value);
        }
    }

    // callback impls
    private void _internalCallbackOnClick(int sourceId) {
        // The current listener is read once into a local. If no listener is set, the click does
        // nothing.
        ProviderDetailsActivity.ClickProxy actionListener = this.actionListener;
        boolean actionListenerNotNull = actionListener != null;
        if (actionListenerNotNull) {
            // Reached from callback 1 on the avatar image.
            actionListener.onVipClick();
        }
    }

    private void _internalCallbackOnClick1(int sourceId) {
        ProviderDetailsActivity.ClickProxy actionListener = this.actionListener;
        boolean actionListenerNotNull = actionListener != null;
        if (actionListenerNotNull) {
            // Reached from callback 3 on the tab container, even though the method name ends in 1.
            actionListener.onExpandClick();
        }
    }

    private void _internalCallbackOnClick2(int sourceId) {
        ProviderDetailsActivity.ClickProxy actionListener = this.actionListener;
        boolean actionListenerNotNull = actionListener != null;
        if (actionListenerNotNull) {
            // Reached from callback 2 on the badge.
            actionListener.onCallClick();
        }
    }

    @Override
    public final void onClick(int callbackId) {
        // Ids other than 1 to 3 match no case and do nothing.
        switch (callbackId) {
            case 1: {
                _internalCallbackOnClick(callbackId);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(callbackId);
                break;
            }
            case 3: {
                _internalCallbackOnClick1(callbackId);
                break;
            }
        }
    }
}
