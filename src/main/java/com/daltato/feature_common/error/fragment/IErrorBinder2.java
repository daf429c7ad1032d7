package com.daltato.feature_common.error.fragment;

import com.daltato.scafold.IDataBinder;

import app.base4.ErrorHandler;

/**
 * The same contract as IErrorBinder, placed in the fragment error package.
 */
public abstract class IErrorBinder2 extends IDataBinder {

    public abstract void bindError(ErrorHandler data);

    /** The form the pages call; the same as bindError. */
    public void setErrorHandler(ErrorHandler data) {
        bindError(data);
    }

    public void setHandler(ErrorHandler data) {
        bindError(data);
    }

}
