/*
 * Combines Hilt's ActivityRetainedComponent with entry points for building activity components and
 * for reaching the retained lifecycle, and leaves every method to a concrete subclass.
 */
package app.base2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.components.ActivityRetainedComponent;

public abstract class BaseFragmentComponent implements
        ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent{
}
