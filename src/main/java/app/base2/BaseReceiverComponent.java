/*
 * Joins Hilt's ViewModelComponent with the entry point that supplies view-model factories, and
 * declares no members of its own.
 */
package app.base2;

public abstract class BaseReceiverComponent implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
