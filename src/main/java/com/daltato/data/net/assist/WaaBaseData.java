package com.daltato.data.net.assist;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * The code and message of an assist-service answer; the code reads as "" when the answer has none.
 */
@Keep
public class WaaBaseData {

    protected String code;
    protected String msg;

    @NonNull
    public String getBaseCode() {
        return code == null ? "" : code;
    }
}
