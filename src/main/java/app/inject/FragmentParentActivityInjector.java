package app.inject;

import com.daltato.machine.base.hilt.HiltFragmentParentActivity;

/**
 * Component contract for injecting a HiltFragmentParentActivity.
 */
public interface FragmentParentActivityInjector {
    void inject(HiltFragmentParentActivity activity);
}
