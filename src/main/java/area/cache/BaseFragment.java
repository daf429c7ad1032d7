package area.cache;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import app.viewmodel.InviteViewModel;

/**
 * Hilt base of SubscriptionFragment. observeViewModels runs once the view exists, refreshData each
 * time the page comes back to the front.
 */
public abstract class BaseFragment extends HiltFragment {

    /**
     * The invite view model of MachineFragment, which also tracks the VIP purchase invite.
     */
    public InviteViewModel getVipModel() {
        return inviteViewModel();
    }

    public void observeViewModels() {
    }

    public void refreshData() {
    }

    public void clearViewCache() {
    }

    /**
     * Covers the page until loadData has started the page's requests; from there the page's own
     * loading binder shows them until their data has come or failed.
     */
    public void showLoading(String message) {
        setProgressVisible(true);
    }

    /**
     * Leaves the page: pops it when it was pushed onto a back stack, else closes the host.
     */
    public void closeFragment() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModels();
    }

    @Override
    public void loadData() {
        super.loadData();
        refreshData();
        setProgressVisible(false);
    }

    @Override
    public void injectInto(Object component) {
        ((AreaViewModelInjector) component).inject(Casts.<SubscriptionFragment>unsafeCast(this));
    }
}
