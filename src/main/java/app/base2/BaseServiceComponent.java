/*
 * Joins AppInitializer with Hilt entry points for the fragment getContext flag and the
 * activity-retained component builder. Any implementation must therefore also provide
 * initialize(MyApp).
 */
package app.base2;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseServiceComponent implements
        AppInitializer
        , FragmentGetContextFix.FragmentGetContextFixEntryPoint
        , HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint , dagger.hilt.internal.GeneratedComponent{
}
