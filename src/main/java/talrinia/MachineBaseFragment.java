package talrinia;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;

/**
 * Hilt base of TalriNiaFragment. observeData runs once the view exists and onFirstVisible on the
 * first resume of each view; hasLoaded is the page's own first-load flag.
 */
public abstract class MachineBaseFragment extends HiltFragment {

    public boolean hasLoaded;
    private boolean shownOnce;

    public void observeData() {
    }

    public void onFirstVisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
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
        ((TalriNiaViewModelInjector) component).inject(Casts.<TalriNiaFragment>unsafeCast(this));
    }
}
