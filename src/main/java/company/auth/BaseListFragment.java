package company.auth;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import ui.base.BaseViewModel;

/**
 * Hilt base of CompanyInfoListFragment and ProviderListFragment. observeEvents and
 * observeViewModels run once the view exists; onFirstVisible runs on the first resume of each view
 * and by default loads the first page. firstVisible is the page's own first-load flag.
 */
public abstract class BaseListFragment extends HiltFragment {

    public boolean firstVisible;
    private boolean shownOnce;

    public void bindViewModel(BaseViewModel... viewModels) {
        registerViewModels(viewModels);
    }

    public void registerViewModels(BaseViewModel... viewModels) {
        for (BaseViewModel viewModel : viewModels) {
            initViewModel(viewModel);
        }
    }

    public void observeEvents() {
    }

    public void observeViewModels() {
    }

    public void onFirstVisible() {
        loadFirstPage();
    }

    public void loadFirstPage() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeEvents();
        observeViewModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shownOnce) {
            shownOnce = true;
            onFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shownOnce = false;
    }

    @Override
    public void injectInto(Object component) {
        if (this instanceof ProviderListFragment) {
            ((CompanyEditViewModelInjector) component).inject((ProviderListFragment) this);
        } else {
            ((CompanyInfoViewModelInjector) component).inject(Casts.<CompanyInfoListFragment>unsafeCast(this));
        }
    }
}
