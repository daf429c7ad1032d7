// Stand-in for Umeng one-key login (not served by any registry): reports one-key login unavailable, so the app falls back to SMS login.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.umeng.umverify.listener.UMOnLoginPhoneListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {

    /** Code of every failure here: no carrier gateway can be reached from this build. */
    public static final String CODE_UNAVAILABLE = "-1";

    private static final String UNAVAILABLE_MSG = "one-key login is not available";

    private final Context context;

    private UMVerifyHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMVerifyHelper getInstance(Context context) {
        return new UMVerifyHelper(context);
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String secret) {
    }

    /** CMCC, CUCC or CTCC from the SIM's operator code, else an empty string. */
    public String getCurrentCarrierName() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "";
        }
    }

    public void checkEnvAvailable(int type, UMTokenResultListener listener) {
        post(() -> listener.onTokenFailed(unavailable()));
    }

    public void getLoginToken(int timeout, UMTokenResultListener listener) {
        post(() -> listener.onTokenFailed(unavailable()));
    }

    public void getLoginMaskPhone(int timeout, UMOnLoginPhoneListener listener) {
        post(() -> listener.onGetFailed(unavailable()));
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", UNAVAILABLE_MSG).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
