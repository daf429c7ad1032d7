/*
 * Abstract data binder whose subclasses must expose an IErrorBinder for binding error handlers.
 */
package com.daltato.feature_common.combination_ui;

import com.daltato.feature_common.error.IErrorBinder;
import com.daltato.scafold.IDataBinder;

public abstract class ICombinationUIBinder extends IDataBinder {

    public abstract IErrorBinder getErrorBinder();

}
