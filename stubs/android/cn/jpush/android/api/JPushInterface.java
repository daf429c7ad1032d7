// Stand-in for JPush (not served by any registry): push switches, notification settings, and deliver*/open* that hand a message to the app's receivers.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.service.JPushMessageService;
import cn.jpush.android.ups.JPushUPSManager;

public class JPushInterface {

    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to start here; messages come only through deliver* and open*. */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** No location is collected here. */
    public static void setLbsEnable(Context context, boolean enable) {
    }

    /** Opening reports go nowhere here. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    public static void onFragmentPause(Context context, String fragmentName) {
    }

    public static void onFragmentResume(Context context, String fragmentName) {
    }

    /** 1 when the app may post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands an arrived notification to every JPushMessageReceiver/JPushMessageService the manifest
     * declares. Nothing arrives while push is stopped or the install has no registration id.
     * Returns how many handlers got it.
     */
    public static int deliverNotification(Context context, NotificationMessage message) {
        return dispatch(context, "onNotifyMessageArrived", NotificationMessage.class, message);
    }

    /** The user tapped the notification: same handlers and conditions as deliverNotification. */
    public static int openNotification(Context context, NotificationMessage message) {
        return dispatch(context, "onNotifyMessageOpened", NotificationMessage.class, message);
    }

    public static int deliverCustomMessage(Context context, CustomMessage message) {
        return dispatch(context, "onMessage", CustomMessage.class, message);
    }

    private static int dispatch(Context context, String callback, Class<?> type, Object message) {
        if (stopped || JPushUPSManager.registeredToken(context) == null) {
            return 0;
        }
        int reached = 0;
        for (Object handler : handlers(context)) {
            try {
                handler.getClass().getMethod(callback, Context.class, type).invoke(handler, context, message);
                reached++;
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return reached;
    }

    private static List<Object> handlers(Context context) {
        List<Object> found = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);
            collect(context, info.receivers, found);
            collect(context, info.services, found);
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: no handlers
        }
        return found;
    }

    private static void collect(Context context, ComponentInfo[] components, List<Object> found) {
        if (components == null) {
            return;
        }
        for (ComponentInfo component : components) {
            try {
                Class<?> cls = Class.forName(component.name, true, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(cls) || JPushMessageService.class.isAssignableFrom(cls)) {
                    found.add(cls.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // a component whose class is not in this build cannot take messages
            }
        }
    }
}
