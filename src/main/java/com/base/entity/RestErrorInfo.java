package com.base.entity;

import net.jalvovia.ApiResponse;

/**
 * A failed request as a view model reports it to its page: the response the server sent, or one
 * built from the request's exception.
 */
public class RestErrorInfo {

    public ApiResponse apiResponse;

    public RestErrorInfo(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }
}
