package machine.ui;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;

/**
 * Hilt base of MacReleaseListFragment and MyReleaseListFragment. observeViewModels runs once the
 * view exists and onFirstVisible on the first resume of each view; ready is the page's own
 * first-load flag.
 */
public abstract class BaseMyReleaseFragment extends HiltFragment {

    public boolean ready;
    private boolean shownOnce;

    public void observeViewModels() {
    }

    public void onFirstVisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        if (this instanceof MyReleaseListFragment) {
            ((MachineEditViewModelInjector) component).inject((MyReleaseListFragment) this);
        } else {
            ((MachineViewModelInjector) component).inject(Casts.<MacReleaseListFragment>unsafeCast(this));
        }
    }
}
