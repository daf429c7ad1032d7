// Stand-in for Umeng analytics (not served by any registry): keeps custom events and the signed-in profile in memory; sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    private static final List<String> events = new ArrayList<>();
    private static String profileId;
    private static PageMode pageMode = PageMode.AUTO;

    public static void onEvent(Context context, String eventId) {
        synchronized (events) {
            events.add(eventId);
        }
    }

    public static void onProfileSignIn(String userId) {
        profileId = userId;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** The event ids recorded so far, oldest first. */
    public static List<String> recordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static String getProfileId() {
        return profileId;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }
}
