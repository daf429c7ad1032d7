// Stand-in for PictureSelector (not served by any registry): names new files after the current time, one millisecond apart.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    private static long last;

    /** The prefix followed by the current date and time down to the millisecond; no two calls get the same time. */
    public static synchronized String getCreateFileName(String prefix) {
        last = Math.max(System.currentTimeMillis(), last + 1);
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date(last));
    }
}
