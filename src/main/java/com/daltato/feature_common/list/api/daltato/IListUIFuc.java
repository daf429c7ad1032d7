/*
 * Abstract list binder for items of type T that arrive in ListHolder responses of type R. Callers
 * pass a request factory to requestData and use refresh and loadMore. The page index and the item
 * lists are exposed as LiveData.
 */
package com.daltato.feature_common.list.api.daltato;

import androidx.lifecycle.LiveData;

import com.daltato.data.protocol.Resource;
import com.daltato.scafold.IDataBinder;

import java.util.List;

import kotlin.jvm.functions.Function0;

import network.result.ListHolder;

public abstract class IListUIFuc<T, R extends ListHolder<T>> extends IDataBinder {

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void requestData(Function0<LiveData<Resource<R>>> c);

    /**
     * 获取 当前itemCount
     */
    public abstract int getItemCount();

    public abstract LiveData<Integer> getPageIndex();

    public abstract LiveData<List<T>> getMoreData();

    public abstract LiveData<List<T>> getListData();
}
