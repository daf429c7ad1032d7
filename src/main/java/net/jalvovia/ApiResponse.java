/*
 * A generic response envelope with a code, a message and two payload slots. Success means the code
 * string equals "200", and toJson serializes the whole object.
 */
package net.jalvovia;

import json.JsonUtils;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    public String code;
    public String msg;

    public T content;
    public T data;
    

    public boolean isSuccess() {
        return "200".equals(code);
    }


    public String toJson() {
        return JsonUtils.toJson(this);
    }

}
