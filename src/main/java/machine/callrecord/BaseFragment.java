package machine.callrecord;

import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import launch.LaunchViewModelInjector;

/**
 * Hilt base of CallRecordFragment: hideTopBar hides the toolbar and the status bar placeholder when
 * the page sits inside another screen; clearViews is where the page drops its cached views.
 */
public abstract class BaseFragment extends HiltFragment {

    public void clearViews() {
    }

    public void hideTopBar() {
        hideToolbar();
        if (stateBarView != null) {
            stateBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectInto(Object component) {
        ((LaunchViewModelInjector) component).inject(Casts.<CallRecordFragment>unsafeCast(this));
    }
}
