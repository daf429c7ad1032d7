/*
 * Abstract list binder like the ListHolder variant, except that T is the whole response type.
 * requestData takes a factory of Resource<T> LiveData, and the refresh, more and list data are
 * each exposed as LiveData<T> rather than as a list.
 */
package com.daltato.feature_common.list.api.mac;

import androidx.lifecycle.LiveData;

import com.daltato.data.protocol.Resource;
import com.daltato.scafold.IDataBinder;

import kotlin.jvm.functions.Function0;

public abstract class MacIListUIFuc<T> extends IDataBinder {

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void requestData(Function0<LiveData<Resource<T>>> c);
    /**
     * 获取 当前itemCount
     */
    public abstract int getItemCount();

    public abstract LiveData<Integer> getPageIndex();

    public abstract LiveData<T> getRefreshData();

    public abstract LiveData<T> getMoreData();

    public abstract LiveData<T> getListData();

}
