package app.machine.publish;

import android.os.Bundle;
import android.view.View;

import app.base.HiltFragment;
import app.hilt.Casts;
import com.daltato.machine.R;
import ui.base.BaseViewModel;

/**
 * Hilt base of DriverListFragment. observeEvents runs once the view exists and loadIfNeeded each
 * time the page comes to the front; isLoaded is false while a load is still due.
 */
public abstract class PhoneBindPage extends HiltFragment {

    public boolean isLoaded;

    public void registerViewModel(BaseViewModel viewModel) {
        initViewModel(viewModel);
    }

    public void observeEvents() {
    }

    public void loadIfNeeded() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }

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
        ((ReleaseRecruitWorkerViewModelInjector) component).inject(Casts.<DriverListFragment>unsafeCast(this));
    }
}
