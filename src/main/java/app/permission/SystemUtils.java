/*
 * Static AndroidX helpers that report whether the app may post notifications and whether a runtime
 * permission is granted, and that build a PermissionRequester bound to a fragment or an activity.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SystemUtils {

    public static boolean isNotificationsEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static PermissionRequester swipeDismissFor(@NonNull Fragment fragment) {
        return new PermissionRequester(fragment);
    }

    public static PermissionRequester swipeDismissForActivity(@NonNull FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * Any result other than PERMISSION_GRANTED, such as a denial, yields false.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
