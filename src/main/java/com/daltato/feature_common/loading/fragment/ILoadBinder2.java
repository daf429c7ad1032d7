/*
 * Abstract IDataBinder subtype with no members, kept separate from ILoadBinder in its own package.
 */
package com.daltato.feature_common.loading.fragment;

import com.daltato.scafold.IDataBinder;

public abstract class ILoadBinder2 extends IDataBinder {
}
