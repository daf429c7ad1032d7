package app.base.main.di.component;

import com.daltato.machine.workspace.mvvmdemo.MvvmDemoActivity;

/**
 * Component contract for injecting a MvvmDemoActivity.
 */
public interface MvvmDemoActivityInjector {
    void injectMvvmDemoActivity(MvvmDemoActivity activity);
}
