package app.home;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import mine.MineViewModelInjector;
import ui.base.BaseViewModel;

/**
 * Hilt base of UserCenterFragment. observeViewModels runs once the view exists, onFirstVisible on
 * the first resume of each view, and onResumeLoad on every resume; isReady holds while the view
 * exists.
 */
public abstract class BaseFragment extends HiltFragment {

    private boolean shownOnce;

    public void registerViewModels(BaseViewModel... viewModels) {
        for (BaseViewModel viewModel : viewModels) {
            initViewModel(viewModel);
        }
    }

    public void observeViewModels() {
    }

    public void onFirstVisible() {
    }

    public void onResumeLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isReady = true;
        observeViewModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shownOnce) {
            shownOnce = true;
            onFirstVisible();
        }
        onResumeLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isReady = false;
        shownOnce = false;
    }

    @Override
    public void injectInto(Object component) {
        ((MineViewModelInjector) component).inject(Casts.<UserCenterFragment>unsafeCast(this));
    }
}
