// Stand-in for PictureSelector (not served by any registry): names new files after the current time.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** The prefix followed by the current date and time down to the millisecond. */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
