// Stand-in for the iFlytek speech SDK (not served by any registry): an error of a listening session.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** Nothing was heard before listening stopped. */
    public static final int NO_SPEECH = 10118;

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
