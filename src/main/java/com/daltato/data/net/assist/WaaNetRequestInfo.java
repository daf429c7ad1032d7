/*
 * Generic API result whose code and message come from WaaBaseData, with a nullable payload of type
 * T.
 */
package com.daltato.data.net.assist;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import network.result.ApiResult;

@Keep
public class WaaNetRequestInfo<T> extends WaaBaseData implements ApiResult<T> {

    @Nullable
    private T data;

    @NonNull
    @Override
    public String getCode() {
        return getBaseCode();
    }

    @Nullable
    @Override
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isOK() {
        // Only code "0" or "200" counts as success; a null code fails both equals checks and
        // yields false.
        return "0".equals(code) || "200".equals(code);
    }
}
