/*
 * Turns a duration in seconds into Chinese text giving hours and minutes, minutes only, or
 * seconds.
 */
package app.map2;

public class DurationFormat {

    public static String formatDuration(int duration) {
        String formatted = "";
        // Strictly greater, so 3600 prints 60 minutes; 3725 gives 1 hour 2 minutes, and its 5
        // seconds are dropped.
        if (duration > 3600) {
            formatted = (duration / 3600) + "小时";
            formatted += ((duration % 3600) / 60) + "分钟";
        } else if (duration >= 60) {
            formatted = (duration / 60) + "分钟";
        } else {
            formatted = duration + "秒";
        }
        return formatted;
    }
}
