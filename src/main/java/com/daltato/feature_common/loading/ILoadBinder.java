/*
 * Abstract IDataBinder subtype that declares no members of its own.
 */
package com.daltato.feature_common.loading;

import com.daltato.scafold.IDataBinder;

public abstract class ILoadBinder extends IDataBinder {
}
