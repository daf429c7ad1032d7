// Stand-in for Getui push (not served by any registry): takes the app's push activity/service and init calls; no message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    public interface IUserLoggerInterface {
        void log(String message);
    }

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushActivity;
    private Class<?> userService;
    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The app reaches this by reflection to name its keep-alive activity. */
    private void registerPushActivity(Context context, Class<?> activity) {
        pushActivity = activity;
        log("push activity: " + activity.getName());
    }

    /** The app reaches this by reflection to name its keep-alive service. */
    private void registerUserService(Context context, Class<?> service) {
        userService = service;
        log("user service: " + service.getName());
    }

    /** There is no push server here: initialising starts nothing. */
    public void initialize(Context context) {
        log("initialize: stand-in, no push connection (activity=" + name(pushActivity) + ", service=" + name(userService) + ")");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** No app list is collected here. */
    public void setAppListInterval(Context context, long hours) {
        log("app list interval: " + hours + "h");
    }

    private static String name(Class<?> cls) {
        return cls == null ? "none" : cls.getSimpleName();
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
