/*
 * Abstract data binder whose subclasses must expose the IErrorBinder2 that binds error state.
 */
package com.daltato.feature_common.combination_ui;

import com.daltato.feature_common.error.fragment.IErrorBinder2;
import com.daltato.scafold.IDataBinder;

public abstract class ICombinationUI2Binder extends IDataBinder {

    public abstract IErrorBinder2 getErrorBinder();

}
