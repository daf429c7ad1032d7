package talrinia;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;

/**
 * Hilt base of CoinSourceFragment. observeData runs once the view exists and onFirstVisible on the
 * first resume of each view; hasLoaded is the page's own first-load flag.
 */
public abstract class MachineBaseFragment extends HiltFragment {

    public boolean hasLoaded;
    /**
     * Hides BaseFragment's public flag of this name from the pages below, which keep their own
     * private one: Kotlin 1.9 writes such a private property from a lambda without an accessor
     * while a visible field of that name is inherited (IllegalAccessError).
     */
    private boolean dataLoaded;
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
        ((CoinSourceViewModelInjector) component).inject(Casts.<CoinSourceFragment>unsafeCast(this));
    }
}
