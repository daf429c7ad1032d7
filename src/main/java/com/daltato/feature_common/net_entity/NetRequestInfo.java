/*
 * API result that reads its payload from content or, failing that, from data; success means an
 * integer code of 200.
 */
package com.daltato.feature_common.net_entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import network.result.ApiResult;

/**
 * json解析字段转换
 */
@Keep
public class NetRequestInfo<T> implements ApiResult<T> {

    /**
     * Defaults to -99, so a response without a code is not OK and getCode returns "-99".
     */
    private int code = -99;
    private T content;
    private String msg;
    private T data;


    public boolean coinInsufficient() {
        return code == 303;
    }


    @Override
    public String getCode() {
        return String.valueOf(code);
    }

    public T getContent() {
        // When both content and data are set, content wins.
        return content != null ? content : data;
    }

    @Nullable
    @Override
    public T getData() {
        return getContent();
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isOK() {
        return code == 200;
    }
}
