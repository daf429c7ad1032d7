// Stand-in for JPush UPS (not served by any registry): gives this install a registration id once the privacy gate is open.
package cn.jpush.android.ups;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.SecureRandom;

import cn.jiguang.api.utils.JCollectionAuth;

public final class JPushUPSManager {

    public interface Callback {
        void onResult(TokenResult result);
    }

    private static final String PREFS = "jpush_standin";
    private static final String KEY_TOKEN = "registration_id";

    private JPushUPSManager() {
    }

    /**
     * Answers on the main thread: a blank app key fails (code 1); otherwise, once the user has agreed
     * to the privacy terms, the install's registration id (made on first use and kept) with code 0.
     */
    public static void registerToken(Context context, String appKey, String appSecret, String extra, Callback callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (TextUtils.isEmpty(appKey)) {
            answer(callback, new TokenResult(1, TokenResult.ACTION_REGISTER, null));
            return;
        }
        JCollectionAuth.runWhenAuthorized(() ->
                answer(callback, new TokenResult(0, TokenResult.ACTION_REGISTER, obtainToken(app))));
    }

    /** Forgets the registration id; a later registerToken gives a new one. */
    public static void unRegisterToken(Context context, Callback callback) {
        prefs(context).edit().remove(KEY_TOKEN).apply();
        answer(callback, new TokenResult(0, TokenResult.ACTION_UNREGISTER, null));
    }

    /** The current registration id, or null when this install is not registered. */
    public static String registeredToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    private static synchronized String obtainToken(Context context) {
        String token = registeredToken(context);
        if (token == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
            prefs(context).edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void answer(Callback callback, TokenResult result) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }
}
