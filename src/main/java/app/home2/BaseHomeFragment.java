package app.home2;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import ui.base.BaseViewModel;

/**
 * Hilt base of MacHomeFragment2. observeViewModels runs once the view exists; reloadIfNeeded runs
 * when the page comes back to the front, where a load deferred while it was hidden (dataLoaded
 * false) catches up.
 */
public abstract class BaseHomeFragment extends HiltFragment {

    public void addViewModel(BaseViewModel viewModel) {
        initViewModel(viewModel);
    }

    public void observeViewModels() {
    }

    public void reloadIfNeeded() {
    }

    /**
     * True while the page is in front: resumed and not hidden.
     */
    public boolean isPageVisible() {
        return isResumed() && !isHidden();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModels();
    }

    @Override
    public void loadOnFirstResume() {
        super.loadOnFirstResume();
        reloadIfNeeded();
    }

    @Override
    public void injectInto(Object component) {
        ((HomeListViewModelInjector) component).inject(Casts.<MacHomeFragment2>unsafeCast(this));
    }
}
