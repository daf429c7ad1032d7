package app.home2;

import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import com.daltato.machine.R;

/**
 * Hilt base of MacHomeFragment.
 */
public abstract class BaseMacFragment extends HiltFragment {

    /**
     * Sizes the status bar placeholder of this tab page to the status bar, when the layout has one.
     */
    public void initView() {
        View view = getView();
        if (view != null && view.findViewById(R.id.status_placeholder) != null) {
            adjustPlaceholderHeight();
        }
    }

    @Override
    public void injectInto(Object component) {
        ((HomeViewModelInjector) component).inject(Casts.<MacHomeFragment>unsafeCast(this));
    }
}
