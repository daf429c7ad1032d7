/*
 * Integer constants naming a payment success message and four payment result-code strings,
 * assigned once in a static initializer and read through the class's static fields.
 */
package com.daltato.share;

public final class R$string {
    public static final int message_pay_success;
    public static final int resultcode_alipay_ERROR_4000;
    public static final int resultcode_alipay_ERROR_6001;
    public static final int resultcode_alipay_ERROR_6002;
    public static final int resultcode_alipay_ERROR_8000;

    static {
        message_pay_success = 2131886348;
        resultcode_alipay_ERROR_4000 = 2131886557;
        resultcode_alipay_ERROR_6001 = 2131886558;
        resultcode_alipay_ERROR_6002 = 2131886559;
        resultcode_alipay_ERROR_8000 = 2131886560;
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {
    }
}
