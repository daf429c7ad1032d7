package machinelist3;

import app.base.HiltFragment;
import app.hilt.Casts;

/**
 * Hilt base of MachineListFragment: lazyLoad runs each time the page comes to the front, and
 * isDataLoaded keeps the page's first load from repeating.
 */
public abstract class BaseListFragment extends HiltFragment {

    public boolean isDataLoaded;

    public void lazyLoad() {
    }

    @Override
    public void loadData() {
        super.loadData();
        lazyLoad();
    }

    @Override
    public void injectInto(Object component) {
        ((MachineListViewModelInjector) component).inject(Casts.<MachineListFragment>unsafeCast(this));
    }
}
