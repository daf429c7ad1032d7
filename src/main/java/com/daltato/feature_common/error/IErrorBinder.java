package com.daltato.feature_common.error;

import com.daltato.scafold.IDataBinder;

import app.base4.ErrorHandler;

public abstract class IErrorBinder extends IDataBinder {

    /**
     * Receives the error handler to show. Subclasses decide how it is displayed.
     */
    public abstract void bindError(ErrorHandler data);

    /** The form the pages call; the same as bindError. */
    public void setErrorHandler(ErrorHandler data) {
        bindError(data);
    }

    public void setHandler(ErrorHandler data) {
        bindError(data);
    }

}
